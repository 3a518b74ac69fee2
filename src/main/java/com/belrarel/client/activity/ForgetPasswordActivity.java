/*
 * Starts password recovery: the user types an identifier plus the characters shown by a
 * CodeImageView, and the identifier is posted to the server. switchButton enables submit only
 * while both fields are non-empty, and one shared watcher re-runs it after every edit. The typed
 * check code is compared locally with the image's code before any request is made. A mismatch
 * shows a toast and draws a fresh image. The server's reply chooses the next screen, either the
 * email flow or the phone-code flow.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.FindPasswordResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CodeImageView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 忘记密码界面
 * 
 */
public class ForgetPasswordActivity extends BaseActivity {

	private EditText mEditText;
	private TextView mSubmit;
	private TextView imageCode;
	private CodeImageView imageCheck;
	public static void startToActivity(Activity activity) {
		Util.xStartActivity(activity, ForgetPasswordActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		bindViews();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.edittext);
		mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);
		imageCode=(TextView)findViewById(R.id.image_code);
		imageCheck=(CodeImageView)findViewById(R.id.image_check);
		
		// The watcher field is initialized when the object is constructed, so it is already set
		// here even though it is declared further down.
		mEditText.addTextChangedListener(watcher);
		imageCode.addTextChangedListener(watcher);
		// Runs once at the start so the button begins disabled while both fields are empty.
		switchButton();
	}

	TextWatcher watcher = new TextWatcher() {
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
	};

	private void switchButton()
	{
		// The check-code text is trimmed before this test, so input made only of spaces keeps the
		// button disabled.
		if (TextUtils.isEmpty(Util.getEditTextString(mEditText)) || TextUtils.isEmpty( imageCode.getText().toString().trim()))
		{
			mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
			mSubmit.setEnabled(false);
		}
		else
		{
			mSubmit.setBackgroundResource(R.drawable.com_button_selector);
			mSubmit.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;

		case R.id.submit:
			// The match ignores case, so typing ab12 against an image code of AB12 passes; the
			// emptiness test trims, but the comparison uses the text as typed.
			if(!TextUtils.isEmpty(imageCode.getText().toString().trim()) && imageCode.getText().toString().equalsIgnoreCase(imageCheck.getCode())){
			String desc = Util.getEditTextString(mEditText);
			if (desc.length() != 0) {
				requestHttp(desc);
			}
			}else{
				showToast(ForgetPasswordActivity.this, "校验码输入有误");
				// Each failed check draws a new image and clears the input, which through
				// switchButton disables submit again.
				changeImage();
			}
			break;
		}
	}

	public void changeImage(){
		imageCheck.changeCode();
		imageCode.setText("");
		switchButton();
	}
	
	private void requestHttp(final String desc) {
		showProgress(this);
		ReqParam param = new ReqParam(this);
		param.put("content", desc);
		HttpClientUtils.post("C2000/M2006", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				FindPasswordResponse resp = new FindPasswordResponse(ForgetPasswordActivity.this);
				resp.parse(response);
				if (resp.msgCode == 1 ) {
					// Type 2 opens the email flow. Any other type stores the returned nickname and
					// opens the phone flow with the server's sign and the entered text, which that
					// screen keeps as its mobile.
					if(resp.type ==2){
						ForgetPwdEmailActivity.startToActivity(ForgetPasswordActivity.this);
					}else{
						AppData.userName.set(resp.nickName);
						ForgetPwdPhoneActivity.startActivity(ForgetPasswordActivity.this, resp.sign, desc);
					}
				} else {
					showToast(ForgetPasswordActivity.this, resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgress();
				reportNetError(ForgetPasswordActivity.this);
			}
		});
	}
}
