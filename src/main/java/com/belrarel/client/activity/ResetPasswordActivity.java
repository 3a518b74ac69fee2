/*
 * Sets a new login password, sending along the mobile, sign and auth code received in the extras.
 * A watcher on both fields switches the submit button's background while either one is empty. On
 * submit, checkPasswordAndNewPassword returns 1, 2 or 3, and executeResetPassword turns that into
 * a toast or a call to submit. submit wires progress and error callbacks into a
 * MyPublicKeyOperatorHelper and passes it an Observable that, once subscribed, runs
 * startResetPassword, which RSA-encrypts the password and posts it. The helper is kept in a field
 * and released in onDestroy, and testUnitDebug suppresses both the progress dialog and the network
 * call.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ResetPasswordActivity extends BaseActivity {
	private String mobile;
	private String sign;
	private String code;
	private EditText mPassword;
	private EditText mConfirmPassword;
	private TextView mSubmit;
	MyPublicKeyOperatorHelper myPublicKeyOperatorHelper;
	/**
	 * The auth code travels under the extra key "auth_code" but is sent to the server under "code"
	 * in startResetPassword.
	 */
	public static void  startToActivity(Activity mActivity,String code,String mobile,
										String sign){
		Bundle b = new Bundle();
		b.putString("auth_code", code);
		b.putString("mobile", mobile);
		b.putString("sign", sign);
		Util.xStartActivityByLeftIn(mActivity, ResetPasswordActivity.class, b);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// Without extras, mobile, sign and code all stay null and are passed on as they are.
		Bundle b = getIntent().getExtras();
		if(b!=null){
			mobile = b.getString("mobile");
			sign = b.getString("sign");
			code = b.getString("auth_code");
		}
		bindViews();

	}
	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mPassword = (EditText) findViewById(R.id.password);
		mConfirmPassword = (EditText) findViewById(R.id.confirmPassword);

		mPassword.addTextChangedListener(watcher);
		mConfirmPassword.addTextChangedListener(watcher);
		mSubmit =(TextView)findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);
	}
	/**
	 * Only the background changes; the button stays clickable and the real validation runs in
	 * onClick.
	 */
	protected void switchButton(String password, String confirmPassword) {
		if(TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)){
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
		}else{
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);
		}
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch(v.getId()){
			case R.id.back:
				backUpByRightOut();
				break;
			case R.id.submit:
				String newPwd = Util.getEditTextString(mPassword);
				// The check result decides the action, while newPwd is only used when that result
				// is 3.
				executeResetPassword(newPwd,myPublicKeyOperatorHelper,checkPasswordAndNewPassword(Util.getEditTextString(mPassword), Util.getEditTextString(mConfirmPassword)));
				break;
		}
	}

	/**
	 * A value other than 1, 2 or 3 does nothing; the helper is passed through to submit, which
	 * creates one when it is null.
	 */
	protected void executeResetPassword(String newPwd,MyPublicKeyOperatorHelper myPublicKeyOperotorHelper,int i) {
		switch(i){
			case 1:
				showToast("密码需6-20位字符");
				break;
			case 2:
				showToast("两次密码不一致");
				break;
			case 3:
				submit(newPwd,myPublicKeyOperotorHelper);
				break;
		}
	}

	/**
	 * Length is checked before equality, and both 6 and 20 characters pass. For example, "abc"
	 * with "abd" returns 1 rather than 2, and "abcdef" with "abcdeg" returns 2.
	 */
	protected int checkPasswordAndNewPassword(String newPassword,String confirmPassword){
		if(newPassword.length()<6||newPassword.length()>20){
			return 1;
		}else if(!newPassword.equals(confirmPassword)){
			return 2;
		}else{
			return 3;
		}
	}
	protected void submit(String newPwd, MyPublicKeyOperatorHelper myPublicKeyOperatorHelper){
		if(myPublicKeyOperatorHelper==null){
			// A null helper is replaced by a new one, kept in the field so onDestroy releases it.
			myPublicKeyOperatorHelper=this.myPublicKeyOperatorHelper=new MyPublicKeyOperatorHelper();
		}
		// The progress dialog is shown only outside test mode. The error path reports the failure
		// and closes the progress, and onNext does nothing.
		myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
			@Override
			public void startRxjava() {
				if(!isTestUnitDebug){
					showProgress(mContext);
				}
			}
			@Override
			public void onNext() {

			}
			@Override
			public void errorRxJava() {
				reportNetError();
				ResetPasswordActivity.this.closeProgress();
			}
		});
		// The activity and the Observable go to lift; when it is subscribed depends on the helper.
		myPublicKeyOperatorHelper.lift(this,createObserver(newPwd));

	}

	public  void test_Observer(){

	}
	private boolean isTestUnitDebug;
	public void  testUnitDebug(boolean isTest){
		isTestUnitDebug=isTest;
	}
	private Observable createObserver(final String newPwd) {
		// The subscriber is never signalled here; subscribing only calls test_Observer and,
		// outside test mode, starts the HTTP request.
		return   Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
					test_Observer();
					if(!isTestUnitDebug){
						startResetPassword(mContext,newPwd,mobile,sign,code);
					}
				}
		);
	}


	protected void startResetPassword(Context mContext,String newPwd,String mobile,
									String sign,String code){
		ReqParam req = new ReqParam(mContext);
		req.put("mobile",mobile);
		req.put("sign",sign);
		req.put("code",code);
		// Only the password is encrypted, with the public key via RSAUtil; mobile, sign and code
		// go as plain parameters.
		req.put("passwd",RSAUtil.encryptByPublicKey(mContext,newPwd));
		HttpClientUtils.post("C2000/M2008", req, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The progress closes on both success and failure before anything else happens.
				ResetPasswordActivity.this.closeProgress();
				BaseResponse  res = new BaseResponse(mContext);
				res.parse(response);
				// For msgCode 1 the app shows a success toast and moves on through
				// Util.startFindPasswordToActivity. Any other code shows the server's msgDesc and
				// keeps the user on this screen.
				if(res.msgCode == 1){
					showToast("修改成功");
					Util.startFindPasswordToActivity(ResetPasswordActivity.this);
				}else{
					showToast(res.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ResetPasswordActivity.this.closeProgress();
				reportNetError();
			}
			
		});
	}
	/**
	 * Both fields share this watcher, so editing either one re-evaluates the button from the
	 * current text of both.
	 */
	LocalTextWatcher watcher = new LocalTextWatcher() {
		@Override
		public void afterTextChange(CharSequence temp) {
			switchButton(Util.getEditTextString(mPassword),Util.getEditTextString(mConfirmPassword));
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper exists only after a first submit; setting the field to null after release
		// keeps it from being released twice.
		if(myPublicKeyOperatorHelper!=null){
			myPublicKeyOperatorHelper.onDestorty();
			myPublicKeyOperatorHelper=null;
		}
	}
}
