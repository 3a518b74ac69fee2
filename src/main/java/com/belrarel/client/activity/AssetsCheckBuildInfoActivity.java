/*
 * Shows whether ID verification and the trading password are set up, and moves on to the
 * withdrawal screen once both are done. The caller passes the money flag and total assets through
 * startToActivity; onCreate reads them and bindViews picks the background and wires the clicks.
 * onResume rereads both flags from AppData each time the screen comes to the front, which includes
 * returning from the two setup screens. When both flags are 1 it opens AssetsWithdrawNewActivity
 * with totalAssets and finishes. Both the back button and the hardware back key report result 88
 * and close.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;

public class AssetsCheckBuildInfoActivity extends BaseActivity {

	/** true 账户有钱，使用 bg_backdrop 背景； false 账户没钱，使用 bg_backdrop1 背景；默认为 false */
	private boolean isHavaMoney;
	/**
	 * Never shown here; it is only passed on to the withdrawal screen when both checks pass.
	 */
	private double totalAssets;
	private ImageView mIdcardIcon;
	private TextView mIdcardLabel;
	private ImageView mPwdIcon;
	private TextView mPwdLabel;

	/**
	 * The keys written here must match the ones onCreate reads.
	 */
	public static void startToActivity(Activity activity, boolean isHavaMoney, double totalAssets) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHavaMoney", isHavaMoney);
		bundle.putDouble("totalAssets", totalAssets);
		Util.xStartActivity(activity, AssetsCheckBuildInfoActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before the content view is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_check_build_info);
		Bundle bundle = getIntent().getExtras();
		// Without extras both fields keep their defaults, false and 0.0, so the no-money
		// background is used.
		if (bundle != null) {
			isHavaMoney = bundle.getBoolean("isHavaMoney");
			totalAssets = bundle.getDouble("totalAssets");
		}

		// The label texts and icons are left unset here because onResume fills them, and it always
		// runs after onCreate.
		bindViews();
	}

	@Override
	public void bindViews() {
		if (isHavaMoney) {
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_backdrop);
		} else {
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_backdrop1);
		}

		findViewById(R.id.assets_check_build_info_back).setOnClickListener(this);
		mIdcardIcon = (ImageView) findViewById(R.id.idcard_icon); //身份证信息的icon
		mIdcardLabel = (TextView) findViewById(R.id.idcard_label); //身份证信息的label文本
		mPwdIcon = (ImageView) findViewById(R.id.pwd_icon); //交易密码的icon
		mPwdLabel = (TextView) findViewById(R.id.pwd_label); //交易密码的label文本
		// Only the icons take clicks; the labels do not.
		mIdcardIcon.setOnClickListener(this);
		mPwdIcon.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) { // 返回
		case R.id.assets_check_build_info_back:
			AppStatisticsUtil.onEvent(mContext, "30094");
			// The same result code 88 with no data is sent by onKeyDown, so both ways out report
			// the same result.
			xBackForResult(88, null);
			finish();
			break;
		case R.id.idcard_icon: // 身份证信息认证
			AppStatisticsUtil.onEvent(mContext, "30092");
			// Nothing is read back from this screen; onResume picks up the new state from AppData
			// on return.
			AssetsCertificationActivity.startToActivity(this);
			break;
		case R.id.pwd_icon: // 交易密码
			MaiDianHelper.m_030009(getApplicationContext(), "点击交易密码区域");
			AssetsTradingPasswordActivity.startToActivity(this);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A completed item gets the done icon and is disabled, so tapping it no longer opens its
		// setup screen.
		if (AppData.idVerified.get() == 1) {
			mIdcardLabel.setText("身份证信息已绑定");
			mIdcardLabel.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
			mIdcardIcon.setImageResource(R.drawable.icon_through);
			mIdcardIcon.setEnabled(false);
		} else {
			mIdcardLabel.setText("身份证信息绑定");
			mIdcardLabel.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			mIdcardIcon.setEnabled(true);
			mIdcardIcon.setImageResource(R.drawable.icon_name);
		}
		if (AppData.cashPassword.get() == 1) {
			mPwdLabel.setText("交易密码已绑定");
			mPwdLabel.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
			mPwdIcon.setImageResource(R.drawable.icon_through);
			mPwdIcon.setEnabled(false);
		} else {
			mPwdLabel.setText("交易密码绑定");
			mPwdLabel.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			mPwdIcon.setImageResource(R.drawable.icon_password);
			mPwdIcon.setEnabled(true);
		}

		// If both flags are already 1 on the first onResume, this screen is never seen and the
		// user goes straight to withdrawal.
		if (AppData.idVerified.get() == 1 && AppData.cashPassword.get() == 1) {
			AssetsWithdrawNewActivity.startToActivity(AssetsCheckBuildInfoActivity.this, totalAssets);
			// Finishing here means back from the withdrawal screen does not return to this
			// checklist.
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key press is consumed; every other key returns false without reaching the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			xBackForResult(88, null);
			finish();
			return true;
		}
		return false;
	}

}
