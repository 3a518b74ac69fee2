/*
 * Lets a logged-in user enter an e-mail address and submit it for binding. The submit button is
 * enabled only while the field is non-empty, and this is rechecked on every text change. Pressing
 * it posts the address to the server. A success code opens BindMailResultActivity with the address
 * and closes this screen, while any other code shows the server's message. Each time the screen
 * resumes, a logged-out status sends the user to login and closes it.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @Title:绑定邮箱
 */
public class BindMailActivity extends BaseActivity {

    private EditText mMailEdit;
    private TextView mNext;

    public static void startToActivity(Activity mActivity) {
        // Opens this screen through Util.xStartActivityByLeftIn.
        Util.xStartActivityByLeftIn(mActivity, BindMailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mail);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so a status that has changed to -1 closes this screen
        // when the user returns to it.
        isStartLogin(AppData.getLoginStatus(), BindMailActivity.this);
    }

    /**
     * 判断是否登陆
     *
     * @param status
     */
    protected void isStartLogin(int status, BindMailActivity activity) {
        // A status of -1 opens login and finishes this screen. Any other value leaves it open.
        if (status == -1) {
            Util.startLoginToBack(activity);
            activity.finish();
        }
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mMailEdit = (EditText) findViewById(R.id.editText);
        mNext = (TextView) findViewById(R.id.submit);
        mNext.setOnClickListener(this);
        mMailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates after each edit, so clearing the field disables the button at once.
                switchButton();
            }
        });
        // The initial call sets the button for the field's starting text, which leaves it disabled
        // when empty.
        switchButton();
    }

    /**
     * 设置下一步按钮状态
     */
    private void switchButton() {
        setNextButtonStatus(Util.getEditTextString(mMailEdit));
    }

    /**
     * 设置下一步按钮状态
     *
     * @param mEmail
     */
    protected void setNextButtonStatus(String mEmail) {
        // Background and enabled state change together: "a" gives the active selector and enables
        // the button, while "" gives the unavailable background and disables it.
        if (!TextUtils.isEmpty(mEmail)) {
            mNext.setBackgroundResource(R.drawable.com_button_selector);
            mNext.setEnabled(true);
        } else {
            mNext.setBackgroundResource(R.drawable.com_button_unavailable);
            mNext.setEnabled(false);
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
                submitEmailAction(this, Util.getEditTextString(mMailEdit));
                break;
        }
    }

    /**
     * 提交邮箱
     *
     * @param mActivity
     * @param editTextString
     */
    protected void submitEmailAction(BindMailActivity mActivity, String editTextString) {
        // Empty text is ignored here as well as by the disabled button.
        if (!TextUtils.isEmpty(editTextString))
            mActivity.submit(editTextString);
    }

    protected void submit(final String mEtMail) {
        // The progress indicator stays up until one of the two callbacks closes it.
        showProgress(mContext);
        ReqParam param = new ReqParam(this);
        param.put("email", mEtMail);
        // The address is sent under the key email, and the reply is parsed into a BaseResponse
        // before its code is checked.
        HttpClientUtils.post("C3000/M3027", param,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject responseParam) {
                        super.onSuccess(statusCode, headers, responseParam);
                        closeProgress();
                        BaseResponse resp = new BaseResponse(BindMailActivity.this);
                        resp.parse(responseParam);
                        onResponseSuccessCallBack(BindMailActivity.this, resp, mEtMail);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable e, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, e, errorResponse);
                        closeProgress();
                        // On a failed request, reportNetError shows a generic network error
                        // instead of a server message.
                        reportNetError(mContext);
                    }
                });
    }

    /**
     * 提交邮箱返回结果
     *
     * @param mActivity
     * @param resp
     * @param mEtMail
     */
    protected void onResponseSuccessCallBack(BindMailActivity mActivity, BaseResponse resp, String mEtMail) {
        // msgCode 1 means success: the result screen receives the address and this screen closes.
        // Any other code shows msgDesc and leaves the entered text for another try.
        if (resp.msgCode == 1) {
            BindMailResultActivity.startToActivity(this, mEtMail);
            mActivity.finish();
        } else {
            mActivity.showToast(resp.msgDesc);
        }
    }

}
