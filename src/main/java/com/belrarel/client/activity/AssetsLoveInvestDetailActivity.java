/*
 * Shows the detail of one fixed-schedule investment plan and lets the user change its
 * auto-deduction setting. startToActivity packs the plan's values into extras, and onCreate copies
 * them into fields. Each onResume posts those fields to CT4000/MT4002, and initData fills the
 * header views and the shared lists that LoveInvertDetailAdapter renders as one row per monthly
 * investment. The auto-deduction row opens a full-screen popup backed by SpinnerAdapter, and
 * picking the other option posts to CT4000/MT4007 through changeWay. currentPos ties the server's
 * autoInvest value, the popup's checked row and the row text together.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsLoveInvestDetail;
import com.belrarel.client.model.AssetsLoveInvestDetailItem;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.AssetsLoveInvestDetailResponse;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 定投详情
 */

public class AssetsLoveInvestDetailActivity extends BaseActivity {

	private TextView contract;
	private TextView title;
	private TextView issue;
	private TextView amount;
	private TextView invertAmount;
	private TextView gains;
	private TextView interest;
	private TextView joinDate;
	private TextView autoDeduceTitle;
	private TextView autoDeduceText;
	private TextView joinPeriod;
	private TextView finishDate;
	private TextView status;
	private TextView exitIcon;
	private TextView autoCount;

	/**
	 * Renders lists, so every change to lists must be followed by notifyDataSetChanged on it.
	 */
	private LoveInvertDetailAdapter adapter;
	/**
	 * Shared between initData, which replaces its contents, and the adapter; being empty after a
	 * failed request decides whether the no-network view is shown.
	 */
	private List<Object> lists;
	/**
	 * Taken from the first item's firstBuyRecordId; it stays null until a response with a
	 * non-empty list arrives, and the contract and project links do nothing while it is null.
	 */
	private Long buyRecordId;
	private int periods;
	/**
	 * Passed to the exit confirmation screen; onActivityResult closes this screen when the result
	 * code equals this value.
	 */
	private static final int REQUEST_CODE = 10;
	private RelativeLayout share;
	private View top;
	private PopupWindow mPopupWindow;
	/**
	 * Indexed by currentPos: index 0 means auto-deduction is on, index 1 means it is off. The same
	 * index picks the texts in menu1 and menu2, so the three arrays must stay the same length.
	 */
	private String[] menu = { "是>", "否> " };
	private String[] menu1 = { "开启自动划扣", "取消自动划扣 " };
	private String[] menu2 = { "系统于定投日当天自动从爱钱进账户中扣除定投金额，方便用户续投",
	"请在定投日前三天及定投日（4天之内），进行手动投资" };
	private ImageView ivInterestQuan;
	private String addInterestExplain;
	/**
	 * Starts as the caller's value and is replaced by the server's gains, which are forwarded to
	 * the exit confirmation screen.
	 */
	private double gainsValue;
	/**
	 * Formatted total amount kept for the exit confirmation screen.
	 */
	private String account;
	private int continueType;
	private double awardInterest;
	private Long planId;
	private Long id;
	private TextView rewardTitle;
	private TextView rewardText;
	/**
	 * Starts from the caller's extra but is overwritten by the server's status in initData, and
	 * every later visibility and click rule reads the server's value.
	 */
	private int statusValue;
	private int currPeriod;

	/**
	 * Every argument is stored in the extras under the key onCreate reads; the "awardInsterest"
	 * key spelling must match on both sides.
	 */
	public static void startToActivity(Activity activity, final long id, final long planId , final int period , final double gainsValue,final int continueType
			,final double awardInsterest,final int status ,final int currPeriod ,final int activityStatus) {
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		bundle.putLong("planId", planId);
		bundle.putInt("periods", period);
		bundle.putDouble("gainsValue", gainsValue);
		bundle.putInt("continueType", continueType);
		bundle.putDouble("awardInsterest", awardInsterest);
		bundle.putInt("statusValue", status);
		bundle.putInt("currPeriod", currPeriod);
		bundle.putInt("activityStatus", activityStatus);
		Util.xStartActivityByLeftIn(activity, AssetsLoveInvestDetailActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_love_invest_detail);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		// Views are bound before the extras are read because nothing here depends on those values;
		// the request that uses them only runs in onResume.
		bindViews();
		Bundle bundle = getIntent().getExtras();
		// Without extras, the Long fields stay null and the numeric ones stay zero, and they are
		// sent that way in the request.
		if (bundle!=null) {
			id = bundle.getLong("id");
			planId  = bundle.getLong("planId");
			periods = bundle.getInt("periods");
			gainsValue = bundle.getDouble("gainsValue");
			continueType = bundle.getInt("continueType");
			awardInterest = bundle.getDouble("awardInsterest");
			currPeriod = bundle.getInt("currPeriod");
			statusValue = bundle.getInt("statusValue");
		}
	}

	@Override
	protected void bindViews() {
		top = findViewById(R.id.assets_love_invert_detail_top);
		top.findViewById(R.id.back).setOnClickListener(this);
		share = (RelativeLayout) top.findViewById(R.id.assets_detail_share);
		share.setOnClickListener(this);
		// Created before the adapter so that getCount works as soon as the list is attached.
		lists = new ArrayList<Object>();
		ListView listView = (ListView) findViewById(R.id.assets_love_invert_detail_listview);
		View view = getLayoutInflater().inflate(R.layout.assets_love_invest_header, null);
		initHeaderView(view);
		adapter = new LoveInvertDetailAdapter(AssetsLoveInvestDetailActivity.this);
		// The header holds all plan fields, so the rows below it come only from the adapter.
		listView.addHeaderView(view);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the plan refreshes after returning from the confirm or exit
		// screens.
		requestHttp();
	}

	private void initHeaderView(View view) {
		contract = (TextView) view.findViewById(R.id.assets_love_invert_detail_contract);
		Util.setUnderLine(contract);
		contract.setOnClickListener(this);
		title = (TextView) view.findViewById(R.id.assets_love_invert_detail_title);
		issue = (TextView) view.findViewById(R.id.assets_love_invert_detail_issue);
		amount = (TextView) view.findViewById(R.id.assets_love_invert_detail_amount);
		invertAmount = (TextView) view.findViewById(R.id.assets_love_invert_detail_invertAmount);
		gains = (TextView) view.findViewById(R.id.assets_love_invert_detail_gains);
		interest = (TextView) view.findViewById(R.id.assets_love_invert_detail_insterest);
		ivInterestQuan = (ImageView) view.findViewById(R.id.iv_li_insterest_quan);
		joinDate = (TextView) view.findViewById(R.id.assets_love_invert_detail_joinDate);
		joinPeriod = (TextView) view.findViewById(R.id.assets_love_invert_detail_join_joinPeriod);
		finishDate = (TextView) view.findViewById(R.id.assets_love_invert_detail_finishDate);
		status = (TextView) view.findViewById(R.id.assets_love_invert_detail_status);
		exitIcon = (TextView) view.findViewById(R.id.assets_love_invert_detail_exit_icon);
		Util.setUnderLine(exitIcon);
		exitIcon.setOnClickListener(this);
		TextView scanProject = (TextView) view.findViewById(R.id.assets_love_invert_detail_scanProject);
		Util.setUnderLine(scanProject);
		scanProject.setOnClickListener(this);

		autoCount = (TextView) view.findViewById(R.id.assets_love_invert_autoCount);
		rewardTitle = (TextView)view.findViewById(R.id.rewardTitle);
		rewardText = (TextView)view.findViewById(R.id.rewardText);
		autoDeduceTitle = (TextView)view.findViewById(R.id.autoDeduceTitle);
		autoDeduceText = (TextView) view.findViewById(R.id.audoDeduceText);
		autoDeduceText.setOnClickListener(this);
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		showProgressBarNew(AssetsLoveInvestDetailActivity.this);
		ReqParam param = new ReqParam(mContext);
		param.put("id", id);
		param.put("planId", planId);
		param.put("periods", periods);
		param.put("gains", gainsValue);
		param.put("continueType", continueType);
		param.put("awardInsterest", awardInterest);
		param.put("status", statusValue);
		param.put("currPeriod", currPeriod);

		AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgressBar();
				// Only msgCode 1 counts as success; any other code shows the server's msgDesc and
				// leaves the screen unchanged.
				AssetsLoveInvestDetailResponse resp = new AssetsLoveInvestDetailResponse(mContext);
				resp.parse(response);
				if (resp.msgCode == 1) {
					initData(resp);
				} else {
					showToast(resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				// With nothing shown yet, the whole page is replaced by the no-network view; if
				// rows are already on screen they stay, and only an error is reported.
				if (lists.isEmpty()) {
					baseNoNetWorkVISIBLE();
				} else {
					reportNetError();
				}
			}
		};
		HttpClientUtils.post("CT4000/MT4002", param, responseHandler);
	}

	private void initData(AssetsLoveInvestDetailResponse resp) {
		AssetsLoveInvestDetail planDetail = resp.planDetail;
		statusValue = planDetail.status;
		// autoInvest 1 maps to option 0 (on) and any other value to option 1 (off), which the
		// popup uses to mark the checked row.
		if (planDetail.autoInvest == 1){
			currentPos = 0;
			autoDeduceText.setText("是>");
		}else {
			currentPos = 1;
			autoDeduceText.setText("否>");
		}

		// continueType 1 hides the reward rows and shows only the base rate; otherwise the award
		// rate is appended when NumberUtil.compare(awardInsterest, 0.0) is false, giving base +
		// "%+" + formatted award + "%".
		if (continueType == 1){
			rewardTitle.setVisibility(View.GONE);
			rewardText.setVisibility(View.GONE);
			interest.setText(planDetail.insterest+"%");
		}else {
			rewardTitle.setVisibility(View.VISIBLE);
			rewardText.setVisibility(View.VISIBLE);
			if (!NumberUtil.compare(planDetail.awardInsterest,0.0)){
				interest.setText(planDetail.insterest+"%"+"+"+ Util.formatNumb(planDetail.awardInsterest)+"%");
			}else{
				interest.setText(planDetail.insterest+"%");
			}
		}
		//开启自动回扣
		if (statusValue == 5 || statusValue == 4 || statusValue == 1){
			autoDeduceTitle.setVisibility(View.VISIBLE);
			autoDeduceText.setVisibility(View.VISIBLE);
		}else {
			autoDeduceTitle.setVisibility(View.GONE);
			autoDeduceText.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE, so the link's space is kept for status 4.
		contract.setVisibility(statusValue==4?View.INVISIBLE:View.VISIBLE);
		addInterestExplain = planDetail.addInsterestExplain;
		// The explain icon is only clickable when there is text to show in the toast.
		if (!TextUtils.isEmpty(addInterestExplain)){
			ivInterestQuan.setVisibility(View.VISIBLE);
			ivInterestQuan.setOnClickListener(this);
		}else {
			ivInterestQuan.setVisibility(View.GONE);
		}
		title.setText(planDetail.issue);
		issue.setText(planDetail.issue);
		amount.setText(Util.formatNumb(planDetail.assetsAmount) + "元");
		invertAmount.setText(Util.formatNumb(planDetail.totalAmount) + "元");
		gains.setText(Util.formatNumb(planDetail.gains) + "元");
		joinDate.setText(DateUtil.formatChinaDate(planDetail.createTime));
		joinPeriod.setText(planDetail.periods + "个月");
		finishDate.setText(DateUtil.formatChinaDate(planDetail.lockEndTime));
		// Statuses 2, 3, 4 and 6 show the status label alone; any other status appends progress,
		// so currPeriod 3 of 12 periods shows the label followed by "3/12".
		if (statusValue == 2 || statusValue == 3
				|| statusValue == 4 || statusValue == 6){
			status.setText(Util.getLoveInvestStatus(statusValue));
		}else{
			status.setText(Util.getLoveInvestStatus(statusValue)+planDetail.currPeriod+"/"+planDetail.periods);
		}
		// The exit link exists only for status 6, matching the check in onClick.
		if(statusValue == 6){
			exitIcon.setText("可退出");
			exitIcon.setVisibility(View.VISIBLE);
		}else
			exitIcon.setVisibility(View.GONE);

		List<AssetsLoveInvestDetailItem> tempList = resp.list;
		// An empty list leaves buyRecordId at its earlier value, so the last known record id is
		// kept after a later empty response.
		if (!tempList.isEmpty()) {
			buyRecordId = tempList.get(0).firstBuyRecordId;
		}

		// The month count is the number of returned items, not the plan's periods field.
		autoCount.setText("共" + tempList.size() + "个月");
		if (planDetail.activityStatus == 1) {
			share.setVisibility(View.VISIBLE);
		} else {
			share.setVisibility(View.GONE);
		}

		gainsValue = planDetail.gains;
		account = Util.formatNumb(planDetail.totalAmount);
		// Cleared before adding so repeated onResume loads do not duplicate rows.
		lists.clear();
		lists.addAll(tempList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Builds one row per AssetsLoveInvestDetailItem in lists; its positions start at 0 after the
	 * ListView header.
	 */
	class LoveInvertDetailAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;

		public LoveInvertDetailAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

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
			// Rows are recycled, so every text, color, visibility and listener is set again on
			// each call rather than only when the row is inflated.
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.assets_love_invest_detail_item, null);
				viewHolder.title = (TextView) convertView.findViewById(R.id.assets_love_invert_item_title);
				viewHolder.date = (TextView) convertView.findViewById(R.id.assets_love_invert_item_date);
				viewHolder.status = (TextView) convertView.findViewById(R.id.assets_love_invert_item_status);
				viewHolder.confirm = (Button) convertView.findViewById(R.id.assets_love_invert_item_invert);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final AssetsLoveInvestDetailItem item = (AssetsLoveInvestDetailItem)getItem(position);
			// 首笔投资状态
			if (position == 0) {
				viewHolder.title.setText(position + 1 + "." + "首笔" + Util.formatIntNumb(item.regularAmount) + "元");
				viewHolder.date.setText(DateUtil.formatChinaDate(item.investedDate));
			} else {
				viewHolder.title.setText(position + 1 + "." + "续投" + Util.formatIntNumb(item.regularAmount) + "元");
				// Invested renewal rows show the date they were invested; other rows show the
				// start date and the end month and day as a range.
				if (item.status == 1) {
					viewHolder.date.setText(DateUtil.formatChinaDate(item.investedDate));
				} else {
					viewHolder.date.setText(DateUtil.formatChinaDate(item.investStartDate) + "~" + DateUtil.formatChinaDateMD(item.investEndDate));
				}
			}

			// Only status 2 (investable this month) is highlighted and gets the invest button.
			if (item.status == 2) {
				setTitleStyle(true, viewHolder);
				viewHolder.confirm.setVisibility(View.VISIBLE);
			} else {
				setTitleStyle(false, viewHolder);
				viewHolder.confirm.setVisibility(View.GONE);
			}

			viewHolder.status.setText(getStatus(item.status));
			// The listener captures this row's item, so a recycled row always launches with its
			// current item's id and amount, plus the plan's shared buyRecordId and the header's
			// issue text.
			viewHolder.confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					AssetsLoveInvestConfirmActivity.startToActivity(AssetsLoveInvestDetailActivity.this, item.id, planId, item.regularAmount, periods, buyRecordId,issue.getText().toString());
				}
			});

			return convertView;
		}

		/**
		 * Both branches set all three colors because a recycled row may still carry the highlight
		 * from a previous item.
		 */
		private void setTitleStyle(boolean flag, ViewHolder mViewHolder) {
			if (flag) {
				mViewHolder.status.setTextColor(context.getResources().getColor(R.color.c_3_orange));
				mViewHolder.title.setTextColor(context.getResources().getColor(R.color.c_3_orange));
				mViewHolder.date.setTextColor(context.getResources().getColor(R.color.c_3_orange));
			} else {
				mViewHolder.status.setTextColor(context.getResources().getColor(R.color.c_1_black));
				mViewHolder.title.setTextColor(context.getResources().getColor(R.color.c_1_black));
				mViewHolder.date.setTextColor(context.getResources().getColor(R.color.c_1_black));
			}
		}

		/**
		 * Maps item status codes 1 to 4 to labels; any other code yields an empty string.
		 */
		private String getStatus(int status_code) {
			String status = "";
			switch (status_code) {
			case 1:
				status = "已投";
				break;

			case 2:
				status = "当月可投";
				break;
			case 3:
				status = "暂不可投";
				break;
			case 4:
				status = "未投";
				break;
			default:
				break;
			}
			return status;
		}

		/**
		 * Caches the row's child views in the row's tag so findViewById runs only when a row is
		 * first inflated.
		 */
		private class ViewHolder {
			TextView title;
			TextView date;
			TextView status;
			Button confirm;
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.back:
			// Closes an open popup before leaving so it is not left attached to a finishing
			// window.
			if (mPopupWindow != null && mPopupWindow.isShowing())
				mPopupWindow.dismiss();
			backUpByRightOut();
			break;
		case R.id.assets_love_invert_detail_exit_icon:
			// Checked again here in case the link is clicked while the status is not 6.
			if(statusValue == 6)
				AssetsLoveInvestExitConfirmActivity.startToActivity(this,planId,buyRecordId,account,Double.toString(gainsValue),REQUEST_CODE);
			break;
		case R.id.assets_love_invert_detail_contract:
			// The agreement page needs both ids; before a response with items arrives the click is
			// ignored.
			if (planId == null || buyRecordId == null){
				return;
			}
			Bundle bundle = new Bundle();
			BelrarelPublicModel item = new BelrarelPublicModel();
			// Page type 102 and the title tell H5TransitionActivity which web page to open; planId
			// and firstBuyRecordId are passed alongside it.
			item.setH5PageType(102);
			item.setTitle("借款协议");
			bundle.putLong("planId",planId);
			bundle.putLong("firstBuyRecordId",buyRecordId);
			bundle.putSerializable("data",item);
			H5TransitionActivity.startToActivity(this,bundle);
			break;
		case R.id.iv_li_insterest_quan:
			showToast(this,addInterestExplain);
			break;
		case R.id.audoDeduceText:

			// The same row toggles the popup: it closes the popup if it is showing and opens it
			// otherwise.
			if (mPopupWindow != null && mPopupWindow.isShowing()){
				dismissPopWindow(false);
			}else {
				showPopWindow();
			}
			break;
		case R.id.assets_love_invert_detail_scanProject:
			if (planId == null || buyRecordId == null)
				return;
			AssetsLoveInvestAutoItemActivity.startToActivity(AssetsLoveInvestDetailActivity.this,planId,buyRecordId);
			break;
		case R.id.assets_detail_share:// 分享
			requestShareRecord(AssetsLoveInvestDetailActivity.this, id, "", 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen only when the returned result code equals the request code, for
		// example result 10 from the exit screen started with REQUEST_CODE.
		if(resultCode == requestCode){
			backUpByRightOut();
		}
	}
	@SuppressLint("NewApi")
	private void showPopWindow() {
		View rootView = LayoutInflater.from(this).inflate(R.layout.bottom_change_layout, null);
		mPopupWindow = new PopupWindow(rootView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		View contentView = LayoutInflater.from(this).inflate(R.layout.auto_reduce_header, null);
		VdsAgent.showAsDropDown(mPopupWindow, top, 0, 0);
		ListView lvWays = (ListView) rootView.findViewById(R.id.lv__ways);
		lvWays.addHeaderView(contentView);
		lvWays.setOverScrollMode(View.OVER_SCROLL_NEVER);
		SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this);
		lvWays.setAdapter(spinnerAdapter);

		// Tapping the backdrop around the list closes the popup without changing the setting.
		rootView.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			dismissPopWindow(false);
		}
		});
	}
	/**
	 * With flag true, a back press closes the popup if one is showing and leaves the screen only
	 * when none is open; with flag false it never leaves.
	 */
	private void dismissPopWindow(boolean flag){
		if (null != mPopupWindow && mPopupWindow.isShowing())
			mPopupWindow.dismiss();
		else if (flag) {
			backUpByRightOut();
		}
	}


	/**
	 * popuwindow不会拦截返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here and consumed by returning true; repeated key
		// events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismissPopWindow(true);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 0 means auto-deduction is on and 1 means off; set by initData from the server and by
	 * changeWay after a successful change.
	 */
	private int currentPos = 0;

	/**
	 * Lists the two auto-deduction options; the row at currentPos gets the filled check drawable
	 * and the other gets the hollow one.
	 */
	class SpinnerAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public SpinnerAdapter(Context context) {
			super();
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			// The row count comes from menu while the texts come from menu1 and menu2 at the same
			// index.
			return menu.length;
		}

		@Override
		public Object getItem(int position) {
			return menu[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.auto_reduce_menu_item, null);
			}
			ImageView SPINER_MENU_CHECK = (ImageView) convertView.findViewById(R.id.select);
			TextView tv = (TextView) convertView.findViewById(R.id.text);
			TextView tv2 = (TextView) convertView.findViewById(R.id.text2);
			tv.setText(menu1[position]);
			tv2.setText(menu2[position]);
			if (currentPos == position) {
				SPINER_MENU_CHECK.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.com_choose_solid_click));
			} else {
				SPINER_MENU_CHECK.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.com_choose_hollow));
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Choosing the current option sends no request; either way the popup is closed
					// right away, before any request finishes.
					if (position != currentPos) {
						changeWay(position);
					}
					dismissPopWindow(false);
				}
			});
			return convertView;
		}
	}

	private void changeWay(final int position) {//1开通 2取消

		showProgressBarNew(mContext);
		ReqParam param = new ReqParam(this);
		// Position 0 sends autoInvest 1 and position 1 sends 2, the codes the server expects.
		param.put("autoInvest", position+1);
		param.put("planId", planId);
		param.put("buyRecordId",buyRecordId);
		HttpClientUtils.post("CT4000/MT4007",param,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgressBar();
				BaseResponse resp = new BaseResponse(AssetsLoveInvestDetailActivity.this);
				resp.parse(json);
				// The label and currentPos change only after the server accepts the request, so a
				// failure leaves the old setting shown.
				if (resp.msgCode == 1) {
					autoDeduceText.setText(menu[position]);
					currentPos = position;
					// Notifies the detail list's adapter; the popup has already been dismissed and
					// is rebuilt with the new currentPos on its next open.
					adapter.notifyDataSetChanged();
				} else{
					showToast(mContext,resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				// A failure only closes the progress bar and reports the error; label and
				// currentPos stay as they were.
				reportNetError(mContext);
			}
		});
	}
}
