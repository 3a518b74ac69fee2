/*
 * Shows the result of a recharge order. A static launcher packs order id, pay gate and other
 * extras into a bundle. onCreate reads back orderId and payGate, then schedules an order query 50
 * ms later on the UI handler. The server reply sets mSuccess, which insertPoints and initLayout
 * then read to log a gateway-specific event and inflate either the success or the failure stub,
 * while a failed request shows the no-network view instead. Clicks on the inflated views open a
 * phone dialog, a new recharge screen or the main screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.RechargeResultResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class RechargeResultActivity extends BaseActivity {

	/**
	 * orderId and payGate come from the launch extras; if the intent carries no extras they stay
	 * null and 0.
	 */
	private String orderId;
	private int payGate;
	/**
	 * Set only by the query reply handler in checkOrder; insertPoints, initLayout and the success
	 * button all read it afterwards.
	 */
	private boolean mSuccess = false;

	private View successLayout;
	private TextView mAccountRemain;
	private TextView mRechargeAccount;
	private View failLayout;
	private LinearLayout mButton1;

	/**
	 * onCreate reads back only orderId and payGate from this bundle.
	 */
	public static void startToActivity(Activity activity,String remain,String orderId,boolean isSuccess,int payGate){
		Bundle b = new Bundle();
		b.putString("remain", remain);
		b.putString("orderId", orderId);
		b.putBoolean("success", isSuccess);
		b.putInt("payGate", payGate);
		Util.xStartActivityByLeftIn(activity, RechargeResultActivity.class, b);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_result);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			payGate = bundle.getInt("payGate");
		}

		bindViews();

		requestHttp();
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		// The order query is posted to the UI handler to run 50 ms later, so it is not sent from
		// within onCreate itself.
		ThreadUtil.getUIHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				checkOrder();
			}
		}, 50);
	}

	@Override
	public void bindViews() {
	}

	
	/**
	 * Must run after mSuccess is set for this reply, since both the event and the stub follow it.
	 * A null response still inflates the success layout but leaves its amounts unset.
	 */
	private void initLayout(RechargeResultResponse response) {
		insertPoints();
		if (mSuccess) {
			inflateSuccessLayout();
			if(response != null){
				mAccountRemain.setText(""+response.accountBalance);
				mRechargeAccount.setText(""+response.money);
			}
		}else {
			inflateFailLayout();
		}
		
	}

	// Statistics event depends on the payment gateway and the result
	private void insertPoints() {
		String pointID = "";
		// For example, payGate 4 with mSuccess true logs "3019"; a gateway other than 3, 4 or 13
		// logs nothing.
		switch (payGate) {
		case 3:
			pointID = mSuccess ?  "3020" : "3023";
			AppStatisticsUtil.onEvent(mContext, pointID);
			break;
		case 4:
			pointID = mSuccess ?  "3019" : "3022";		
			AppStatisticsUtil.onEvent(mContext, pointID);
			break;
		case 13:
			pointID = mSuccess ? "3018" : "3021";	
			AppStatisticsUtil.onEvent(mContext, pointID);
			break;
		default:
			break;
		}
	}

	private void inflateSuccessLayout() {
		// A ViewStub can be inflated only once, so the null check keeps a later call from
		// inflating it again; the views inside are looked up only after inflation because they
		// don't exist before it.
		if (successLayout == null) {
			ViewStub stub = (ViewStub) findViewById(R.id.rechargeSuccessLayout);
			successLayout = stub.inflate();

			mRechargeAccount = (TextView) findViewById(R.id.rechargeamount);
			mAccountRemain = (TextView) findViewById(R.id.bjoece);

			mButton1 = (LinearLayout) findViewById(R.id.arr_button1);
			mButton1.setOnClickListener(this);
		}
	}

	private void inflateFailLayout() {
		// Same once-only guard, so the "30072" event is logged at most once per activity.
		if (failLayout == null) {
			AppStatisticsUtil.onEvent(mContext, "30072");
			ViewStub stub = (ViewStub) findViewById(R.id.rechargeFailLayout);
			failLayout = stub.inflate();
			
			findViewById(R.id.serviceMobileLayout).setOnClickListener(this);
			findViewById(R.id.failRetry).setOnClickListener(this);
		}
	}


	private void checkOrder() {
		ReqParam params = new ReqParam(this);
		params.put("orderId", orderId);
		HttpClientUtils.post("payLianLian/queryOrderResult", params, new JsonHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				RechargeResultResponse xResponse = new RechargeResultResponse(mContext);
				xResponse.parse(response);
				// msgCode 1 means the query was answered; only reChargeStatus 1 counts as success,
				// while -1 and 0 fail. Any other status leaves mSuccess as it was.
				if (xResponse.msgCode == 1) {
					if (xResponse.reChargeStatus == -1) {
						showToast(xResponse.msgDesc);
						mSuccess = false;
					} else if (xResponse.reChargeStatus == 0) {
						showToast(xResponse.msgDesc);
						mSuccess = false;
					} else if (xResponse.reChargeStatus == 1) {
						showToast(xResponse.msgDesc);
						mSuccess = true;
					}

					// A non-empty integralPoint gets a second toast after the status message.
					if(!TextUtils.isEmpty(xResponse.integralPoint)){
						showToast(xResponse.integralPoint);
					}
				} else {
					showToast(xResponse.msgDesc);
					mSuccess = false;
				}
				
				initLayout(xResponse);

				baseNoNetWorkGONE();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable t,
					JSONObject error) {
				super.onFailure(statusCode, headers, t, error);
				
				// On failure no layout is inflated and mSuccess keeps its value.
				baseNoNetWorkVISIBLE();
			}
		});
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back key leaves through the right-out transition.
			backUpByRightOut();
			return false;
		}
		return false;
    }
    

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.serviceMobileLayout: {
			PhoneAlertFactory.showPhoneDialog(this);
			break;
		}
		case R.id.failRetry: {
			AppStatisticsUtil.onEvent(mContext, "30074");
			RechargeActivity.startAToActivity(this);
			finish();
			break;
		}
		case R.id.arr_button1: {
			MaiDianHelper.m_030006(getApplicationContext(), "点击立即投资按钮");

            // Message 100014 is sent only after a successful recharge; 100032 is sent either way,
            // before the main screen opens and this one closes.
            if(mSuccess){
			    ThreadUtil.sendMessage(100014);
            }
			ThreadUtil.sendMessage(100032);
			MainActivityGroup.startToActivity(this);
			backUpByRightOut();
			break;
		}
		default:
			break;
		}
	}

}
