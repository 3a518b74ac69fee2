/*
 * Shows the detail screen of one deposit plan, identified by the planId and sid extras, and lets
 * the user change its interest mode, open an exit confirmation, or open related screens. onCreate
 * binds views and starts the base class request. When that request succeeds, the base calls the
 * overridden initData, which records status and gainProcess and then picks the new- or old-deposit
 * layout by item type. The popup list offers two interest modes whose positions map to gainProcess
 * values 1 and 2. Choosing the other mode posts the change and, on success, updates currentPos,
 * gainProcess and the label together, and those fields then steer which exit screen opens and what
 * the record screen receives.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsDepositDetail;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsDepositDetailActivity extends AssetsDepositDetailBaseActivity {
	private TextView mYesterdayProfitNumTv;
	private LinearLayout mDetailLayout;
	private LinearLayout mInterestTypeIconIv;
	private PopupWindow mPopupWindow;
	private TextView mInterestTypeTitleTv;
	private int mStatus;
	/**
	 * Status values 2 and 3 both count as matching in isMatchingStatus. In that state the contract
	 * link is hidden and tapping the investment-project label does nothing.
	 */
	private static final int STATUS_ZAN_WEI_SUO_DING = 2;// 标的匹配中，暂未锁定
	private static final int STATUS_ZAN_WEI_SUO_DING_3 = 3;// 标的匹配中，暂未锁定
	/**
	 * Only this status shows the exit layout in place of the status text. Status 4
	 * (STATUS_NEW_EXITING in the base) is a separate state that blocks the interest-mode change.
	 */
	private static final int STATUS_EXIT = 6;

	private LinearLayout mExitLayout;
	/**
	 * Index 0 pairs with gainProcess 1 and index 1 with gainProcess 2, matching getProcess.
	 * changeWay sends pos + 1 and, on success, shows menu[pos].
	 */
	private String[] menu = new String[]{"利息复投", "利息返还"};
	private TextView mAwardExplain;
	private TextView mAutoInvertTv;
	/**
	 * Selected row of the popup list. It is set from gainProcess for old deposits and after a
	 * successful change, and SpinnerAdapter reads it to draw the filled icon.
	 */
	private int currentPos = 0;
	private View top;
	/**
	 * Held apart from item because a successful mode change updates it without refetching. The
	 * exit branch and the record details screen read this field.
	 */
	private int gainProcess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_deposit_detail);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			planId = bundle.getLong("planId");
			sid = bundle.getString("sid");
		}
		// bindViews must run before requestHttp so the views exist when the response callback
		// fills them.
		bindViews();
		requestHttp();
	}

	@Override
	protected void bindViews() {
		// The base binds mInterestTypeTv and the other shared views first, and the listener set on
		// mInterestTypeTv below depends on that.
		super.bindViews();
		mInterestTypeIconIv = (LinearLayout) findViewById(R.id.interestTypeIconIv);
		mDetailLayout = (LinearLayout) findViewById(R.id.detailLayout);
		mInterestTypeTitleTv = (TextView) findViewById(R.id.interestTypeTitleTv);
		mAwardExplain = (TextView) findViewById(R.id.awardExplain);
		mExitLayout = (LinearLayout) findViewById(R.id.exitLayout);
		mAutoInvertTv = (TextView) findViewById(R.id.autoInvertTv);
		mYesterdayProfitNumTv = (TextView) findViewById(R.id.yesterdayProfitntNumTv);
		top = findViewById(R.id.titleLayout);

		mInterestTypeTv.setOnClickListener(this);
		mAutoInvertTv.setOnClickListener(this);
		mExitLayout.setOnClickListener(this);
		findViewById(R.id.detailTv).setOnClickListener(this);
		findViewById(R.id.deposite_detail_perid_question).setOnClickListener(this);
	}

	@Override
	protected void initData(AssetsDepositDetail item) {
		super.initData(item);
		mStatus = item.getStatus();
		gainProcess = item.getGainProcess();
		setContractStatus(mStatus);
		setExitButtonStatus(mStatus);
		// Types 2 and 5 count as new deposits (see isNewDeposit); any other type takes the
		// old-deposit layout with a changeable interest mode.
		showDepositView(isNewDeposit(item.getType()), item);

		mAwardExplain.setVisibility(TextUtils.isEmpty(item.getAwardExplain()) ? View.GONE : View.VISIBLE);
		mAwardExplain.setText(TextUtils.isEmpty(item.getAwardExplain()) ? "" : item.getAwardExplain());
		// The yesterday-income block is hidden when the value is empty, but its text is set either
		// way.
		mYesterdayProfitNumTv.setText(item.getLastIncome());
		mDetailLayout
				.setVisibility(TextUtils.isEmpty(item.getLastIncome()) ? View.GONE : View.VISIBLE);
	}

	protected void showDepositView(boolean isNewDeposit, AssetsDepositDetail item) {
		if (isNewDeposit) {
			showNewDepositView(item);
		}
		else {
			showOldDepositView(item);
		}
	}

	protected void setExitButtonStatus(int mStatus) {
		if (mStatus == STATUS_EXIT) {
			mStatusTv.setVisibility(View.GONE);
			mExitLayout.setVisibility(View.VISIBLE);
		}
		else {
			mStatusTv.setVisibility(View.VISIBLE);
			mStatusTv.setText(Util.getInvestDPStatus(mStatus));
			mExitLayout.setVisibility(View.GONE);
		}
	}

	protected void setContractStatus(int mStatus) {
		// Both branches keep mAutoInvertTv visible and only change its label. onClick checks the
		// same status to decide whether a tap opens the auto-investment screen.
		if (isMatchingStatus(mStatus)) {
			mContractTv.setVisibility(View.GONE);
			mAutoInvertTv.setText("标的匹配中");
			mAutoInvertTv.setVisibility(View.VISIBLE);
		}
		else {
			mContractTv.setVisibility(View.VISIBLE);
			mAutoInvertTv.setText("投资项目");
			mAutoInvertTv.setVisibility(View.VISIBLE);
		}

	}

	protected void showOldDepositView(AssetsDepositDetail item) {
		// 1.显示平均年化收益率 收益相关字段
		showOldDepositBaseView(item);
		mStartGainTimeTv.setVisibility(View.INVISIBLE);
		// 是否在退出
		// 非退出显示文本
		if (!isDepositStatusExiting(item.getStatus())) {
			mInterestTypeTv.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
			Util.setUnderLine(mInterestTypeTv);
			mInterestTypeTv.setText(getProcess(item.getGainProcess()));
			mInterestTypeIconIv.setVisibility(View.VISIBLE);
			mInterestTypeTitleTv.setVisibility(View.VISIBLE);
			// Example: gainProcess 1 gives position 0, the first menu entry; 2, or any other
			// value, gives position 1.
			currentPos = item.getGainProcess() == 1 ? 0 : 1;
		}
		else {
			// In the exiting state the mode is shown as fixed, non-underlined text, the same way
			// as for new deposits.
			showInterest(item);
		}
	}

	protected void showNewDepositView(AssetsDepositDetail item) {
		if (isMatchingStatus(item.getStatus())) {
			// Matching statuses get the expected-rate title and other statuses the current-rate
			// title. showNewDepositBaseView does not set this title itself.
			mInterestTitleTv.setText("预期年化收益率(%)");
		}
		else {
			mInterestTitleTv.setText("当前年化收益率(%)");
		}
		showNewDepositBaseView(item);
		mStartGainTimeTv.setVisibility(View.VISIBLE);
		showInterest(item);
	}

	private void showInterest(AssetsDepositDetail item) {
		Util.setUnderNoLine(mInterestTypeTv, getResources().getColor(R.color.v4_fontColor_2));
		// Every new deposit takes this path, so its mode is shown with the 开始计息 prefix and the
		// icon is hidden.
		mInterestTypeTv.setText("开始计息(" + getProcess(item.getGainProcess()) + ")");// 新手不显示可改变(利息复投按钮)
		mInterestTypeIconIv.setVisibility(View.INVISIBLE);
		mInterestTypeTitleTv.setVisibility(View.GONE);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The base handles the back button and the contract link first, so the cases below cover
		// only this screen's views.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.deposite_detail_perid_question:
				showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
				break;
			case R.id.exitLayout:// 退出
				Bundle b = new Bundle();
				b.putSerializable("item", item);
				// The partial-exit screen opens only when partial redemption is 1, gainProcess is
				// 1 and the type is 2; any other combination goes to the full exit screen. The
				// item is passed in the bundle, and this screen finishes after either start.
				if (item.getPartRedeem() == 1 && gainProcess == 1 && item.getType() == 2) {
					AssetsDepositPartExitConfirmActivity.startToActivity(this, b);
				}
				else {
					AssetsDepositExitConfirmActivity.startToActivity(this, b);
				}

				finish();
				break;
			case R.id.autoInvertTv:// 自动投标
				if (isMatchingStatus(mStatus)) {// 匹配中
					XLog.d("nothing");
				}
				else {
					BaseTransferDetailActivity.startGoActivity(this, planId, sid, AutoInvestmentDetailActivity.class);
				}
				break;
			case R.id.detailTv:
				AssetsDepositRecordDetailsActivity.startToActivity(this, planId, gainProcess);
				break;

			case R.id.interestTypeTv:// 方式变更
				// New deposits and deposits in status 4 ignore the tap. Otherwise the tap toggles
				// the popup, opening it when it has not been built yet or is hidden.
				if (isNewDeposit(item.getType()) || isDepositStatusExiting(mStatus)) {

				}
				else if (mPopupWindow == null || !mPopupWindow.isShowing()) {
					showPopWindow();
				}
				else {
					dismissPopWindow();
				}
				break;
		}
	}

	private boolean isDepositStatusExiting(int mStatus) {
		return mStatus == STATUS_NEW_EXITING;
	}

	private boolean isMatchingStatus(int mStatus) {
		return mStatus == STATUS_ZAN_WEI_SUO_DING || mStatus == STATUS_ZAN_WEI_SUO_DING_3;
	}

	@SuppressLint("NewApi")
	private void showPopWindow() {
		// The popup and its list are built only on the first call and reused afterwards, so the
		// same adapter instance serves every opening.
		if (mPopupWindow != null) {
			VdsAgent.showAtLocation(mPopupWindow, top, Gravity.TOP, 0, 0);
		}
		else {
			View view = LayoutInflater.from(this).inflate(R.layout.assets_deposit_bottom_change_layout, null);
			// The popup fills the screen and is anchored to the title bar at the top. Tapping the
			// back view or the main_layout background dismisses it.
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mPopupWindow.setAnimationStyle(R.style.InterestTypeAnimBottom);
			VdsAgent.showAtLocation(mPopupWindow, top, Gravity.TOP, 0, 0);
			ListView mWaysTv = (ListView) view.findViewById(R.id.lv_ways);
			mWaysTv.setOverScrollMode(View.OVER_SCROLL_NEVER);
			SpinnerAdapter adapter = new SpinnerAdapter(this);
			mWaysTv.setAdapter(adapter);
			view.findViewById(R.id.back).setOnClickListener(
					new OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							dismissPopWindow();
						}
					});
			view.findViewById(R.id.main_layout).setOnClickListener(
					new OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							dismissPopWindow();
						}
					});
		}
	}

	private void dismissPopWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private void backFinish() {
		dismissPopWindow();
		backUpByRightOut();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed, closing any open popup before leaving. Repeated
		// key events fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			backFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class SpinnerAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public SpinnerAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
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
				convertView = mInflater.inflate(R.layout.assets_deposit_bottom_change_menu_item, null);
			}
			ImageView icon = (ImageView) convertView.findViewById(R.id.chooseIconTv);
			TextView text = (TextView) convertView.findViewById(R.id.typeTitleTv);
			text.setText(menu[position]);
			// A row is marked as chosen by comparing its position with currentPos at the moment
			// the row is drawn.
			if (currentPos == position) {
				icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.com_choose_solid_click));
			}
			else {
				icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.com_choose_hollow));
			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Tapping the row that is already selected sends nothing. In both cases the
					// popup closes at once, before any change request returns.
					if (position != currentPos) {
						changeWay(position);
					}
					dismissPopWindow();
				}
			});
			return convertView;
		}

		private void changeWay(final int pos) {
			showProgress(mContext);
			ReqParam param = new ReqParam(AssetsDepositDetailActivity.this);
			// Values sent to the server are one-based: position 0 is sent as 1 and position 1 as
			// 2.
			param.put("gainsProcess", pos + 1);
			param.put("planId", planId);
			param.put("sid", sid);
			HttpClientUtils.post(AssetsDepositDetailActivity.this, "C3000/M3013", param,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							closeProgress();
							BaseResponse resp = new BaseResponse(AssetsDepositDetailActivity.this);
							resp.parse(response);
							// Only msgCode 1 commits the change, updating the label, currentPos
							// and gainProcess together so the exit button and the record screen
							// see the new mode. Any other code shows the server's msgDesc and
							// changes nothing.
							if (resp.msgCode == 1) {
								mInterestTypeTv.setText(menu[pos]);
								currentPos = pos;
								gainProcess = pos + 1;
							}
							else {
								showToast(resp.msgDesc);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							// On a network failure the progress is closed and no local state
							// changes.
							closeProgress();
							reportNetError();
						}
					});
		}

	}

}
