/*
 * Shows a paged list of join or investment records for one plan, 20 per request. The next page
 * loads when scrolling stops with the footer in view. The type extra chooses the title, the
 * request key for the plan id and the endpoint. Each page is appended to mList, which
 * RecordAdapter reads directly. mRefresh blocks overlapping loads, and mIsMore turns false once a
 * page returns fewer than 20 items. The footer's animated icon and text report loading, idle and
 * end-of-list states.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.DepositRecord;
import com.belrarel.client.protocol.CommListModelResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DepositJoinRecordActivity extends BaseActivity {
	private RecordAdapter mAdapter;
	private ListView mListView;
	/**
	 * Holds every page loaded so far; getView casts items to DepositRecord, so only lists parsed
	 * as DepositRecord are added.
	 */
	private List<BaseModel> mList;

	private TextView mTitle;
	private RelativeLayout mFooterLayout;
	private AnimationDrawable drawable;
	private ImageView mFooterIcon;
	private TextView mFooterText;

	//请求页数
	private int mPage = 1;
	/**
	 * Stays true until a page returns fewer than 20 records; scrolling loads nothing more while it
	 * is false.
	 */
	private boolean mIsMore = true;

	private long planId;
	private String sid;
	// 1 定期 ，2 薪金罐，3 投资记录
	private int type; 

	/**
	 * Packs the three extras that onCreate reads back before bindViews uses type.
	 */
	public static void startToActivity(Activity activity, long planId, String sid, int type) {
		Bundle b = new Bundle();
		b.putLong("planId", planId);
		b.putString("sid", sid);
		b.putInt("type", type);
		Util.xStartActivityByLeftIn(activity, DepositJoinRecordActivity.class, b);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_join_record);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		// The adapter and list must exist before bindViews, which attaches the adapter and whose
		// scroll listener reads mList.
		mAdapter = new RecordAdapter(this);
		mList = new ArrayList<BaseModel>();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			planId = b.getLong("planId");
			sid = b.getString("sid");
			type = b.getInt("type");

		}
		bindViews();
		requestHttp();
	}

	@Override
	protected void bindViews() {
		mTitle = (TextView) findViewById(R.id.titleTv);
		if(type == 3){
			mTitle.setText("投资记录详情");
		}else{
			mTitle.setText("加入记录详情");
		}
		findViewById(R.id.back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setVisibility(View.VISIBLE);
		mFooterLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_layout, null);
		initFooterLayout(mFooterLayout);
		// The footer is added before setAdapter, which older ListView versions require. It adds
		// one position after the rows, so with 20 records the rows are 0 to 19 and the footer is
		// 20.
		mListView.addFooterView(mFooterLayout);
		mListView.setAdapter(mAdapter);
		// A load starts only when scrolling is idle, more data may exist, no request is in flight
		// and the last visible position equals mList.size(), which means the footer is on screen.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 停止滚动且滑到底部时加载下一页
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mIsMore && !mRefresh
						&& mListView.getLastVisiblePosition() == mList.size()) {
					mFooterText.setText(R.string.footer_loading);
					showFooter(true);
					mPage++;
					requestHttp();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private void initFooterLayout(RelativeLayout view) {
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);
		mFooterText = (TextView) view.findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);
		// The cast needs floading to be an AnimationDrawable; showFooter starts and stops it.
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
	}

	class RecordAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public RecordAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.deposit_record_item, null);
				viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
				viewHolder.amountDesce = (TextView) convertView.findViewById(R.id.money);
				viewHolder.createTim = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			DepositRecord item = (DepositRecord) getItem(position);
			viewHolder.userName.setText(item.getUserName());
			viewHolder.amountDesce.setText(Util.formatIntNumb(Double.valueOf(item.getAmount())));
			viewHolder.createTim.setText(DateUtil.formatDate(item.getCreateTime(),"MM.dd  HH:mm"));
			return convertView;
		}
	}

	private class ViewHolder {
		TextView userName;
		TextView amountDesce;
		TextView createTim;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;
		}
	}

	@Override
	protected void requestHttp() {
		// Set before the request so the scroll listener cannot start a second load while this one
		// runs.
		mRefresh = true;
		showProgressBarNew(mContext);
		ReqParam req = new ReqParam(this);
		req.put("pageSize", 20);
		// pageIndex is an item offset, not a page number: page 1 sends 0 and page 3 sends 40.
		req.put("pageIndex", (mPage - 1) * 20);
		// Type 1 sends the plan id under the key "id", and every other type uses "planId".
		if(type == 1){
			req.put("id", planId);

		}else{
			req.put("planId", planId);
		}
		req.put("sid", sid);
		String httpURl;
		// Any type other than 1 or 2 uses the third endpoint.
		if(type == 1){
			httpURl = "C4000/M4010";
		}else if(type == 2){
			httpURl = "C4000/M4003";
		} else{
			httpURl = "CT5000/MT5012";
		}
		HttpClientUtils.post(httpURl, req, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				// The flag, footer and progress bar are reset before msgCode is checked, so an
				// error reply also unlocks further loads.
				mRefresh = false;
				showFooter(false);
				mFooterText.setText(R.string.footer_default);
				closeProgressBar();
				CommListModelResponse response = new CommListModelResponse(DepositJoinRecordActivity.this);
				response.parse(json, DepositRecord.class);
				if (response.msgCode == 1) {
					baseNoNetWorkGONE();
					// New records are appended after earlier pages; a list still empty after this
					// shows the no-content state.
					mList.addAll(response.list);
					if (!mList.isEmpty()) {
						baseNoContentGONE();
						mListView.setVisibility(View.VISIBLE);
					} else {
						mListView.setVisibility(View.GONE);
						baseNoContentVISIBLE();
					}
					// A short page means the end; for example, 13 records stops paging and shows
					// the no-more text.
					if (response.list != null && response.list.size() < 20) {
						mIsMore = false;
						mFooterText.setText(R.string.footer_no_more);
					} else {
						mIsMore = true;
					}

					mAdapter.notifyDataSetChanged();
				} else {
					// The no-network state replaces the list only when nothing has been loaded;
					// the page is rolled back so the next scroll asks for the same page again.
					if (mList.isEmpty()) {
						baseNoNetWorkVISIBLE();
						mListView.setVisibility(View.GONE);
					}
					if (mPage > 1) {
						mPage--;
					}
					showToast(mContext, response.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (mList.isEmpty()) {
					baseNoNetWorkVISIBLE();
					mListView.setVisibility(View.GONE);
				}
				closeProgressBar();
				reportNetError(mContext);
				mRefresh = false;
				mFooterIcon.setVisibility(View.GONE);
				mFooterText.setText(R.string.footer_default);
				showFooter(false);
				// The page counter is rolled back as in the error branch, so a later scroll
				// retries the failed page.
				if (mPage > 0) {
					mPage--;
				}
			}
		});

	}

	private void showFooter(boolean flag) {
		if (flag) {
			mFooterIcon.setVisibility(View.VISIBLE);
			drawable.start();
		} else {
			mFooterIcon.setVisibility(View.GONE);
			drawable.stop();
		}
		mAdapter.notifyDataSetChanged();
	}
}
