/*
 * Checks an SMS code for the phone number passed in before moving on to set a trading password.
 * The caller supplies mobile and sign, a 60 second resend countdown starts in onCreate, and the
 * user can ask for a new SMS or voice code. Text delivered in message 100010 is written into the
 * input. Submitting posts mobile, code and sign; on success the next password screen starts with
 * request code 58, and a result of 58 from it makes this screen finish with 59.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.TradingPasswordResponse;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsSetTranPwdActivity extends BaseActivity {

	private String mobile;
	private EditText mEditText;
	private TextView mDefault;
	private TextView mTvAuthCode;

	/**
	 * Sign sent with the code. It starts as the caller's value and is replaced by each successful
	 * SMS code request.
	 */
	private String sign;
	/**
	 * Seconds left on the countdown. onTick derives it, and onFinish resets it to 60.
	 */
	private long countSeconds = 60;
	private TimeCount timer;
	/**
	 * Number of voice code taps so far. It is incremented before each tracking event, so the first
	 * tap reports "1".
	 */
	private int requestRadioCount;
	public static void startToActivity(Activity mActivity, String rPhone, String sign,int requestCode) {
		Bundle mBundle = new Bundle();
		mBundle.putString("mobile", rPhone);
		mBundle.putString("sign", sign);
		Util.xStartActivityForResult(mActivity, AssetsSetTranPwdActivity.class,mBundle,requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settranpwd);
		// 60000 ms with 1000 ms ticks gives a 60 second resend lock. It starts in onCreate, before
		// any code has been requested from this screen.
		timer = new TimeCount(60000, 1000);
		timer.start();
		bindViews();
		regMsg(100010, msgCallback);
	}

	private Handler.Callback msgCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Only non-null text is copied into the input. Returning false leaves the message
			// unmarked as handled.
			if (msg.what == 100010) {
				String desc = (String) msg.obj;
				if (mEditText != null && desc != null) {
					mEditText.setText(desc);
				}
			}
			return false;
		}
	};

	@Override
	public void bindViews() {
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			mobile = mBundle.getString("mobile");
			sign = mBundle.getString("sign");
		}

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.audio_code).setOnClickListener(this);

		TextView mShowPhone = (TextView) findViewById(R.id.show_phone);
		mDefault = (TextView) findViewById(R.id.default_label);
		mTvAuthCode = (TextView) findViewById(R.id.auth_code);
		mTvAuthCode.setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.edittext);
		mEditText.setOnClickListener(this);
		TextView mAudioCode = (TextView) findViewById(R.id.audio_code);
		mAudioCode.setOnClickListener(this);
		
		// Masks the digits from index 3 to 6; for example, 13812345678 shows as 138****5678.
		// mobile must be non-null and at least 7 characters long, or substring throws.
		mShowPhone.setText(mobile.substring(0, 3) + "****"
				+ mobile.substring(7));
		mEditText.addTextChangedListener(new LocalTextWatcher() {
			@Override
			public void afterTextChange(CharSequence temp) {
				// The hint label shows only while the input is empty.
				if (TextUtils.isEmpty(temp.toString())) {
					mDefault.setVisibility(View.VISIBLE);
				} else {
					mDefault.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.back:
				// Back returns result 58 to the caller and slides out to the right.
				xBackForResult(58,null);
				finish();
				overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
				break;
			case R.id.submit:
				String authCode = Util.getEditTextString(mEditText);
				// Only emptiness is checked, so any non-empty text is submitted.
				if (authCode.length() == 0) {
					showToast("请输入验证码");
				} else {
					submit(authCode);
				}
				break;
				case R.id.edittext:{
					MaiDianHelper.M_030011(getApplicationContext(),"点击短信验证码输入框","");
					break;
				} case R.id.auth_code: {
					MaiDianHelper.M_030011(getApplicationContext(),"点击获取验证码按钮","0","0");
					getAuthCode();
					break;
				}

				case R.id.audio_code: {
					// The pre-increment means the count sent with this event includes the current
					// tap.
					MaiDianHelper.M_030011(getApplicationContext(),"点击语音验证码按钮","" + ++requestRadioCount,"0");
					getAudioCode(this,3,mobile);
					break;
				}
			default:
				break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getAuthCode() {
		showProgress(mContext);
		ReqParam mParam = new ReqParam(this);
		mParam.put("mobile", mobile);
		HttpClientUtils.post("C3000/M3017", mParam,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgress();
						TradingPasswordResponse mResponse = new TradingPasswordResponse(
								AssetsSetTranPwdActivity.this);
						mResponse.parse(response);
						// On success the new sign replaces the old one and the countdown restarts.
						// On failure only the message is shown and the timer is left untouched.
						if (mResponse.msgCode == 1) {
							sign = mResponse.sign;
							timer.start();
						} else {
							showToast(mResponse.msgDesc);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
                                          Throwable error, JSONObject response) {
						super.onFailure(statusCode, headers, error, response);
						closeProgress();
						reportNetError();
					}
				});
	}

	/**
	 * 提交
	 */
	private void submit(final String authCode) {
		// authCode is final so the callback can pass it to the next screen. The progress bar is
		// closed in both callbacks.
		showProgressBarNew(mContext);
		ReqParam mParam = new ReqParam(this);
		mParam.put("mobile", mobile);
		mParam.put("code", authCode);
		mParam.put("sign", sign);
		HttpClientUtils.post("C3000/M3018", mParam,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgressBar();
						BaseResponse mResponse = new BaseResponse(
								AssetsSetTranPwdActivity.this);
						mResponse.parse(response);
						// On success the next screen receives the code, mobile and sign with
						// request code 58. The tracking event logs "0" for success and "1" for
						// both failure paths.
						if (mResponse.msgCode == 1) {
							MaiDianHelper.M_030011(getApplicationContext(),"点击下一步按钮","0");
							AssetsSetTransPasswordLastActivity.startToActivity(
									AssetsSetTranPwdActivity.this, authCode, mobile,
									sign,1,58);
						} else {
							showToast(mResponse.msgDesc);
							MaiDianHelper.M_030011(getApplicationContext(),"点击下一步按钮","1");
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable error, JSONObject response) {
						super.onFailure(statusCode, headers, error, response);
						closeProgressBar();
						MaiDianHelper.M_030011(getApplicationContext(),"点击下一步按钮","1");
						reportNetError();
					}

				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result 58 from the next screen is passed up as 59 before this screen finishes. Any other
		// result leaves this screen open.
		if(resultCode==58){
			xBackForResult(59,null);
			finish();
			overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);	
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Counts down the resend lock and drives the text and clickability of the auth code button.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the count ends, the button becomes clickable again and offers a resend.
			mTvAuthCode.setText("重新发送");
			mTvAuthCode.setClickable(true);
			countSeconds = 60;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mTvAuthCode.setClickable(false);
			// Whole seconds, truncated: 59500 ms left gives 59 and the text "剩余59秒".
			countSeconds = millisUntilFinished / 1000;
			mTvAuthCode.setText("剩余" + countSeconds + "秒");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from writing to views after destroy. Any error from
		// cancel is only logged.
		if(timer != null){
			try{
				timer.cancel();
			}catch (Exception e){
				XLog.e(e);
			}
		}
	}
}
