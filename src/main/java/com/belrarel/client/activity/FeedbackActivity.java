/*
 * Collects free-text feedback and optional contact details, posts both to the server, and leaves
 * the screen when the server reports success. A watcher on the description field recolors the
 * submit button as text appears or disappears, and warns once the text reaches 300 characters. The
 * on-screen back button and the hardware back key go through the same check. A non-empty
 * description brings up a non-cancelable confirmation dialog before leaving, while an empty one
 * leaves at once.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

	private EditText mEtDesc;
	private EditText mNqe;
	private TextView mSubmit;

	/**
	 * Opens this screen from the given activity through the shared helper, with no extras.
	 */
	public static void startToActivity(Activity activity) {
		Util.xStartActivity(activity, FeedbackActivity.class,null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		bindViews();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mEtDesc = (EditText) findViewById(R.id.desc);
		mNqe = (EditText) findViewById(R.id.nqe);
		mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);
		
		// Only the button's background changes here; the button stays clickable, and submit()
		// returns early on empty text instead.
		mEtDesc.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Holds the latest full text; onTextChanged runs before afterTextChanged on each
				// edit, so temp is set before it is read below.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (temp.length() == 0) {
					mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
				} else {
					mSubmit.setBackgroundResource(R.drawable.com_button_selector);
				}
				// Above 299 means 300 or more, so typing the 300th character shows the alert, and
				// any further edit at that length shows it again.
				if (temp.length() > 299) {
					showAlertDialog("意见反馈最多为300字");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.back:
			// Same rule as onKeyDown: unsaved text asks for confirmation, and an empty field
			// leaves directly.
			if (Util.getEditTextString(mEtDesc).length() != 0)
			{
				showBackDialog();
			}
			else
			{
				backUpByRightOut();
			}
			break;
		
		case R.id.submit:
			submit();
			break;
		}
	}
	
	private void submit() {
		String desc = Util.getEditTextString(mEtDesc);
		// Null or empty text sends nothing and shows no progress indicator.
		if (desc == null || desc.length() == 0)
			return;
		
		// The progress indicator opened here is closed in both callbacks, so success and network
		// failure each end it.
		showProgress(mContext);
		ReqParam req = new ReqParam(this);
		req.put("content", desc);
		// Contact information is optional and is sent as typed, even when empty.
		req.put("contactInformation", Util.getEditTextString(mNqe));
		HttpClientUtils.post("C8000/M8002", req, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				BaseResponse resp = new BaseResponse(FeedbackActivity.this);
				resp.parse(response);
				// A msgCode of 1 means success; any other code shows the server's msgDesc and
				// keeps the screen and its text for another try.
				if (resp.msgCode == 1) {
					showToast(mContext, "感谢对爱钱进的支持");
					backUpByRightOut();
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		// Only the ACTION_DOWN back press is consumed by returning true; every other key returns
		// false so normal handling continues.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (Util.getEditTextString(mEtDesc).length() != 0) {
				showBackDialog();
			} else {
				backUpByRightOut();
			}
			bool = true;
		}
		return bool;
	}

	private void showBackDialog() {
		MyAlertDialog.Builder customBuilder = new MyAlertDialog.Builder(this);
		customBuilder.setMessage("您是否放弃对意见反馈");
		customBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				backUpByRightOut();
			}
		});

		customBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog mDialog = customBuilder.create();
		// Being non-cancelable, the dialog closes only through its buttons: Yes dismisses and
		// leaves, and No dismisses and keeps the text.
		mDialog.setCancelable(false);
		mDialog.show();
	}
}
