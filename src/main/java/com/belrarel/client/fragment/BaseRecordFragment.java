/*
 * Shows a paged list of transaction records loaded from the server ten at a time, with
 * pull-to-refresh and load-more on scroll. onCreateView reads the arguments, bindView wires the
 * refresh layout, an optional header (recordType 1), the footer and the scroll listener, and then
 * createAdapter attaches the adapter. requestHttp posts a request whose offset comes from mPage,
 * and its callback appends to mData and updates the header, footer and empty state. mPage, mIsMore
 * and mRefresh are shared by the scroll listener, the callbacks and errorDoDetail, and subclasses
 * fill each row through typeStatus.
 */
package com.belrarel.client.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.activity.PublicCostActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.IHuoBaoJiaoYiRecord;
import com.belrarel.client.protocol.BaseRecordResponse;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 交易记录相关的基类
 */
public abstract class BaseRecordFragment extends BaseFragment {
	
	//记录的初始值
	public static final int TYPE_ALL = -1;
	//加入大定期的记录
	public static final int TYPE_INVSET = 1;
	public static final int TYPE_PROFIT = 2;
	//退出爱活宝的记录
	public static final int TYPE_EXIT = 3;
	//返现爱活宝的记录
	public static final int TYPE_FREE_IHUOBAO = 4;
	//到期付息爱活宝
	public static final int TYPE_FREE_DEPOSITE = 5;

	/**
	 * Serves three roles: the page size sent to the server, the multiplier for the offset, and the
	 * threshold below which a page counts as the last one.
	 */
	private static final int pageSize = 10;
	
	protected View view;
	/**
	 * Static, so one value is shared by every instance of every subclass; it is used as the
	 * inflater context and for toasts and error reports.
	 */
	protected static BaseActivity activity;
	/**
	 * Stays TYPE_ALL only when there is no arguments bundle; Bundle.getInt returns 0 for a missing
	 * key.
	 */
	protected int recordType = TYPE_ALL;	//这里要初始化最初值,防止取值不对
	protected int fromType;
	
	//大定期专用的参数
	protected long planId;
	/**
	 * Cleared when a page comes back shorter than pageSize, which stops further scroll loads until
	 * a later page is full again.
	 */
	private boolean mIsMore = true;
	/**
	 * One-based page number; it is raised before a load-more request and lowered again by setMpage
	 * on failure, so a retry asks for the same page.
	 */
	private int mPage = 1;
	private LinearLayout mHead_invert_record_layout;
	private TextView mHead_matching_assets;
	private LinearLayout mLayoutCheckFee;
	private LinearLayout mFooterLayout;
	private LinearLayout mlayoutEarningsEstimate;//预计收益
	private ImageView mFooterIcon;
	private TextView mFooterText;
	private AnimationDrawable drawable;
	/**
	 * Last matching amount from the server, shown in the header and sent as the exit amount.
	 */
	private double macthingAmount;
	protected ListView mIhuo_record_listView;
	protected SwipeRefreshLayout mIhuo_record_refresh_layout;
	protected List<IHuoBaoJiaoYiRecord> mData;
	protected BaseAdapter adapter;
	private int demandType; //活动计划类型
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments are read before bindView because bindView uses recordType and fromType to
		// decide on the header and on the initial request.
		view = inflater.inflate(R.layout.fragment_public_ihb_record, null);
		mData = new ArrayList<IHuoBaoJiaoYiRecord>();
		Bundle arguments = getArguments();
		if ( arguments != null) {
			recordType = arguments.getInt("recordType");
			planId = arguments.getLong("planId");
			fromType = arguments.getInt("fromType");
			demandType = arguments.getInt("demandType");
		}
		bindView(view);
		createAdapter();
		return view;
	}
	
	/**创建适配器可被覆写*/
	protected void  createAdapter(){
		// Runs after bindView, so the header and footer are already added when the adapter is set,
		// as older ListView versions require.
		adapter = new RecordAdapter();
		mIhuo_record_listView.setAdapter(adapter);
	}

	/**绑定View*/
	protected void bindView(View view) {
		//列表布局
		mIhuo_record_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.ihuo_record_refresh_layout);
		mIhuo_record_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 1 and drops the loaded rows.
				refreshHttp();
			}
		});
		mIhuo_record_listView = (ListView) view.findViewById(R.id.ihuo_record_listView);
		//基本设置
		if (isFromInvestment()) {
			// Only recordType 1 gets a header, and it shifts every list position by one.
			View headView = LayoutInflater.from(activity).inflate(R.layout.head_invest_record, null);
			mHead_invert_record_layout = (LinearLayout) headView.findViewById(R.id.head_invert_record_layout);
			mHead_matching_assets = (TextView) headView.findViewById(R.id.head_matching_assets);
			mHead_invert_record_layout.setOnClickListener(this);
			mIhuo_record_listView.addHeaderView(headView);
		}
		// The footer is always present and shows the loading animation, the status text and the
		// fee and estimate links.
		mFooterLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_layout_inverst_record, null);
		initFooterLayout(mFooterLayout);
		mIhuo_record_listView.addFooterView(mFooterLayout);
		mIhuo_record_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int tempLastPostion = mIhuo_record_listView.getLastVisiblePosition();
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& mIsMore && !mRefresh) {
					// Example with a header and 10 rows: header 0, rows 1-10, footer 11; 11-1 = 10
					// = mData.size(), so the load fires only once the footer is the last visible
					// row.
					int lastPosition = isFromInvestment()?tempLastPostion-1:tempLastPostion; //点击查看匹配资产(有头布局)
					if(lastPosition == mData.size()){
						showFooter(true, getString(R.string.footer_loading));
						adapter.notifyDataSetChanged();
						// Set before the request so that another idle scroll cannot start a second
						// load until a callback clears it.
						mRefresh = true;
						mPage += 1;
						requestHttp();
					}
				}
				XLog.i("getLastVisiblePosition == ", mIhuo_record_listView.getLastVisiblePosition());
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {}
		});
		XLog.i("====recordType == ", (recordType + "==" + fromType));
		// Only the free types fetch at once; the other types load when refreshHttp or requestHttp
		// is called, for example by pull-to-refresh.
		if (isFreeType(recordType, fromType)) {
			requestHttp();
		}
	}

	/**判断是否为返现或到期付息的记录*/
	public boolean isFreeType(int recordType, int fromType) {
		// Example: recordType 4 qualifies only with fromType 1, while recordType 5 qualifies with
		// any fromType.
		return (recordType == TYPE_FREE_IHUOBAO && fromType == 1)  || recordType == TYPE_FREE_DEPOSITE;
	}
	
	/**初始化底部布局*/
	public void initFooterLayout(LinearLayout view) {
		mlayoutEarningsEstimate = (LinearLayout) view.findViewById(R.id.layout_earnings_estimate);
		mLayoutCheckFee = (LinearLayout) view.findViewById(R.id.layout_check_fee);
		mLayoutCheckFee.setOnClickListener(this);
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon_record);
		mFooterIcon.setImageResource(R.drawable.floading);
		mFooterText = (TextView) view.findViewById(R.id.footer_text_record);
		// The cast depends on the image set just above being an animation drawable.
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
		mFooterIcon.setVisibility(View.GONE);
	}
	
	/**底部的动画展示*/
	private void showFooter(boolean flag,String footerText){
		if (flag) {
			mFooterIcon.setVisibility(View.VISIBLE);
			drawable.start();
		} else {
			mFooterIcon.setVisibility(View.GONE);
			drawable.stop();
		}
		// Null or empty text keeps the current footer text.
		if (!TextUtils.isEmpty(footerText)) {
			mFooterText.setText(footerText);
		}
	}
	
	@Override
	public void refreshHttp() {
		// Resetting the page and clearing mData makes the next response replace the list instead
		// of adding to it.
		mPage = 1;
		if (mData != null) {
			mData.clear();
		}
		if (mIhuo_record_listView != null) {
			// The list stays hidden until setViewStatusByData shows it after a successful
			// response.
			mIhuo_record_listView.setVisibility(View.GONE);
		}
		ThreadUtil.getUIHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The request runs 300 ms later on the UI thread.
				requestHttp();
			}
		},300);
	}
	

	/**
	 * 设置请求参数并请求记录列表
	 */
	@Override
	public void requestHttp() {
		// The spinner is shown only for the first page; load-more uses the footer animation
		// instead.
		if (mIhuo_record_refresh_layout != null && mPage == 1) {
			mIhuo_record_refresh_layout.post(new Runnable() {
				
				@Override
				public void run() {
					mIhuo_record_refresh_layout.setRefreshing(true);
				}
			});
		}
		final ReqParam param = new ReqParam(activity);
		// fromType 2 sends planId, any other value sends demandType; the same test picks the
		// endpoint below.
		if (isNotIHBInvestRecordActivity()) {
			param.put("planId", planId);
		} else {
			param.put("demandType", demandType);
		}
		// This is an item offset, not a page number: page 3 gives (3-1)*10 = 20.
		param.put("pageIndex", (mPage - 1) * pageSize);
		param.put("pageSize", pageSize);
		param.put("type", recordType);
		HttpClientUtils.post(mContext, isNotIHBInvestRecordActivity()?"C3000/M3053":"CT5000/MT5008",
				param, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,
							org.apache.http.Header[] headers,
							org.json.JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						BaseRecordResponse resp = new BaseRecordResponse(mContext);
						resp.parse(json);
						// mRefresh is cleared, the footer reset and the spinner closed for both
						// success and server-error replies.
						mRefresh = false;
						showFooter(false, mContext.getString(R.string.footer_default));
						closeRefreshing();
						// msgCode 1 is success; any other code shows msgDesc and rolls the page
						// back.
						if (resp.msgCode == 1) {
							macthingAmount = resp.macthingAmount;
							List<IHuoBaoJiaoYiRecord> tempList = resp.list;
							setHeadInvertRecordLayoutVisibleOrGone(macthingAmount);
							baseNoNetWorkGONE();//去掉无网络设置
							if (mData == null) {
								mData = new ArrayList<IHuoBaoJiaoYiRecord>();
							}
							// Appends to the list, so page 1 ends up alone only because
							// refreshHttp cleared mData first.
							mData.addAll(tempList);
							
							setViewStatusByData(mData);
							
							//是否加载完
							isHasMoreData(tempList, pageSize);
							checkFeeLayouVisible(recordType, tempList, pageSize);
							// Only a first-page result scrolls back to the top; later pages keep
							// the scroll position.
							listViewMoreTop(mPage, mIhuo_record_listView);
						} else {
							activity.showToast(mContext, resp.msgDesc);
							errorDoDetail();
						}
						adapter.notifyDataSetChanged();
					};

					@Override
					public void onFailure(int statusCode,
							org.apache.http.Header[] headers,
							java.lang.Throwable throwable,
							org.json.JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,errorResponse);
						
						closeRefreshing();
						errorDoDetail();
					};
				});
	}
	
	/**异常时的处理*/
	public void errorDoDetail() {
		// With no rows the list is replaced by the no-network view; loaded rows stay on screen.
		if (mData.isEmpty()) {
			mIhuo_record_refresh_layout.setVisibility(View.GONE);
			baseNoNetWorkNoLineVISIBLE(view);
		}
		mRefresh = false;
		mFooterIcon.setVisibility(View.GONE);
		showFooter(false, mContext.getString(R.string.footer_default));
		// Undoes the page increment made before a load-more request.
		setMpage();
	}

	/**第一页时listView回到顶部*/
	public void listViewMoreTop(int mPage, ListView mIhuo_record_listView) {
		if (mPage == 1 ) {
			mIhuo_record_listView.setSelection(0);
		}
	}

	/**判断是否已经加载完所有数据*/
	public void isHasMoreData(List<IHuoBaoJiaoYiRecord> tempList, int pageSize) {
		// Example: 7 rows (fewer than 10) ends paging; exactly 10 rows asks for another page,
		// which may come back empty.
		if (noDataOfServer(tempList, pageSize)) {
			mIsMore = false;
			mFooterText.setText(R.string.footer_no_more);
		} else {
			mIsMore = true;
		}
	}

	/**是否有底部的输入预计收益的操作*/
	public void checkFeeLayouVisible(int recordType, List<IHuoBaoJiaoYiRecord> tempList, int pageSize) {
		// On the last page the fee link appears only for TYPE_PROFIT, and the estimate link only
		// when fromType is 2 and the type is TYPE_PROFIT or TYPE_ALL.
		if (noDataOfServer(tempList, pageSize)) {
			if (recordType ==  TYPE_PROFIT) {
				mLayoutCheckFee.setVisibility(View.VISIBLE);
			}
			if (fromType == 2 &&
					(recordType == TYPE_PROFIT || recordType == TYPE_ALL)) {
				mlayoutEarningsEstimate.setVisibility(View.VISIBLE);
			}
		} else {
			mLayoutCheckFee.setVisibility(View.GONE);
			mlayoutEarningsEstimate.setVisibility(View.GONE);
		}
	}
	
	/**验证服务器上是否还有数据*/
	public static boolean noDataOfServer(List<IHuoBaoJiaoYiRecord> tempList, int pageSize) {
		return tempList.size() < pageSize;
	}

	/**根据数据设置显示状态*/
	public void setViewStatusByData(List<IHuoBaoJiaoYiRecord> mData) {
		if (!mData.isEmpty()) {
			baseNoContentGONE();
			mIhuo_record_refresh_layout.setVisibility(View.VISIBLE);
			mIhuo_record_listView.setVisibility(View.VISIBLE);
		} else {
			baseNoContentNoLineVISIBLE(view);
			mIhuo_record_refresh_layout.setVisibility(View.GONE);
			mIhuo_record_listView.setVisibility(View.GONE);
		}
	}
	
	/**设置headView的显示*/
	public void setHeadInvertRecordLayoutVisibleOrGone(double macthingAmount) {
		// Acts only when the header exists; the amount is shown as the plain string form of the
		// double.
		if (isFromInvestment()) {
			//设置是否显示查看的对话框
			if (macthingAmount > 0) {
				mHead_invert_record_layout.setVisibility(View.VISIBLE);
				mHead_matching_assets.setText("" + macthingAmount);
			} else {
				mHead_invert_record_layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 关闭正在刷新的界面
	 */
	public void closeRefreshing() {
		if (mIhuo_record_refresh_layout != null) {
			// The spinner is hidden after a 500 ms delay.
			mIhuo_record_refresh_layout.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mIhuo_record_refresh_layout.setRefreshing(false);
				}
			}, 500);
		}
	}
	
	private void setMpage() {
		// Never goes below 0.
		if (mPage > 0) {
			mPage--;
		}
	}
	
	/**
	 * fromType为2时按planId请求记录
	 */
	private boolean isNotIHBInvestRecordActivity() {
		return fromType == 2;
	}
	@Instrumented
	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.layout_check_fee:
			// The fee link opens the cost screen with the current fromType, planId and demandType.
			PublicCostActivity.startToActivity(getActivity(), fromType, planId, demandType);
			break;
		case R.id.head_invert_record_layout: // 退出
			// A tap on the header asks for confirmation before the exit request.
			showDialogForInverstRecord();
			break;
		default:
			break;
		}
	}
	
	public boolean isFromInvestment() {
		// The same test decides whether the header was created, so recordType 1 (TYPE_INVSET)
		// always has one.
		return recordType == 1;
	}
	
	/**为匹配资产做出提示*/
	private void showDialogForInverstRecord() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
		builder.setMessage("您的资产正在匹配中\n退出会导致您的收益降低");
		builder.setType(1);
		builder.setPositiveButton("继续匹配", new DialogInterface.OnClickListener() {
		
					@Instrumented
					@Override
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("仍要退出",
				new DialogInterface.OnClickListener() {
					@Instrumented
					@Override
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
						// Exits with the full matching amount from the last response.
						exitMatchinssets(planId, macthingAmount);
					}
				});
		builder.create().show();
	}
	
	/**
	 * 退出
	 */
	private void exitMatchinssets(long planId, double amount) {
		// On success the whole list reloads from page 1; a server error shows msgDesc, and a
		// network failure goes to reportNetError.
		ReqParam param = new ReqParam(mContext);
		param.put("planId", planId);
		param.put("amount", amount);//退出金额
		HttpClientUtils.post(mContext, "C3000/M3056", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						BaseResponse response = new BaseRecordResponse(mContext);
						response.parse(json);
						if (response.msgCode == 1) {
							refreshHttp();
						} else {
							activity.showToast(mContext, response.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,java.lang.Throwable throwable,
							org.json.JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,errorResponse);
						activity.reportNetError(mContext);
					};
				});
	}
	
	/**由子类做个性化处理*/
	protected abstract void typeStatus(IHuoBaoJiaoYiRecord ihuoBaoRecord, RecordAdapter.ViewHolder mViewHolder);
    
	/*------------数据适配器-------------*/
    class RecordAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns 0 when mData is null, so an empty list draws no rows.
			return mData != null?mData.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder;
			// The row layout is inflated once per recycled view, and its holder is kept in the tag
			// for reuse.
			if (convertView == null){
				mViewHolder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_ihuobao_touzi_record, null);
				//基本布局
				mViewHolder.mRecord_name = (TextView) convertView.findViewById(R.id.record_name);
				mViewHolder.mRecord_time = (TextView) convertView.findViewById(R.id.record_time);
				mViewHolder.mRecord_money = (TextView) convertView.findViewById(R.id.record_money);
				mViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.record_iocn);
				
				convertView.setTag(mViewHolder);
			}else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			IHuoBaoJiaoYiRecord ihuoBaoRecord = (IHuoBaoJiaoYiRecord) getItem(position);
			// The subclass fills the row views for each record.
			typeStatus(ihuoBaoRecord,mViewHolder);
			return convertView;
		}
		
		class ViewHolder {
			TextView mRecord_name;
			TextView mRecord_time;
			TextView mRecord_money;
			ImageView mIcon;
		}
    }
}
