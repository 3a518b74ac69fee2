package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

/**
 * 忘记密码邮箱找回界面: ForgetPasswordActivity opens it when C2000/M2006 answers type 2, i.e. the
 * server has sent a reset mail to the address the user entered. The page only says so; the reset
 * itself is done through the link in that mail.
 */
public class ForgetPwdEmailActivity extends BaseActivity {

	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, ForgetPwdEmailActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd_email);
		bindViews();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.back:
		case R.id.submit:
			backUpByRightOut();
			break;
		}
	}
}
