/*
 * Lets a user bind a new mobile number. Tapping the code button posts the 11-character number, and
 * only a success reply starts the countdown on the code view. Tapping submit checks the image code
 * and the entered code locally, then posts the number together with the code. One shared text
 * watcher re-reads the inputs into userPhone and checkCode on every edit and enables submit only
 * when all three inputs are filled. Each countdown tick decides whether the audio-code option is
 * shown.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.AuthCodeView;
import com.belrarel.client.view.CodeImageView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangeMobileNextActivity extends BaseActivity {
	private EditText mNumber;
	private EditText mAuthCode;
	private TextView mSubmit;
	private String userPhone;
	private String checkCode;

	private LinearLayout mAudioCodeLayout;
	/**
	 * Set to true when the countdown reports 50. Nothing here sets it back to false, so from then
	 * on the audio option depends only on the code field being empty.
	 */
	private boolean mIsVisible = false;

	/** 图形验证码 */
	private TextView imageCode;
	private CodeImageView imageCheck;
	private AuthCodeView mGetCodeView;
	
	public static void startToActivity(Activity activity) {
		Util.xStartActivity(activity,ChangeMobileNextActivity.class, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_mobile_next);
		bindViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGetCodeView.onDestroy();
	}
	
	@Override
	protected void bindViews() {
		mAudioCodeLayout = (LinearLayout) findViewById(R.id.audioCodeLayout);
		findViewById(R.id.audioCode).setOnClickListener(this);
		
		mNumber = (EditText) findViewById(R.id.number);
		mAuthCode = (EditText) findViewById(R.id.authCode);
		mNumber.addTextChangedListener(watcher);
		mAuthCode.addTextChangedListener(watcher);

		imageCode = (TextView) findViewById(R.id.image_code);
		imageCode.addTextChangedListener(watcher);
		
		imageCheck = (CodeImageView) findViewById(R.id.image_check);
		mGetCodeView = (AuthCodeView) findViewById(R.id.getAuthCode);
		mGetCodeView.setTextBefore("获取验证码").setTextAfter("秒后重发").setLength(60000);
		mGetCodeView.setOnClickListener(this);
		// On each tick, with the code field empty, the audio option appears once time is 50 or
		// lower. For example, a tick of 55 hides it, and a tick of 50 shows it and latches
		// mIsVisible.
		mGetCodeView.setTimerChangeListener(new AuthCodeView.TimerChangeListener() {
			@Override
			public void listener(long time) {
				if (time == 50) {
					mIsVisible = true;
				}
				setAudioCodeVisible(checkCode, mIsVisible, time);
			}
		});

		findViewById(R.id.back).setOnClickListener(this);

		mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);
		
		// Seeds the fields from any text already in the inputs and sets the first submit state.
		// The watcher keeps them current afterwards, which CheckNewPhoneNumber and bindNewPhone
		// rely on because they read these fields, not the views.
		userPhone = mNumber.getText().toString().trim();
		checkCode = mAuthCode.getText().toString().trim();
		switchButton();
	}

	/**
	 * Attached to the number, code and image-code inputs, so editing any one of them re-evaluates
	 * the submit button.
	 */
	TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {
			switchButton();
		}
	};

	protected void switchButton() {
		userPhone = mNumber.getText().toString().trim();
		checkCode = mAuthCode.getText().toString().trim();
		setSubmitStatus(userPhone, checkCode, imageCode.getText().toString().trim());
	}

	/**
	 * Values arrive already trimmed, so a field holding only spaces counts as empty and keeps
	 * submit disabled and greyed.
	 */
	protected void setSubmitStatus(String userPhone, String checkCode, String imageCode) {
		if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(checkCode) || TextUtils.isEmpty(imageCode)) {
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
			mSubmit.setEnabled(false);
		} else {
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);
			mSubmit.setEnabled(true);
		}
	}
	
	/**
	 * Entering any code hides the audio option at once, whatever the remaining time.
	 */
	protected void setAudioCodeVisible(String authCode, boolean isVisible, long time) {
		if (TextUtils.isEmpty(authCode) && (isVisible || time <= 50)) {
			mAudioCodeLayout.setVisibility(View.VISIBLE);
		} else {
			mAudioCodeLayout.setVisibility(View.GONE);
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
			case R.id.submit:
				// The image code is checked first, then the code field. Each helper returns true
				// when it rejects the input, which ends the click before any request is sent.
				if (checkCodeValid(imageCode.getText().toString().trim(), 
						imageCheck.getCode().toLowerCase())) {
					return;
				}
				if (checkAuthCodeValid(Util.getEditTextString(mAuthCode))) {
					return;
				}
				bindNewPhone();
				break;
			case R.id.getAuthCode:
				// The countdown starts only after the server accepts the number, not at the moment
				// of the tap.
				if (verifyNumberIsValid(mNumber.getText().toString())) {
					CheckNewPhoneNumber();
				} else {
					showToast("手机号输入有误");
				}
				break;
			case R.id.audioCode:
				if (verifyNumberIsValid(userPhone)) {
					getAudioCode(mContext, 5, userPhone);
				} else {
					showToast("手机号输入有误");
				}
				break;
			default:
				break;
		}
	}
	
	protected boolean checkAuthCodeValid(String autoCode) {
		if (TextUtils.isEmpty(autoCode)) {
			showToast("验证码输入有误");
			return true;
		}
		return false;
	}

	private boolean checkCodeValid(String imageCode, String checkCode) {
		// The comparison ignores case, so "aB3" matches a generated "Ab3". On rejection the image
		// is regenerated and the entry cleared, and switchButton then disables submit again.
		if (TextUtils.isEmpty(imageCode) || !imageCode.toLowerCase().equals(checkCode)) {
			showToast(mContext, "校验码输入有误");
			changeImage();
			return true;
		}
		return false;
	}

	protected boolean verifyNumberIsValid(String number) {
		// Only the length is tested, so any string of exactly 11 characters is accepted.
		return (number.length() == 11) ? true : false;
	}
	
	public void changeImage() {
		imageCheck.changeCode();
		imageCode.setText("");
		switchButton();
	}

	private static final String URL = "C3000/M3030";
	
	protected void CheckNewPhoneNumber() {
		ReqParam param = new ReqParam(this);
		param.put("newMobile", userPhone);
		HttpClientUtils.post(URL, param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				BaseResponse resp = new BaseResponse(mContext);
				resp.parse(response);
				// A msgCode of 1 means success. Any other value shows the server's msgDesc, and
				// the countdown is not started.
				if (resp.msgCode == 1) {
					mGetCodeView.startTimerCount();
				} else {
					showToast(resp.msgDesc);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError();
			}
		});
	}
	
	protected void bindNewPhone() {
		ReqParam param = new ReqParam(this);
		param.put("newMobile", userPhone);
		param.put("code", checkCode);
		HttpClientUtils.post("C3000/M3032", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				BaseResponse resp = new BaseResponse(mContext);
				resp.parse(response);
				// On success this opens the user info screen; this activity is not finished here.
				if (resp.msgCode == 1) {
					UserInfoActivity.xStartActivityByRightIn(ChangeMobileNextActivity.this);
				} else {
					showToast(resp.msgDesc);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError();
			}
		});
	}
}
