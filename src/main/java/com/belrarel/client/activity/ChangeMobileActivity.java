/*
 * Verifies the user's current mobile number before it is changed. The user enters the number, an
 * SMS code and the text of an image captcha, and the submit button is enabled only while all three
 * are non-empty. Requesting a code posts the number to C3000/M3028 and, on msgCode 1, starts a 60
 * * 1000 countdown whose ticks decide whether the voice-code row is shown. Submitting first checks
 * the captcha case-insensitively against the image's code, then posts the number and SMS code to
 * C3000/M3029 and moves on to ChangeMobileNextActivity on success.
 */
package com.belrarel.client.activity;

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

/**
 * userPhone and checkCode are trimmed copies refreshed on every text change, so requests and the
 * voice-row logic use the values from the last edit.
 */
public class ChangeMobileActivity extends BaseActivity {

	private TextView mSubmit, imageCode;
	private EditText mAuthCode;
	protected EditText mNumber;
	private AuthCodeView mGetCodeView;
	private CodeImageView imageCheck;
	private String userPhone, checkCode;
	private LinearLayout mAudioCodeLayout;
	/**
	 * Latches to true once a timer tick reports 50 and is never reset in this class.
	 */
	protected boolean mIsVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_mobile);
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the countdown view, which bindViews sets during onCreate.
		mGetCodeView.onDestroy();
	}

	@Override
	protected void bindViews() {

		findViewById(R.id.audioCode).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		mAudioCodeLayout = (LinearLayout) findViewById(R.id.audioCodeLayout);

		mNumber = (EditText) findViewById(R.id.number);
		mAuthCode = (EditText) findViewById(R.id.authCode);

		mNumber.addTextChangedListener(watcher);
		mAuthCode.addTextChangedListener(watcher);

		mGetCodeView = (AuthCodeView) findViewById(R.id.getAuthCode);
		mGetCodeView.setTextBefore("获取验证码").setTextAfter("秒后重发")
				.setLength(60 * 1000);
		mGetCodeView.setOnClickListener(this);
		mGetCodeView.setTimerChangeListener(new AuthCodeView.TimerChangeListener() {
			@Override
			public void listener(long time) {
				timerChangeListenerCallBack(time);
			}
		});

		mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);

		imageCode = (TextView) findViewById(R.id.image_code);
		imageCode.addTextChangedListener(watcher);

		imageCheck = (CodeImageView) findViewById(R.id.image_check);

	}

	/**
	 * The latch is updated before the visibility check, so the tick that reports 50 already counts
	 * as visible.
	 */
	protected void timerChangeListenerCallBack(long time) {
		setAudioCodeStatusLabel(time);
		setAudioCodeVisible(checkCode, time);
	}

	protected void setAudioCodeStatusLabel(long time) {
		if (time == 50L) {
			mIsVisible = true;
		}
	}

	/**
	 * Created as a field initializer, so it exists before onCreate calls bindViews and attaches it
	 * to the three inputs.
	 */
	private TextWatcher watcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			switchButton();
		}
	};

	/**
	 * An edit to any of the three fields re-reads all of them and refreshes the submit button.
	 */
	protected void switchButton() {
		userPhone = mNumber.getText().toString().trim();
		checkCode = mAuthCode.getText().toString().trim();
		setSubmitStatusByInputData(userPhone, checkCode, imageCode.getText().toString().trim());
	}

	protected void setSubmitStatusByInputData(String userPhone, String checkCode, String textCode) {
		if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(checkCode)
				|| TextUtils.isEmpty(textCode)) {
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
			mSubmit.setEnabled(false);
		} else {
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);
			mSubmit.setEnabled(true);
		}
	}


	protected void changeImage() {
		/** 点击刷新验证码 **/
		imageCheck.changeCode();
		// 清空验证码框内容
		imageCode.setText("");
		// 刷新提交按钮状态
		switchButton();
	}

	/**
	 * With an SMS code typed, the voice row is hidden. With the field empty, the tick decides: for
	 * example, tick 55 before the latch hides it, tick 50 sets the latch and shows it, and any
	 * tick at or below 50 shows it.
	 */
	protected void setAudioCodeVisible(String checkCode, long time) {

		if (TextUtils.isEmpty(checkCode)) {
			setAudioCodeStatus(mIsVisible, time);
		} else {
			mAudioCodeLayout.setVisibility(View.GONE);
		}
	}

	protected void setAudioCodeStatus(boolean mIsVisible, long time) {
		/************** 是否出现语音验证码 *************/
		if (!mIsVisible && time > 50L) {
			mAudioCodeLayout.setVisibility(View.GONE);
		} else {
			mAudioCodeLayout.setVisibility(View.VISIBLE);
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
				setSubmitAction(this, imageCode.getText().toString(), imageCheck.getCode());
				break;
			case R.id.getAuthCode:
				setAuthCodeClickAction(this, mNumber.length(), "手机号输入有误");
				break;
			case R.id.audioCode:
				setAudioCodeClickAction(userPhone, this, "手机号输入有误");
				break;
		}
	}

	/**
	 * An empty captcha, or one that differs from the image's code ignoring case, shows a toast and
	 * refreshes the image, which clears the field and so disables submit; only a match sends the
	 * request.
	 */
	protected void setSubmitAction(ChangeMobileActivity activity, String imageCode, String codeCheck) {
		// 判断验证码
		if (TextUtils.isEmpty(imageCode.trim())
				|| !imageCode.equalsIgnoreCase(codeCheck)) {
			activity.showToast(activity, "校验码输入有误");
			changeImage();
		} else {
			activity.submit();
		}
	}

	/**
	 * length is the raw, untrimmed field length, so exactly 11 characters are required.
	 */
	protected void setAuthCodeClickAction(ChangeMobileActivity activity, int length, String description) {
		if (length == 11) {
			activity.getAuthCode();
		} else {
			activity.showToast(activity, description);
		}
	}

	/**
	 * Uses the trimmed userPhone from the last edit and requires it to be exactly 11 characters.
	 */
	protected void setAudioCodeClickAction(String phone, ChangeMobileActivity activity, String description) {
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			activity.getAudioCode(activity, 5, phone);
		} else {
			activity.showToast(activity, description);
		}
	}

	protected void getAuthCode() {

		// The progress dialog is closed in both the success and the failure callback.
		showProgress(mContext);

		ReqParam reqParam = new ReqParam(this);
		reqParam.put("oldMobile", userPhone);
		HttpClientUtils.post("C3000/M3028", reqParam, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				BaseResponse bean = new BaseResponse(mContext);
				bean.parse(response);
				// The countdown, and with it the voice-row ticks, starts only on msgCode 1;
				// otherwise the server's msgDesc is shown.
				if (bean.msgCode == 1) {
					mGetCodeView.startTimerCount();
				} else {
					showToast(mContext, bean.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgress();
				reportNetError(mContext);
			}
		});
	}

	/**
	 * No progress dialog is shown here, unlike getAuthCode.
	 */
	protected void submit() {
		ReqParam reqParam = new ReqParam(this);
		reqParam.put("oldMobile", userPhone);
		reqParam.put("code", Util.getEditTextString(mAuthCode));
		HttpClientUtils.post("C3000/M3029", reqParam, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				BaseResponse bean = new BaseResponse(mContext);
				bean.parse(response);
				if (bean.msgCode == 1) {
					ChangeMobileNextActivity.startToActivity(ChangeMobileActivity.this);
					// Finishing after starting the next screen removes this step from the back
					// stack.
					ChangeMobileActivity.this.finish();
				} else {
					showToast(mContext, bean.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError(mContext);
			}
		});
	}
}
