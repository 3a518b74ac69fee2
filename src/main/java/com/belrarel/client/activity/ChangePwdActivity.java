/*
 * Changes the signed-in user's password. Submit is enabled only while both fields are non-empty,
 * and a tap checks that the new password has 6 to 20 characters. The request then runs inside an
 * Observable handed to MyPublicKeyOperatorHelper, whose callbacks open the progress dialog and
 * report errors. Both passwords are RSA-encrypted with the public key before posting; on success
 * the stored user data is cleared and the login screen opened. A test flag skips the dialog, the
 * network call and the base-class teardown.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableEditText;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ChangePwdActivity extends BaseActivity {

	private CleanableEditText mOldPwd;
	private CleanableEditText mNewPwd;
	private ImageView mShowPwd;
	private TextView mSubmit;
	/**
	 * Flipped on each tap of the show/hide area. The first tap, while the flag is still true,
	 * applies the masked input type.
	 */
	protected boolean isHidden = true;
	
	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, ChangePwdActivity.class, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		bindViews();
	}

	/**
	 * Both password fields share this watcher, which passes their current text to switchButton.
	 */
	LocalTextWatcher watcher = new LocalTextWatcher() {
		@Override
		public void afterTextChange(CharSequence temp) {
			switchButton(Util.getEditTextString(mOldPwd), Util.getEditTextString(mNewPwd));
		}
	};

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.hideShowLayout).setOnClickListener(this);
		
		mOldPwd = (CleanableEditText) findViewById(R.id.oldPwd);
		mNewPwd = (CleanableEditText) findViewById(R.id.newPwd);

		mOldPwd.addTextChangedListener(watcher);
		mNewPwd.addTextChangedListener(watcher);
		
		mShowPwd = (ImageView) findViewById(R.id.showpwd);
		mSubmit = (TextView) findViewById(R.id.submit);
		// Starts disabled because the watcher fires only after an edit.
		mSubmit.setEnabled(false);
		mSubmit.setOnClickListener(this);
	}

	protected void switchButton(String oldPwd, String newPwd) {
		if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
			mSubmit.setEnabled(false);
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
		} else {
			mSubmit.setEnabled(true);
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);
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
				// Passes the new password before the old one. submitOnclick swaps them back when
				// it calls submit, whose pwd parameter is the old password.
				submitOnclick(mContext, Util.getEditTextString(mNewPwd), Util.getEditTextString(mOldPwd), myPublicKeyOperatorHelper);
				break;
			case R.id.hideShowLayout: // 显示/隐藏密码
				switchShowPassWord();
				break;
		}
	}
	
	private void switchShowPassWord() {
		if (isHidden) {
			mNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			mShowPwd.setImageResource(R.drawable.com_choose_hollow);
		} else {
			mNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mShowPwd.setImageResource(R.drawable.com_choose_hollow_click);
		}
		// Puts the cursor back at the end of the text after the input type changes.
		mNewPwd.setSelection(mNewPwd.getText().toString().length());
		isHidden = !isHidden;
	}
	
	protected void submitOnclick(Activity activity, String newPwd, String oldPwd,
			MyPublicKeyOperatorHelper myPublicKeyOperatorHelper) {
		// Bounds are inclusive character counts: 6 or 20 characters proceed, while 5 or 21 only
		// show the toast. The old password is not length-checked.
		if (newPwd.length() >= 6 && newPwd.length() <= 20) {
			submit(activity, oldPwd, newPwd, myPublicKeyOperatorHelper);
		} else {
			showToast(activity, "密码需6-20位字符");
		}
	}
	
	protected void submit(final Activity activity, final String pwd, final String newPwd,
			MyPublicKeyOperatorHelper myPublicKeyOperatorHelper) {
		// Reuses the helper kept in the field from an earlier submit and creates one only when
		// none exists. The start callback is set again on every submit.
		MyPublicKeyOperatorHelper myHelper = myPublicKeyOperatorHelper;
		if (myHelper == null) {
			myHelper = new MyPublicKeyOperatorHelper();
			this.myPublicKeyOperatorHelper = myHelper;
		}
		myHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
			@Override
			public void startRxjava() {
				if (!isTestDebugUnit) {
					showProgress(activity);
				}
			}

			@Override
			public void onNext() {}

			@Override
			public void errorRxJava() {
				// Errors reported by the helper close the progress dialog opened in startRxjava.
				reportNetError(ChangePwdActivity.this);
				closeProgress();
			}
		});
		
		// A helper created in this method is stored in the field, so onDestroy releases it as well.
		myHelper.lift(this,createObserver(pwd, newPwd));
		
	}
	
	private Observable createObserver(final String pwd, final String newPwd) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// Called on every subscription, including in test mode. The request below runs
				// only outside test mode.
				test_Observer();
				if (!isTestDebugUnit) {
					ReqParam req = new ReqParam(mContext);
					// Each password is encrypted separately, so only the encrypted strings go into
					// the request parameters.
					req.put("oldpasswd", RSAUtil.encryptByPublicKey(mContext, pwd));
					req.put("newpasswd", RSAUtil.encryptByPublicKey(mContext, newPwd));
					HttpClientUtils.post(mContext, "C3000/M3011", req, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							// The dialog is closed in both callbacks before the reply is examined.
							closeProgress();
							BaseResponse resp = new BaseResponse(ChangePwdActivity.this);
							resp.parse(response);
							
							if (resp.msgCode == 1) {
								showToast(mContext, "修改成功");

								XLog.d("排除登录错误--------修改成功--->");
								// Clears the stored user data, starts the login screen and then
								// finishes this activity.
								AppData.cleanUserPre();
								Util.startLoginToBack(ChangePwdActivity.this);
								finish();
							} else {
								showToast(mContext, resp.msgDesc);
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							closeProgress();
							reportNetError();
						}
					});
				}
			}
		});
	}
	
	private boolean isTestDebugUnit;
	protected void setTestDebugUnit(boolean isTestDebugUnit) {
		this.isTestDebugUnit = isTestDebugUnit;
	}
	
	protected void test_Observer() {
		XLog.d("test_Observer");
	}
	
	protected MyPublicKeyOperatorHelper myPublicKeyOperatorHelper;
	@Override
	protected void onDestroy() {
		// In test mode the base onDestroy is skipped, but the helper is still released.
		if (!isTestDebugUnit) {
			super.onDestroy();
		}
		if (myPublicKeyOperatorHelper != null) {
			myPublicKeyOperatorHelper.onDestorty();
			// Clearing the field makes a second call skip the release, and the next submit creates
			// a fresh helper.
			myPublicKeyOperatorHelper = null;
		}
	}
	
}
