/*
 * Shows an image captcha fetched from the server for a mobile number and hands the user's typed
 * code back to the calling screen once the server accepts it. startToActivity launches the screen
 * for a result, and onCreate reads the mobile, binds the views and at once requests the first
 * image. onClick sends refresh to getCheckCodeFromServer and confirm to checkImageVerCode2. On
 * acceptance, checkImageVerCode2 sets result 101 with a "captcha" extra and leaves; on rejection
 * it shows the server message and loads a new image. A text watcher hides the hint while the input
 * holds any non-blank text.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.RegisterCaptchaResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.Base64;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisterVerifyCaptchaActivity extends BaseActivity {
    private ImageView mImgCaptcha;
    private TextView mTvHint;
    private EditText mEditText;
    private String mobile;

    /**
     * Request code 100 goes to Util.xStartActivityForResult; the caller's result handler gets
     * result code 101 and the "captcha" extra only from the accepted path in checkImageVerCode2.
     */
    public static  void startToActivity(Activity activity,String mobile){
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        Util.xStartActivityForResult(activity, RegisterVerifyCaptchaActivity.class, bundle, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_verify_captcha);
        // A touch outside a dialog-styled window does not dismiss the screen, so the only result
        // is the one set by the confirm path.
        setFinishOnTouchOutside(false);
        Bundle extras = getIntent().getExtras();
        // With no extras, mobile stays null, and both requests below read it as it is.
        if(extras!=null) mobile = extras.getString("mobile");
        bindViews();
        // Runs after bindViews because the response handler writes into mImgCaptcha.
        getCheckCodeFromServer();
    }

    @Override
    protected void bindViews() {
        mImgCaptcha = (ImageView) findViewById(R.id.img_captaha);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mEditText = (EditText) findViewById(R.id.et_captcha);

        // A tap on the input field only records an analytics event in onClick; this activity is
        // the click listener for all three views.
        mEditText.setOnClickListener(this);
        findViewById(R.id.confirm_captaha).setOnClickListener(this);
        findViewById(R.id.img_captaha_refersh).setOnClickListener(this);

        // watcher is assigned by a field initializer, so it already exists when onCreate calls
        // bindViews.
        mEditText.addTextChangedListener(watcher);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_captaha_refersh: // 刷新
                AppStatisticsUtil.onEvent(mContext, "40263");
                getCheckCodeFromServer();
                break;
            case R.id.et_captcha:
                AppStatisticsUtil.onEvent(mContext, "40262");
                break;
            case R.id.confirm_captaha: // 确认
                AppStatisticsUtil.onEvent(mContext, "40261");
                checkImageVerCode2();
                break;
        }
    }

    private void getCheckCodeFromServer() {
        ReqParam param = new ReqParam(this);
        param.put("mobile", mobile);
        param.put("type",1);

        HttpClientUtils.post("C2000/M2012", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                RegisterCaptchaResponse resp = new RegisterCaptchaResponse(RegisterVerifyCaptchaActivity.this);
                resp.parse(response);
                // Only msgCode 1 changes the image; any other code leaves the previous image in
                // place and shows nothing.
                if (resp.msgCode == 1) {
                    // imgStream carries Base64 text, and flag 0 selects default decoding. If the
                    // decoded bytes are not a valid image, the decode returns null and a
                    // placeholder drawable is shown instead.
                    byte[] buffer= Base64.decode(resp.imgStream, 0);
                    Bitmap bitmap= BitmapFactoryInstrumentation.decodeByteArray(buffer,0,buffer.length);
                    if (bitmap == null) {
                        mImgCaptcha.setImageResource(R.drawable.but_yanzhengma);
                        return;
                    }
                    mImgCaptcha.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On a network failure the error is reported and the current image stays.
                reportNetError();
            }
        });
    }

    private void checkImageVerCode2() {
        ReqParam param = new ReqParam(this);
        param.put("mobile",mobile);
        // The input is trimmed first, so " ab12 " is sent as "ab12".
        param.put("imgCode",mEditText.getText().toString().trim());

        HttpClientUtils.post("C2000/M2013", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                BaseResponse resp = new BaseResponse(RegisterVerifyCaptchaActivity.this);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("captcha",mEditText.getText().toString().trim());
                    // Result 101 is what the caller checks; backUpByRightOut then leaves the
                    // screen.
                    setResult(101, intent);
                    backUpByRightOut();
                }else{
                    showToast(resp.msgDesc);
                    // A rejected code triggers a fresh image, so each retry is checked against a
                    // new captcha.
                    getCheckCodeFromServer();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                reportNetError();
            }
        });
    }

    LocalTextWatcher watcher = new LocalTextWatcher() {
        @Override
        public void afterTextChange(CharSequence temp) {
            // Whitespace-only input trims to length 0, so the hint stays visible.
            if (mEditText.getText().toString().trim().length() > 0) {
                mTvHint.setVisibility(View.GONE);
            } else {
                mTvHint.setVisibility(View.VISIBLE);
            }
        }
    };
}
