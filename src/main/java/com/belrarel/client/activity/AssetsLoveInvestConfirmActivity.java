/*
 * Shows an investment confirmation screen for a plan product and submits the purchase. Each time
 * the screen resumes, it posts the product id, plan id, amount and period to CT4000/MT4004. It
 * fills the balance, amount and interest text from the reply, then passes the item info to the
 * base class's plan configuration. The confirm button posts to CT4000/MT4009, and the returned
 * type decides whether a confirmation dialog, the result screen or a recharge screen follows.
 * Accepting the dialog posts to CT4000/MT4006 and opens the result screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.AssetsLoveInvestConfirmResponse;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.JoinPlanConfigureUtil;
import com.belrarel.client.utils.JumpToAgreementUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.JoinConfirmDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 理财确认
 */
public class AssetsLoveInvestConfirmActivity extends BaseJoinPlanActivity
		implements JoinPlanConfigureUtil.OnItemSelectedListener {

	/**
	 * Passed to xBackForResult when message 105 arrives, so the caller can tell which screen
	 * returned.
	 */
	private static final int REQUEST_CODE = 10;
	private TextView availValue;
	private TextView invertValue,changeValue;
	private Button invertConfirm;

	/**
	 * Starts as the launch extra but is replaced by the server's amount in initData, so both later
	 * submits send the server's value.
	 */
	private double regularAmount;// 投资金额
	/**
	 * Set only by a successful MT4009 reply; showConfirmDialog and confirmJoin read it, so they
	 * must run after that reply.
	 */
	private RechargeModel item;
	/**
	 * Filled from overAmount in initData and sent as availableAmount by submitJoin; it stays 0
	 * until the detail request succeeds.
	 */
	private double mAvailableMoney;// 产品的可用余额

	/**
	 * Boxed Long fields that onCreate fills only when extras exist; without extras they stay null
	 * when put into requests.
	 */
	private Long id;// 产品id
	private Long planId;// 计划id
	private int period;
	private String issue;
	private long buyRecordId;
	private TextView mIsUseInterest;

	/**
	 * Registered for message 105 in onCreate; returning false lets the Handler's own handleMessage
	 * still run after this callback.
	 */
	private Handler.Callback msgCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 105:
				xBackForResult(REQUEST_CODE, null);
				break;

			default:
				break;
			}
			return false;
		}
	};

	/**
	 * 跳转投资确认页面
	 */
	public static void startToActivity(Activity activity, long id, long planId,
			double regularAmount, int period, long buyRecordId, String issue) {
		// These keys must match the ones read back in onCreate.
		Bundle paramBundle = new Bundle();
		paramBundle.putLong("id", id);
		paramBundle.putLong("planId", planId);
		paramBundle.putDouble("regularAmount", regularAmount);
		paramBundle.putInt("period", period);
		paramBundle.putLong("buyRecordId", buyRecordId);
		paramBundle.putString("issue", issue);
		Util.xStartActivityByLeftIn(activity,
				AssetsLoveInvestConfirmActivity.class, paramBundle);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_love_invest_confirm);
		// Bundle getters return 0 or null for missing keys, so absent extras become zero amounts
		// and periods rather than errors.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.id = bundle.getLong("id");
			this.planId = bundle.getLong("planId");
			this.regularAmount = bundle.getDouble("regularAmount");
			this.period = bundle.getInt("period");
			this.buyRecordId = bundle.getLong("buyRecordId");
			this.issue = bundle.getString("issue");
		}
		regMsg(105, msgCallback);
		bindViews();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Requests in onResume rather than onCreate, so the details reload whenever the screen
        // comes back to the front, such as after the recharge screen.
        requestHttp();
    }

	@Override
	protected void bindViews() {
		super.bindViews2();
		mIsUseInterest =(TextView) findViewById(R.id.isUseInterest);
		findViewById(R.id.assets_love_invert_confirm_back)
				.setOnClickListener(this);
		availValue = (TextView) findViewById(R.id.assets_love_invert_confirm_availValue);
		invertValue = (TextView) findViewById(R.id.assets_love_invert_confirm_invertValue);
		changeValue = (TextView) findViewById(R.id.assets_love_invert_confirm_changeValue);
		TextView protocol = (TextView) findViewById(R.id.assets_love_invert_confirm_showdetol);
        protocol.setOnClickListener(this);
		invertConfirm = (Button) findViewById(R.id.invertConfirm);
		invertConfirm.setOnClickListener(this);
		findViewById(R.id.plan_configure_layout).setOnClickListener(this);
	}

	/**
	 * 请求产品详情
	 */
	@Override
	protected void requestHttp() {
		super.requestHttp();
		showProgressBarNew(mContext);
		ReqParam param = new ReqParam(mContext);
		param.put("id", id);
		param.put("planId", planId);
		param.put("regularAmount", regularAmount);
		param.put("period", period);
		HttpClientUtils.post(this, "CT4000/MT4004", param,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgressBar();
						AssetsLoveInvestConfirmResponse resp = new AssetsLoveInvestConfirmResponse(
								AssetsLoveInvestConfirmActivity.this);
						resp.parse(json);
						// A msgCode of 1 means success; any other code only shows the server's
						// msgDesc and leaves the views unfilled.
						if (resp.msgCode == 1) {
							initData(resp);
						} else {
							showToast(mContext, resp.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgressBar();
						// On network failure, the base class's no-network view is shown instead of
						// a message.
						baseNoNetWorkVISIBLE();
					}
				});
	}

	private void initData(AssetsLoveInvestConfirmResponse resp) {
		mAvailableMoney = resp.overAmount;
		availValue.setText(Util.formatNumb(resp.overAmount));
		// Both amount views show the same server amount formatted as an integer.
		invertValue.setText(Util.formatIntNumb(resp.regularAmount));
		changeValue.setText(Util.formatIntNumb(resp.regularAmount));
		regularAmount = resp.regularAmount;
		mIsUseInterest.setText(resp.addInsterestExplain);
		initPlanConfigure(resp.itemInfo);
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.bottom_protocal:
		// Both protocol views open the same agreement screen.
		case R.id.assets_love_invert_confirm_showdetol:
			JumpToAgreementUtil.turnToIYueTouAgreement(this);
			break;
		case R.id.assets_love_invert_confirm_back:
			backUpByRightOut();
			break;
		case R.id.plan_configure_layout:
			switchConfigureLayoutStatus();
			break;
		case R.id.invertConfirm:
			submitJoin();
			break;
		}
	}
	
	private void switchConfigureLayoutStatus() {
		// Toggles the plan item list: when it is hidden, the list is shown and the view scrolls to
		// the bottom; when it is shown, the list is hidden and the view scrolls back to the top.
		if(mPlanItemLayout.getVisibility() == View.GONE) {
			mPlanItemLayout.setVisibility(View.VISIBLE);
			mPlanOnFingureIcon.setImageResource(R.drawable.buy_arrow2);
			// Posting the scroll lets it run after layout measures the newly visible items;
			// scrolling at once would stop short of the new bottom.
			mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
		} else {
			mPlanItemLayout.setVisibility(View.GONE);
			mPlanOnFingureIcon.setImageResource(R.drawable.buy_arrow1);
			mScrollView.smoothScrollTo(0, 0);
		}
	}

	private void submitJoin() {
		showProgressBarNew(mContext);
		ReqParam param = new ReqParam(mContext);
		param.put("id", id);
		param.put("planId", planId);
		param.put("regularAmount", regularAmount);
		param.put("period", period);
		param.put("issue", issue);
		param.put("availableAmount", mAvailableMoney);
		param.put("firstBuyRecordId", buyRecordId);
		HttpClientUtils.post("CT4000/MT4009", param,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgressBar();
						CommModelResponse resp = new CommModelResponse(
								mContext);
						resp.parse(json, RechargeModel.class);
						if (resp.msgCode == 1) {
							// Any points message is toasted before the reply type is handled.
							if (!TextUtils.isEmpty(resp.integralPoint)) {
								showToast(mContext, resp.integralPoint);
							}
							item = (RechargeModel) resp.item;
							// Type 1 shows the confirmation dialog, type 2 goes straight to the
							// result screen, and type 3 opens recharge; any other type only shows
							// msgDesc.
							switch (item.getType()) {
							case 1:
								// The dialog opens 500 ms later, after the progress bar has
								// closed, so showConfirmDialog must check that the activity is
								// still alive.
								ThreadUtil.getUIHandler().postDelayed(
										new Runnable() {
											@Override
											public void run() {
												showConfirmDialog();
											}
										}, 500);
								break;
							case 2:
								BuyResultActivity.startToActvity(
										AssetsLoveInvestConfirmActivity.this,
										2, item);
								// Finishing here keeps Back on the result screen from returning to
								// this confirmation.
								finish();
								break;
							case 3:
								// This screen stays open, so returning from recharge triggers
								// onResume and reloads the balance.
								JoinConfirmRechargeNewActivity
										.startToActivity(
												AssetsLoveInvestConfirmActivity.this,
												2, item);
								break;
							default:
								showToast(mContext, resp.msgDesc);
								break;
							}
						} else {
							showToast(mContext, resp.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgressBar();
						baseNoNetWorkVISIBLE();
					}
				});
	}

	private void showConfirmDialog() {
		// isDestroyed exists only from API 17, so older devices fall back to isFinishing to avoid
		// showing a dialog on a dead window.
		if ((Build.VERSION.SDK_INT >= 17 && !isDestroyed())
				|| (Build.VERSION.SDK_INT < 17 && !isFinishing())) {
			JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(
					mContext);
			// The last value is the amount minus the red bag; for example, 1000 with a 50 red bag
			// shows 950. The available amount is shown unformatted and the fourth text is left
			// empty.
			builder.setText(Util.formatNumb(item.getAmount()),
					Util.formatNumb(item.getRedBagAmount()),
					item.getAvailableAmount() + "", "",
					Util.formatNumb((item.getAmount() - item.getRedBagAmount())));
			builder.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int which) {
					VdsAgent.onClick(this, dialog, which);
					dialog.dismiss();
					// The dialog is dismissed before the purchase request starts its progress bar.
					confirmJoin();
				}
			});
			builder.setNegativeButton(new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int which) {
					VdsAgent.onClick(this, dialog, which);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	private void confirmJoin() {
		showProgressBarNew(mContext);
		ReqParam param = new ReqParam(mContext);
		param.put("id", id);
		param.put("planId", planId);
		param.put("regularAmount", regularAmount);
		param.put("period", period);
		// Unlike submitJoin, this request sends the red bag ids and amount taken from the MT4009
		// item instead of the available amount.
		param.put("redBagIds", item.getRedBagIds());
		param.put("redBagAmount", item.getRedBagAmount());
		param.put("issue", issue);
		param.put("firstBuyRecordId", buyRecordId);
		HttpClientUtils.post("CT4000/MT4006", param,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgressBar();
						CommModelResponse resp = new CommModelResponse(
								mContext);
						resp.parse(json, RechargeModel.class);
						if (resp.msgCode == 1) {
							BuyResultActivity.startToActvity(
									AssetsLoveInvestConfirmActivity.this, 2,
									(RechargeModel) resp.item);
							// Closes this screen once the result screen is started, as in the type
							// 2 path.
							finish();
						} else {
							showToast(mContext, resp.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgressBar();
						baseNoNetWorkVISIBLE();
					}
				});
	}

	@Override
	public void onItemUnSelected() {
		super.onItemUnSelected();
		// Confirm is disabled while no plan item is selected, so submitJoin cannot run without
		// one.
		invertConfirm.setEnabled(false);
	}

	@Override
	public void onItemSelected() {
		super.onItemSelected();
		// Selecting a plan item in the base class's list enables confirm again.
		invertConfirm.setEnabled(true);
	}
}
