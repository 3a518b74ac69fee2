/*
 * Collects a phone number, checks it with the server and, when the server accepts it, opens
 * AssetsSetTranPwdActivity with that number and the sign from the response. A text watcher keeps
 * rPhone equal to the field's content and shows the mDefaultNumber hint only while the field is
 * empty. The submit button sends the request only for an 11-character number and shows a toast
 * otherwise. This screen finishes itself when a started activity returns result code 59.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.TradingPasswordResponse;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableThinEditText;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;

public class AssetsTradingPasswordActivity extends BaseActivity {

    private TextView mDefaultNumber;
    /**
     * Stays null until the first text change; TextUtils.isEmpty treats null as empty, so tapping
     * submit before typing shows the error toast.
     */
    private String rPhone;

    public static void startToActivity(Activity currentActivity) {
        Util.xStartActivityByLeftIn(currentActivity, AssetsTradingPasswordActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradingpwd);
        bindViews();
    }

    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this); // 返回
        findViewById(R.id.submit_tran).setOnClickListener(this); // 下一步
        mDefaultNumber = (TextView) findViewById(R.id.default_number);
        CleanableThinEditText mEditText = (CleanableThinEditText) findViewById(R.id.edit_number);
        mEditText.setOnClickListener(this);
        // Runs after every edit, so rPhone and the hint visibility follow the field, including
        // after it is cleared.
        mEditText.addTextChangedListener(new LocalTextWatcher() {
            @Override
            public void afterTextChange(CharSequence s) {
                rPhone = s.toString();
                if (TextUtils.isEmpty(rPhone)) {
                    mDefaultNumber.setVisibility(View.VISIBLE);
                } else {
                    mDefaultNumber.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.submit_tran).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
    	VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.edit_number:
                // Each tap on the input field is passed to MaiDianHelper.m_030010 with the label
                // shown.
                MaiDianHelper.m_030010(getApplicationContext(), "点击手机号码输入框", "");
                break;
            case R.id.submit_tran:
                // Only the length is checked here: "1380013800" (10 characters) is rejected and
                // the toast is shown, while any 11-character string is sent.
                if (!TextUtils.isEmpty(rPhone) && rPhone.length() == 11) {
                    // The third argument separates accepted taps ("0") from rejected ones ("1")
                    // for the same label.
                    MaiDianHelper.m_030010(getApplicationContext(), "点击下一步按钮", "0");
                    checkNumber();
                } else {
                    showToast("手机号输入有误");
                    MaiDianHelper.m_030010(getApplicationContext(), "点击下一步按钮", "1");
                }
                break;
        }
    }

    private void checkNumber() {
        // Closed in both callbacks so the indicator never outlives the request.
        showProgress(mContext);
        ReqParam param = new ReqParam(this);
        final String phone = rPhone;
        param.put("mobile", phone);
        // The handler passes on the number that was sent, even if the field was edited in the
        // meantime.
        HttpClientUtils.post("C3000/M3017", param, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers,
                                  org.json.JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgress();
                TradingPasswordResponse resp = new TradingPasswordResponse(AssetsTradingPasswordActivity.this);
                resp.parse(json);
                if (resp.msgCode == 1) {
                    // Passes the number sent, the server's sign and request code 58 to the next
                    // screen.
                    AssetsSetTranPwdActivity.startToActivity(AssetsTradingPasswordActivity.this, phone, resp.sign, 58);
                } else {
                    // On a non-1 code the user stays here with the entered number intact and sees
                    // the server's message.
                    showToast(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers,
                                  Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                reportNetError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code only, whatever the request code, and still hands the result
        // to the superclass afterwards.
        if (resultCode == 59) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
