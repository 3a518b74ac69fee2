/*
 * Shows the outcome after a withdrawal is submitted: the device's current time as the operate
 * time, the estimated arrival time when the caller passes one, and a hotline link. The back key is
 * kept from the superclass, so the user leaves through the finish button. That button sends
 * message 100009, opens the main screen and closes this one.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

public class AssetsWithdrawResultActivity extends BaseActivity {

	private Button finish;

	public static void startToActivity(Activity activity,String operTime,String estimateTime) {
		Bundle bundle = new Bundle();
		bundle.putString("operTime", operTime);
		bundle.putString("estimateTime", estimateTime);
		Util.xStartActivityByLeftIn(activity, AssetsWithdrawResultActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_withdraw_result);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			estimateTime = bundle.getString("estimateTime");
		}

		// bindViews must run after estimateTime is read, since it decides the estimate row's
		// visibility from it.
		bindViews();
	}

	private TextView tv_operate_time;
	private TextView tv_estimate_time;
	private String estimateTime;
	private TextView tv_mobile;

	@Override
	protected void bindViews() {
		finish = (Button) findViewById(R.id.assets_take_money_result_finish);
		finish.setOnClickListener(this);
		tv_operate_time = (TextView) findViewById(R.id.tv_operate_time);
		// The operate time shown is the device clock at the moment the views are bound.
		tv_operate_time.setText(DateUtil.formatTime(System.currentTimeMillis()));

		tv_estimate_time = (TextView) findViewById(R.id.tv_estimate_time);
		// A missing or empty estimate hides the row with GONE, so it takes no space.
		if (!TextUtils.isEmpty(estimateTime)) {
			tv_estimate_time.setVisibility(View.VISIBLE);
			tv_estimate_time.setText(estimateTime);
		} else {
			tv_estimate_time.setVisibility(View.GONE);
		}
		
		tv_mobile = (TextView)findViewById(R.id.tv_mobile);
		Util.setUnderLine(tv_mobile);
		tv_mobile.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses return before super.onKeyDown, so the default back handling is not started
		// from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.assets_take_money_result_finish:// 完成
			MaiDianHelper.M_030018(getApplicationContext());
			// The message is sent before the main screen starts and this screen closes.
			ThreadUtil.sendMessage(100009);
			MainActivityGroup.startToActivity(this);
			backUpByRightOut();
			break;
		case R.id.tv_mobile :
			AppStatisticsUtil.onEvent(mContext, "30126");
        	PhoneAlertFactory.showPhoneDialog(this,"30128","30129");
			break;
		default:
			break;
		}
	}

}
