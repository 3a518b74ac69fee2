/*
 * Security settings screen with entries for changing the login password, the trade password and
 * the gesture password, plus a switch tied to the shared flag AppData.isShowHide. initData sets
 * the icons, the not-logged-in texts and the switch row from AppData.getLoginStatus(), and sets
 * the switch image from the flag. It runs on create and again whenever message 100001 or 100002
 * reaches msgCallback. Each reset entry opens its target screen unless the login status is -1, in
 * which case it goes to login instead.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

public class SafetyManageActivity extends BaseActivity {
	private ImageView mNoLoginIcon1;
	private TextView mNoLoginText1;
	private ImageView mNoLoginIcon2;
	private TextView mNoLoginText2;
	private ImageView mNoLoginIcon3;
	private TextView mNoLoginText3;
	private LinearLayout mHideSwitchLayout;
	private ImageView  mHideSwitch;
	
	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, SafetyManageActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_manager);
		// Both message ids are registered to one callback, so a later message of either kind
		// refreshes the layout without reopening the screen.
		regMsg(100002, msgCallback);
		regMsg(100001, msgCallback);
		bindViews();
		initData();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.resetPwd).setOnClickListener(this);
		findViewById(R.id.setJiaoyiGusture).setOnClickListener(this);
		findViewById(R.id.resetGusture).setOnClickListener(this);
		mNoLoginIcon1 = (ImageView) findViewById(R.id.nologinIcon1);
		mNoLoginText1 = (TextView) findViewById(R.id.nologinText1);
		mNoLoginIcon2 = (ImageView) findViewById(R.id.nologinIcon2);
		mNoLoginText2 = (TextView) findViewById(R.id.nologinText2);
		mNoLoginIcon3 = (ImageView) findViewById(R.id.nologinIcon3);
		mNoLoginText3 = (TextView) findViewById(R.id.nologinText3);
		mHideSwitchLayout = (LinearLayout) findViewById(R.id.hideSwitchLayout);
		mHideSwitch = (ImageView) findViewById(R.id.hideSwitch);
		mHideSwitch.setOnClickListener(this);
	}

	/**
	 * Here only status 1 counts as logged in: the icons and the switch row are shown and the texts
	 * are hidden. Any other value gives the reverse layout.
	 */
	private void initData() {
		if(AppData.getLoginStatus() == 1){
			mNoLoginIcon1.setVisibility(View.VISIBLE);
			mNoLoginIcon2.setVisibility(View.VISIBLE);
			mNoLoginIcon3.setVisibility(View.VISIBLE);
			mNoLoginText1.setVisibility(View.GONE);
			mNoLoginText2.setVisibility(View.GONE);
			mNoLoginText3.setVisibility(View.GONE);
			mHideSwitchLayout.setVisibility(View.VISIBLE);
		}else{
			mNoLoginIcon1.setVisibility(View.GONE);
			mNoLoginIcon2.setVisibility(View.GONE);
			mNoLoginIcon3.setVisibility(View.GONE);
			mNoLoginText1.setVisibility(View.VISIBLE);
			mNoLoginText2.setVisibility(View.VISIBLE);
			mNoLoginText3.setVisibility(View.VISIBLE);
			mHideSwitchLayout.setVisibility(View.GONE);
		}

		// The switch image is read from the shared flag, so a change made elsewhere shows the next
		// time initData runs.
		if(AppData.isShowHide.get()){
			mHideSwitch.setImageResource(R.drawable.com_button_p);
		}else{
			mHideSwitch.setImageResource(R.drawable.com_button_n);
		}
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;
		case R.id.resetPwd:
			resetLoginPassword();
			break;
		case R.id.setJiaoyiGusture:
			resetTransferPassword();
			break;
		case R.id.resetGusture:
			resetGesturePassword();
			break;
		case R.id.hideSwitch:
			hideGestureSwitch();
			break;
		default:
			break;
		}
	}

	/**
	 * Returning false lets the Handler also run its own handleMessage after this callback.
	 */
	private Handler.Callback msgCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 100001:
			case 100002:
				initData();
				break;
			default:
				break;
			}
			return false;
		}
	};



	/**
	 * Every status except -1 opens the change screen, including values that initData lays out as
	 * not logged in.
	 */
	private void resetLoginPassword() {
		if (AppData.getLoginStatus() != -1) {
			ChangePwdActivity.startToActivity(this);
		} else {
			Util.startLoginToBack(this);
		}
	}
	
	private void resetTransferPassword() {
		if (AppData.getLoginStatus() != -1) {
			AssetsTradingPasswordActivity.startToActivity(this);
		} else {
			Util.startLoginToBack(this);
		}
	}
	
	/**
	 * The flag and the image change together, with com_button_p meaning true and com_button_n
	 * meaning false, the same mapping that initData uses.
	 */
	private void hideGestureSwitch(){
		if(AppData.isShowHide.get()){
			mHideSwitch.setImageResource(R.drawable.com_button_n);
			AppData.isShowHide.set(false);
		}else{
			mHideSwitch.setImageResource(R.drawable.com_button_p);
			AppData.isShowHide.set(true);
		}
	}
	
	/**
	 * The gesture reset goes through VerifyPwdActivity instead of opening a reset screen directly.
	 */
	private void resetGesturePassword() {
		if (AppData.getLoginStatus() != -1) {
			VerifyPwdActivity.startToActivity(this);
		} else {
			Util.startLoginToBack(this);
		}
	}
}
