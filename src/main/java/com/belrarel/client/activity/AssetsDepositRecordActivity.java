/*
 * Shows the user's deposit plan records in a scrolling list, with a header showing plan assets and
 * plan profit and a title bar that fades in as the header scrolls away. On creation it first shows
 * rows cached by AssetsFullInvestManager for the fixed status, then 400 ms later posts two
 * requests: C3000/M3038 fills the header and C3000/M3033 fetches one page of records.
 * BelrarelScrollListener holds the paging state: current page, whether a request is in flight, and
 * whether it is the first page. A first-page response replaces both the in-memory list and the
 * cached table; later pages only append. Tapping a row opens an exit-detail or a detail screen,
 * depending on the row's status.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.AssetsFullInvestManager;
import com.belrarel.client.model.AssetsFullInvest;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.protocol.AssetsFullInvestTitleResponse;
import com.belrarel.client.protocol.FullInvestResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.ImgListView;
import com.belrarel.client.view.BelrarelScrollListener;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The list view and its scroll listener call back into this activity through requestHttp,
 * canRequestHttp and onScrollListener, so paging and title fading are driven from here.
 */
public class AssetsDepositRecordActivity extends BaseActivity implements ImgListView.callBackListener,
		BelrarelScrollListener.ScrollStateIDLEToRequestHttpImi, BelrarelScrollListener.OnScrollListener {
	private ImgListView mListView;
	private AssetsDepositRecordAdapter adapter;

	/**
	 * Shared backing data for the adapter and every callback; it is only cleared and refilled in
	 * place, so the adapter always sees the current contents.
	 */
	protected List<AssetsFullInvest> lists;
	public BelrarelScrollListener scrollListener;
	private ImageView mBaseImageView;// 返回
	private TextView mExitRecord;
	private RelativeLayout mAssetsDepositTitleLayout;
	/**
	 * Holds the same object as this; it is set in onCreate so the anonymous HTTP handlers and
	 * click listeners can pass it on.
	 */
	private AssetsDepositRecordActivity activity;
	private AssetsFullInvestManager manager;
	/**
	 * Never changed in the shown code; it is sent as the request's status filter and also keys the
	 * cached table that is read, cleared and saved.
	 */
	private int status = 5;

	private TextView mTotalAssets;// 总本金
	private TextView mTotalInvest;// 总收益
	private TextView mAssetsDepositTitle;
	private LinearLayout mNoRecordLayout; // 没有记录的伴随图片

	/**
	 * Registered for message 100019 in onCreate; it forwards to handleMessage and returns false.
	 */
	private Handler.Callback msgCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			AssetsDepositRecordActivity.this.handleMessage(msg);
			return false;
		}
	};

	/**
	 * On message 100019, msg.obj must be a String URL; the questionnaire opens only if it is
	 * non-empty, but the data reload runs either way.
	 */
	protected void handleMessage(Message msg) {

		// ==============问卷活动消息处理=================//
		if (msg.what == 100019) {
			String questionnaireUrl = (String) msg.obj;
			goQuestionnaire(questionnaireUrl);
			// 刷新一下
			refreshData();
		}
	}

	/**
	 * Fires the header and list requests back to back; they are independent and their responses
	 * may arrive in either order.
	 */
	private void refreshData() {
		getTitleData();
		requestHttp();
	}

	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, AssetsDepositRecordActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assets_deposi_record);
		activity = this;
		lists = new ArrayList<AssetsFullInvest>();
		manager = new AssetsFullInvestManager(this);
		regMsg(100019, msgCallback);
		// bindViews must run before initData, because initData uses scrollListener and adapter,
		// which are created there.
		bindViews();
		initData();
	}

	/**
	 * Shows cached rows at once so the screen is not blank while the network requests run.
	 */
	private void initData() {
		mRefresh = true;
		lists.clear();
		lists.addAll(manager.getList(status));
		// Gives the scroll listener the cached row count so its paging and footer start from the
		// displayed size.
		scrollListener.setListSize(lists.size());
		adapter.notifyDataSetChanged();

		// The refresh is posted to the UI handler with a 400 ms delay rather than run inline in
		// onCreate.
		ThreadUtil.getUIHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData();
			}
		}, 400);

	}

	@Override
	protected void bindViews() {
		// 问答按钮
		findViewById(R.id.deposite_record_perid_question).setOnClickListener(this);

		mAssetsDepositTitleLayout = (RelativeLayout) findViewById(R.id.assets_deposit_record_title_layout);
		mAssetsDepositTitle = (TextView) findViewById(R.id.assets_deposi_title);
		mBaseImageView = (ImageView) findViewById(R.id.assets_posit_record_back);
		mExitRecord = (TextView) findViewById(R.id.look_exit_record);
		// The title bar background starts fully transparent over the header image;
		// onScrollListener and setHeaderProperty raise its alpha as the user scrolls.
		mAssetsDepositTitleLayout.getBackground().setAlpha(0);

		mListView = (ImgListView) findViewById(R.id.assets_deposi_record_listview);
		View headView = LayoutInflater.from(this).inflate(R.layout.header_assets_deposi_record, null);
		mTotalAssets = (TextView) headView.findViewById(R.id.totalAssets);
		mTotalInvest = (TextView) headView.findViewById(R.id.totalInvest);
		mNoRecordLayout = (LinearLayout) headView.findViewById(R.id.no_record_layout);

		// The scroll listener supplies the load-more footer and reports scroll positions back to
		// this activity.
		scrollListener = new BelrarelScrollListener(mListView, this, 1);
		scrollListener.setOnScrollListener(this);
		mListView.addFooterView(scrollListener.initFooterLayout(this));

		// Item clicks subtract one from the position, so a single leading row is expected before
		// the first record.
		mListView.setImageId(headView, R.drawable.record_bg);
		mListView.setListener(this);
		adapter = new AssetsDepositRecordAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(scrollListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// Passes the shared list so the position can be mapped to a record.
				onItemClickListenerAction(activity, position, lists);
			}
		});
		mBaseImageView.setOnClickListener(this);
		mExitRecord.setOnClickListener(this);
	}

	/**
	 * 
	 * @Title: onItemClickListenerAction
	 * @param activity
	 * @param position
	 * @param lists
	 */
	protected void onItemClickListenerAction(AssetsDepositRecordActivity activity, int position,
			List<AssetsFullInvest> lists) {
		// Only positions 1 to size map to records. With 3 records, positions 1 to 3 become indexes
		// 0 to 2, while position 0 (the leading row) and position 4 (the footer) are ignored.
		if (position > 0 && position <= lists.size()) {
			AssetsFullInvest item = lists.get(position - 1);
			activity.startRelativeDetailActivityByStatus(item.getStatus(), item.getPlanId(), item.getSid());
		}
	}

	/**
	 * 
	 * @Title: startRelativeDetailActivityByStatus
	 * @param status
	 * @param planId
	 * @param sid
	 */
	protected void startRelativeDetailActivityByStatus(int status, long planId, String sid) {
		// Status 4 rows open the exit-detail screen; every other status opens the normal detail
		// screen.
		if (status == 4) {
			AssetsDepositExitDetailActivity.startToActivity(activity, planId, sid,
					AssetsDepositExitDetailActivity.class);
		} else {
			AssetsDepositDetailActivity.startToActivity(activity, planId, sid, AssetsDepositDetailActivity.class);
		}
	}

	/**
	 * 获取头部title的布局数据
	 */
	protected void getTitleData() {
		ReqParam param = new ReqParam(this);
		// Header totals request; the response is parsed by AssetsFullInvestTitleResponse.
		HttpClientUtils.post(this, "C3000/M3038", param, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				AssetsFullInvestTitleResponse resp = new AssetsFullInvestTitleResponse(activity);
				resp.parse(json);
				onTitleDataSuccessCallBack(activity, resp.msgCode, resp.msgDesc, resp.userAssets, mTotalAssets,
						mTotalInvest);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError();
			}

		});
	}

	/**
	 * 
	 * @Title: onTitleDataSuccessCallBack
	 * @param msgCode
	 * @param msgDesc
	 * @param userAssets
	 * @param mTotalAssets
	 * @param mTotalInvest
	 */
	protected void onTitleDataSuccessCallBack(AssetsDepositRecordActivity activity, int msgCode, String msgDesc,
			UserAssets userAssets, TextView mTotalAssets, TextView mTotalInvest) {
		// msgCode 1 with non-null assets fills both totals; otherwise the server's msgDesc is
		// toasted and the previous totals stay on screen.
		if (msgCode == 1 && userAssets != null) {
			mTotalAssets.setText(Util.formatNumb(userAssets.getPlanAssets()));
			mTotalInvest.setText(Util.formatNumb(userAssets.getPlanProfit()));
		} else {
			activity.showToast(activity, msgDesc);
		}
	}

	@Override
	public void requestHttp() {
		// Marks a request as in flight; canRequestHttp checks this flag so a pull-to-refresh
		// cannot start a second concurrent request.
		scrollListener.setmIsRefresh(true);
		showProgressBarNew(this);
		ReqParam param = new ReqParam(this);
		// pageIndex is a row offset, not a page number: page 2 sends 20. The multiplier must stay
		// equal to pageSize.
		param.put("pageIndex", scrollListener.getmPage() * 10);
		param.put("pageSize", 10);
		param.put("status", status);
		HttpClientUtils.post(this, "C3000/M3033", param, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The spinner and in-flight flag are reset before parsing, so a later parse
				// problem cannot leave the list locked.
				closeProgressBar();
				scrollListener.setmIsRefresh(false);
				scrollListener.responseCallBackSuccessFooterViewAnimStop();
				baseNoNetWorkGONE();
				FullInvestResponse resp = new FullInvestResponse(activity);
				resp.parse(response);
				onSuccessCallBack(activity, resp);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				// The in-flight flag is cleared before onFailureCallBack, so the next scroll or
				// refresh can retry.
				scrollListener.setmIsRefresh(false);
				onFailureCallBack(lists, scrollListener, activity);
			}
		});
	}

	/**
	 * 
	 * @Title: onSuccessCallBack
	 * @param resp
	 */
	protected void onSuccessCallBack(AssetsDepositRecordActivity activity, FullInvestResponse resp) {
		// Order matters here. The first-page clear must run before addAll, or a refresh would
		// append duplicates to the old rows. Then the empty check and cache save run, and finally
		// the scroll listener compares the list size with resp.total.
		if (resp.msgCode == 1) {
			activity.isExitRecordButtonVisible(resp.plansBuy, mExitRecord);
			isClearCacheData(activity, scrollListener, status, lists);
			lists.addAll(resp.list);
			setViewByIsHaveData(lists, resp, mNoRecordLayout);
			scrollListener.responseCallBackSuccess(lists.size(), resp.total, resp.list);
			adapter.notifyDataSetChanged();
		} else {
			// A non-1 msgCode is handled like a network failure after the message is toasted.
			activity.showToast(this, resp.msgDesc);
			activity.onFailureCallBack(lists, scrollListener, activity);
		}

	}

	/**
	 * 
	 * @Title: isClearCacheData
	 * @param mBelrarelScrollListener
	 * @param status
	 */
	protected void isClearCacheData(AssetsDepositRecordActivity activity,
			BelrarelScrollListener mBelrarelScrollListener, int status, List<AssetsFullInvest> lists) {
		// Only a first-page response wipes the cached table and the displayed rows; later pages
		// keep earlier pages and append to them.
		if (mBelrarelScrollListener.isFirstPageIndex()) {
			manager.clearTable(status);
			activity.isClearListsArray(lists);
		}
	}

	/**
	 * 
	 * @Title: isClearListsArray
	 * @param lists
	 */
	protected void isClearListsArray(List<AssetsFullInvest> lists) {
		if (!lists.isEmpty()) {
			lists.clear();
		}
	}

	/**
	 * 
	 * @Title: setViewByIsHaveData
	 * @param lists
	 * @param resp
	 * @param mNoRecordLayout
	 */
	protected void setViewByIsHaveData(List<AssetsFullInvest> lists, FullInvestResponse resp,
			LinearLayout mNoRecordLayout) {
		// Checked after the merge, so the placeholder appears only when no rows exist at all; in
		// that case nothing is saved, and the table stays cleared.
		if (lists.isEmpty()) {
			mNoRecordLayout.setVisibility(View.VISIBLE);
		} else {
			mNoRecordLayout.setVisibility(View.GONE);
			// Saves only the rows from this response (resp.list), and only for the first page, so
			// the cache never holds more than one page.
			isSaveDataToDataBase(resp.list, scrollListener, status, manager);
		}
	}

	/**
	 * 
	 * @Title: isSaveDataToDataBase
	 * @param list
	 * @param mBelrarelScrollListener
	 * @param status
	 * @param manager
	 */
	protected void isSaveDataToDataBase(List<AssetsFullInvest> list, BelrarelScrollListener mBelrarelScrollListener,
			int status, AssetsFullInvestManager manager) {
		// Later pages are never written to the cache, so a cold start shows at most the first
		// page.
		if (mBelrarelScrollListener.isFirstPageIndex()) {
			manager.saveList(list, status);
		}
	}

	/**
	 * 是否显示退出记录按钮
	 * 
	 * @param status
	 */
	protected void isExitRecordButtonVisible(int status, TextView mExitRecord) {
		// The parameter receives resp.plansBuy, not a record status; 0 hides the exit-record
		// button and any other value shows it.
		if (status == 0) {
			mExitRecord.setVisibility(View.GONE);
		} else {
			mExitRecord.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * @Title: onFailureCallBack
	 * @param lists
	 * @param mBelrarelScrollListener
	 * @param activity
	 */
	protected void onFailureCallBack(List<AssetsFullInvest> lists, BelrarelScrollListener mBelrarelScrollListener,
			AssetsDepositRecordActivity activity) {
		// With no rows on screen, the full no-network view is shown; with rows, they stay visible
		// and only an error is reported. In both cases the scroll listener is told the request
		// failed.
		if (lists.isEmpty()) {
			activity.baseNoNetWorkVISIBLE();
		} else {
			activity.reportNetError(activity);
		}
		mBelrarelScrollListener.responseCallBackError();
	}

	/**
	 * 跳转到问卷页面
	 * 
	 * @param questionnaireUrl
	 */
	protected void goQuestionnaire(String questionnaireUrl) {
		// A null or empty URL does nothing.
		if (TextUtils.isEmpty(questionnaireUrl))
			return;
		Bundle b = new Bundle();
		BelrarelPublicModel item = new BelrarelPublicModel();
		item.setDetailUrl(questionnaireUrl);
		// The URL is wrapped in a BelrarelPublicModel under the key "data" for
		// H5TransitionActivity.
		b.putSerializable("data", item);
		H5TransitionActivity.startToActivity(this, b);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.look_exit_record:
			AssetsDepositRecordExitActivity.startToActivity(this);
			break;

		case R.id.assets_posit_record_back:
			backUpByRightOut();
			break;
		case R.id.deposite_record_perid_question:
			// The question button shows the income_label string in an alert with a single dismiss
			// button.
			showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
			break;
		}
	}

	@Override
	public void onScrollListener(int firstVisibleItem) {
		// 根据滚动位置调整标题栏透明度
		if (firstVisibleItem == 0) {
			setHeaderViewByScrollHeight(this, mListView.getChildAt(0));
		} else if (firstVisibleItem > 0) {
			mAssetsDepositTitleLayout.getBackground().setAlpha(255);
			XLog.e("alpha.........." + mAssetsDepositTitle.getAlpha());
		} else {
			mAssetsDepositTitleLayout.getBackground().setAlpha(0);
		}
	}

	/**
	 * 根据头部的滚动距离设置标题栏
	 * 
	 * @param vv
	 */
	protected void setHeaderViewByScrollHeight(AssetsDepositRecordActivity activity, View vv) {
		// getTop is negative once the header scrolls up, so negating it gives the scrolled
		// distance in pixels. getChildAt(0) is null when nothing is laid out, and then nothing
		// changes.
		if (vv != null)
			activity.setHeaderProperty(mAssetsDepositTitle, -vv.getTop(), vv.getHeight());
	}

	/**
	 * 
	 * @param top
	 * @param headHeight
	 */
	protected void setHeaderProperty(TextView mAssetsDepositTitle, int top, int headHeight) {
		// Fading happens over the first half of the header. Example with headHeight 400: the half
		// is 200, so top 50 gives f1 = 0.25, background alpha (int) 63.75 = 63, and title alpha
		// 0.25. Beyond 200 the title is fully shown with the title_icon_back icon. At 0 or less it
		// switches to the other color and title_icon_back1.
		if (top > 0 && top <= (headHeight / 2)) {
			// Dividing by 2f keeps the ratio fractional, whereas the comparisons use integer
			// halves: with an odd height such as 401 the limit is 200.
			float f1 = top / (headHeight / 2f);
			mAssetsDepositTitleLayout.getBackground().setAlpha((int) (f1 * 255));
			mAssetsDepositTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_1));
			mAssetsDepositTitle.setAlpha(1f * f1);
		} else if (top > (headHeight / 2)) {
			mAssetsDepositTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_1));
			mAssetsDepositTitle.setAlpha(1f);
			mBaseImageView.setImageResource(R.drawable.title_icon_back);
		} else {
			mAssetsDepositTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_5));
			mAssetsDepositTitle.setAlpha(1f);
			mBaseImageView.setImageResource(R.drawable.title_icon_back1);
		}
	}

	@Override
	public void canRequestHttp() {
		// Pull-to-refresh restarts from page 0 only when no request is in flight; otherwise the
		// gesture is dropped.
		if (!scrollListener.ismIsRefresh()) {
			scrollListener.setmPage(0);
			requestHttp();
		}
	}

	/**
	 * Reads the activity's shared list directly, so notifyDataSetChanged must follow every change
	 * to it.
	 */
	class AssetsDepositRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each new row view stores a ViewHolder as its tag, so recycled views skip the
			// findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_assets_deposi_record, null);
				holder.leftLine = (ImageView) convertView.findViewById(R.id.left_line);
				holder.mTopLine = (ImageView) convertView.findViewById(R.id.top_line);
				holder.mPartExitIcon = (ImageView) convertView.findViewById(R.id.deposit_part_icon);
				holder.mRecordInvertItemDate = (TextView) convertView.findViewById(R.id.record_invert_item_date);
				holder.mRecordInvertItemSuccessOrExit = (TextView) convertView
						.findViewById(R.id.record_invert_item_success_or_exit);
				holder.mPeriodType = (ImageView) convertView.findViewById(R.id.perid_type);
				holder.mRecordInvertItemIssue = (TextView) convertView.findViewById(R.id.record_invert_item_issue);
				holder.mRecordInvertItemStatus = (TextView) convertView.findViewById(R.id.record_invert_item_status);
				holder.mRecordInvertItemMonths = (TextView) convertView.findViewById(R.id.record_invert_item_months);
				holder.mRecordInvertItemAmount = (TextView) convertView.findViewById(R.id.record_invert_item_amount);
				holder.mRecordInvertItemGains = (TextView) convertView.findViewById(R.id.record_invert_item_gains);
				holder.mLabelText = (TextView) convertView.findViewById(R.id.label_text_insterst);
				holder.mMonthTv = (TextView) convertView.findViewById(R.id.month);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AssetsFullInvest item = (AssetsFullInvest) getItem(position);
			// Together these draw a timeline: the top connector is hidden on the first row and the
			// long left line on the last row, so the line starts and ends at the outer rows.
			setLeftLineStatus(position, holder.leftLine, lists);
			setTopLineStatus(position, holder.mTopLine);
			setPartExitIconStatus(holder.mPartExitIcon, item.getPartRedeem());
			setPeriodTypeStatus(holder.mPeriodType, item.getPeriod());
			setRecordInvertStatus(holder.mRecordInvertItemStatus, item.getStatus());
			setRecordInvertStatusDesc(holder.mRecordInvertItemDate, holder.mRecordInvertItemSuccessOrExit,
					item.getStatus(), item.getApplyExitTime(), item.getCreateTime());
			setRecordTitle(holder.mLabelText, item.getStatus(), item.getType());
			// The percentage shown depends on type: type 1 shows avgYield, and other types show
			// the sum of interest and award interest, e.g. 8.0 + 0.5 shows 8.5 after
			// Util.formatNumb.
			setRecordInterest(holder.mRecordInvertItemMonths, item.getType(), item.getAvgYield(), item.getInsterest(),
					item.getAwardInsterest());
			holder.mRecordInvertItemIssue.setText(item.getIssue());
			holder.mRecordInvertItemAmount.setText(Util.formatNumb(item.getAmount()));
			holder.mRecordInvertItemGains.setText(Util.formatNumb(item.getAssets()));
			holder.mMonthTv.setVisibility(View.VISIBLE);
			// Month count from the record, shown with fixed Chinese text around it.
			holder.mMonthTv.setText("已持有" + item.getMonths() + "个月");
			return convertView;
		}

		/**
		 * 
		 * @Title: setRecordInterest
		 */
		protected void setRecordInterest(TextView mRecordInvertItemMonths, int type, double avgYield, double insterest,
				double awardInterest) {
			if (type == 1) { // 类别
				mRecordInvertItemMonths.setText(Util.formatNumb(avgYield));
			} else {
				mRecordInvertItemMonths.setText(Util.formatNumb((insterest + awardInterest)));
			}
		}

		/**
		 * 
		 * @Title: setRecordTitle
		 * @param type
		 * @param mLabelText
		 */
		protected void setRecordTitle(TextView mLabelText, int status, int type) {
			// Statuses 2 and 3 always get the expected-rate label; for other statuses the label
			// depends on type, using the average label for type 1 and the current label otherwise.
			if (status == 2 || status == 3) {
				mLabelText.setText("预期年化(%)");
			} else {
				mLabelText.setText(type == 1 ? "平均年化(%)" : "当前年化(%)");
			}
		}

		/**
		 * 
		 * @Title: setRecordInvertStatusDesc
		 */
		protected void setRecordInvertStatusDesc(TextView mRecordInvertItemDate,
				TextView mRecordInvertItemSuccessOrExit, int status, long applyExitTime, long createTime) {
			// Status 4 rows show the exit-application time and exit label; every other status
			// shows the creation time and the success label.
			if (status == 4) {
				mRecordInvertItemDate.setText(DateUtil.formatDate(applyExitTime));
				mRecordInvertItemSuccessOrExit.setText("申请退出");
			} else {
				mRecordInvertItemDate.setText(DateUtil.formatDate(createTime));
				mRecordInvertItemSuccessOrExit.setText("投资成功");
			}
		}

		/**
		 * 
		 * @Title: setRecordInvertStatus
		 */
		protected void setRecordInvertStatus(TextView mRecordInvertItemStatus, int status) {
			// Statuses 2 and 3 share one label and color, and 4 and 5 each have their own; every
			// other value, including unknown ones, falls to the last branch.
			if (status == 2 || status == 3) {
				mRecordInvertItemStatus.setText("匹配中");
				mRecordInvertItemStatus.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
			} else if (status == 4) {
				mRecordInvertItemStatus.setText("退出中");
				mRecordInvertItemStatus.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
			} else if (status == 5) {
				mRecordInvertItemStatus.setText("收益中");
				mRecordInvertItemStatus.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			} else {
				mRecordInvertItemStatus.setText("可退出");
				mRecordInvertItemStatus.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
			}
		}

		/**
		 * 
		 * @Title: setPeriodTypeStatus
		 */
		protected void setPeriodTypeStatus(ImageView mPeriodType, int period) {
			// Any period other than 3 or 6, including unexpected values such as 0, gets the
			// 12-period icon.
			if (period == 3) {
				mPeriodType.setImageResource(R.drawable.icon_3period);
			} else if (period == 6) {
				mPeriodType.setImageResource(R.drawable.icon_6period);
			} else { // 默认12 个月
				mPeriodType.setImageResource(R.drawable.icon_12period);
			}
		}

		/**
		 * 是否显示部分退出图标
		 * 
		 * @Title: setPartExitIconStatus
		 */
		protected void setPartExitIconStatus(ImageView mPartExitIcon, int partRedeem) {
			// Only partRedeem == 1 shows the partial-exit icon; every other value hides it.
			if (partRedeem == 1) {
				mPartExitIcon.setVisibility(View.VISIBLE);
			} else {
				mPartExitIcon.setVisibility(View.GONE);
			}
		}

		/**
		 * top线是否显示
		 * 
		 * @Title: setTopLineStatus
		 * @param position
		 */
		protected void setTopLineStatus(int position, ImageView mTopLine) {
			if (position == 0) {
				mTopLine.setVisibility(View.INVISIBLE);
			} else {
				mTopLine.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 长线是否显示
		 * 
		 * @Title: setLeftLineStatus
		 * @param position
		 */
		protected void setLeftLineStatus(int position, ImageView mLeftLine, List<AssetsFullInvest> lists) {
			// Compares against the shared list's current size, so a row that was last becomes
			// non-last once a new page is appended and rebound.
			if (position == lists.size() - 1) {
				mLeftLine.setVisibility(View.GONE);
			} else {
				mLeftLine.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Caches each row's child views; it is created once per inflated row and stored as the
		 * view's tag.
		 */
		class ViewHolder {
			ImageView mTopLine;
			ImageView mPartExitIcon;
			ImageView leftLine;
			ImageView mPeriodType;
			TextView mRecordInvertItemDate;
			TextView mRecordInvertItemSuccessOrExit;
			TextView mRecordInvertItemIssue;
			TextView mRecordInvertItemStatus;
			TextView mRecordInvertItemMonths;
			TextView mRecordInvertItemAmount;
			TextView mRecordInvertItemGains;
			TextView mLabelText;
			TextView mMonthTv;
		}
	}

}
