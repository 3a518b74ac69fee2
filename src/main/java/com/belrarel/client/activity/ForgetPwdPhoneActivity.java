/*
 * Checks the code sent to a mobile number during password recovery and, on success, opens the
 * reset screen with the code, the mobile number and the sign. The number and sign arrive as extras
 * built by startActivity, and the resend countdown starts as soon as the views are bound.
 * Resending posts the mobile to the same server path as the previous step and replaces sign with
 * the returned value. A registered callback fills in a code delivered as message 100010. The
 * countdown listener shows an audio-code row once the count has reached 50, but only while the
 * input is empty.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.FindPasswordResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.AuthCodeView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 忘记密码验证手机号界面
 * 
 */
public class ForgetPwdPhoneActivity extends BaseActivity {

	/**
	 * Set from the launch extras; sign is replaced after each successful resend and is sent with
	 * the verification request.
	 */
	private String mobile;
	private TextView mSubmit;
	private EditText mEditText;
	private LinearLayout mAudioCodeLayout;
	private TextView mAudioCode;
	private AuthCodeView mAuthCode;
	private String sign;
	/**
	 * Trimmed input cached by switchButton; setAudioCodeVisible reads it on timer ticks, so it
	 * reflects the text as of the last edit.
	 */
	private String checkCode;
	/**
	 * Set to true the first time the countdown reports 50 and never reset, so the audio row stays
	 * available even after the timer restarts.
	 */
	private boolean mIsVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd_phone);
		// msgCallback is a field initialized at construction, so it is non-null when registered
		// here, before the views exist; handleMessage checks mEditText for null to cover a message
		// that arrives before bindViews.
		regMsg(100010, msgCallback);
		Bundle b = getIntent().getExtras();
		// Without extras, mobile and sign stay null.
		if (b != null) {
			mobile = b.getString("mobile");
			sign = b.getString("sign");
		}
		bindViews();
	}

	// Fills the received SMS code into the input field
	private Handler.Callback msgCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 100010:
				String sms = (String) msg.obj;
				if (mEditText != null && sms != null) {
					mEditText.setText(sms);
				}
				break;
			}
			// Returning false tells the Handler the message was not fully handled, so the
			// Handler's own handleMessage still runs.
			return false;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAuthCode.onDestroy();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.editText);
		mAuthCode = (AuthCodeView) findViewById(R.id.authCode);
		mAuthCode.setTextBefore("获取验证码").setTextAfter("秒后重发").setLength(60 * 1000);
		// The countdown starts on opening, without waiting for a click on the code button.
		mAuthCode.startTimerCount();
		mAuthCode.setOnClickListener(this);
		mAuthCode.setTimerChangeListener(new AuthCodeView.TimerChangeListener() {

			@Override
			public void listener(long countMins) {
				// Example: while counts from 60 down to 51 arrive with an empty field the row
				// stays hidden; at 50 the flag is set and the row appears.
				if (countMins == 50) {
					mIsVisible = true;
				}
				setAudioCodeVisible(countMins);
			}
		});
		mAudioCodeLayout = (LinearLayout) findViewById(R.id.audioCodeLayout);
		mAudioCode = (TextView) findViewById(R.id.audioCode);
		mAudioCode.setOnClickListener(this);
		mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				switchButton();
			}
		});
	}

	private void switchButton() {
		checkCode = (mEditText.getText().toString().trim());
		if (!TextUtils.isEmpty(checkCode)) {
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);

		} else {
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
		}
	}

	private void setAudioCodeVisible(long countMins) {
		// Any typed code hides the row whatever the count; with an empty field the row shows when
		// the flag is set or the count is at or below 50.
		if (!TextUtils.isEmpty(checkCode)) {
			mAudioCodeLayout.setVisibility(View.GONE);
		} else if ((mIsVisible || countMins <= 50)) {
			mAudioCodeLayout.setVisibility(View.VISIBLE);
		} else {
			mAudioCodeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;

		case R.id.submit:
			String auth_code = Util.getEditTextString(mEditText);
			// The submit button is never disabled on this screen, so this length check is what
			// filters out an empty entry.
			if (auth_code.length() != 0) {
				submit(auth_code);
			}
			break;

		case R.id.authCode:
			getAuthCode();
			break;
		case R.id.audioCode:
			// Passes the mobile number to the base class's audio-code request.
			getAudioCode(mContext, 2, mobile);
			break;
		}
	}

	private void getAuthCode() {
		showProgress(mContext);
		ReqParam param = new ReqParam(mContext);
		param.put("content", mobile);
		HttpClientUtils.post("C2000/M2006", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				FindPasswordResponse resp = new FindPasswordResponse(mContext);
				resp.parse(response);
				if (resp.msgCode == 1) {
					// The new sign replaces the old one and is the value submit sends next; the
					// countdown restarts only after a successful resend.
					sign = resp.sign;
					mAuthCode.startTimerCount();
				} else {
					showToast(mContext, resp.msgDesc);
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

	private void submit(final String code) {
		showProgress(mContext);
		ReqParam param = new ReqParam(mContext);
		param.put("mobile", mobile);
		param.put("code", code);
		param.put("sign", sign);
		HttpClientUtils.post("C2000/M2007", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				BaseResponse resp = new BaseResponse(mContext);
				resp.parse(response);
				if (resp.msgCode == 1) {
					// The reset screen receives the verified code, the mobile number and the
					// current sign.
					ResetPasswordActivity.startToActivity(ForgetPwdPhoneActivity.this, code, mobile, sign);
				} else {
					showToast(mContext, resp.msgDesc);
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
	 * Builds the extras that onCreate reads back; note that the parameters are ordered sign first,
	 * then mobile.
	 */
	public static void startActivity(Activity activity, String sign,
			String mobile) {
		Bundle b = new Bundle();
		b.putString("sign", sign);
		b.putString("mobile", mobile);
		Util.xStartActivityByLeftIn(activity, ForgetPwdPhoneActivity.class, b);
	}
}
