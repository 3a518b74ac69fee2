/*
 * Asks the user to re-enter their password, and on server confirmation opens
 * GesturePasswordActivity and finishes. Submit stays disabled while the field is empty. A submit
 * installs start and error callbacks on a MyPublicKeyOperatorHelper and hands it the observable
 * from veirfyHttpObserver. Subscribing to that observable runs test_Observer and, outside test
 * mode, requestServer, which posts the username and the RSA-encrypted password to "C2000/M2004".
 * The isTestDebugUnit flag set by setTestDebugUnit skips the network call, the start-callback
 * progress and super.onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableEditText;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 验证密码  手势设置前的验证密码
 */
public class VerifyPwdActivity extends BaseActivity {

    private CleanableEditText mPassword;
    private TextView mSubmit;

    public static void startToActivity(Activity mActivity) {
        Util.xStartActivity(mActivity, VerifyPwdActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifypwd);
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mPassword = (CleanableEditText) findViewById(R.id.password);
        // afterTextChanged reads mSubmit, which is assigned a few lines below; this works because
        // the callback only fires on later edits.
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field greys out and disables submit; any text re-enables it with the
                // normal selector background.
                if (TextUtils.isEmpty(Util.getEditTextString(mPassword))) {
                    mSubmit.setBackgroundResource(R.drawable.com_button_unavailable);
                    mSubmit.setEnabled(false);
                } else {
                    mSubmit.setEnabled(true);
                    mSubmit.setBackgroundResource(R.drawable.com_button_selector);
                }
            }
        });
        mSubmit = (TextView) findViewById(R.id.submit);
        // Starts disabled because the field starts empty and the watcher has not fired yet.
        mSubmit.setEnabled(false);
        mSubmit.setOnClickListener(this);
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
                // Passes the field, which is null on the first tap, so submitPostServer creates
                // and stores a helper; later taps reuse it and replace its callbacks.
                submitPostServer(myPublicKeyOperatorHelper);
                break;
        }
    }

    /**
     * Created lazily on the first submit and released in onDestroy.
     */
    MyPublicKeyOperatorHelper  myPublicKeyOperatorHelper;

    @Override
    protected void onDestroy() {
        // In test mode super.onDestroy is skipped, but the helper is still released below.
        if (!isTestDebugUnit) {
            super.onDestroy();
        }
        if (myPublicKeyOperatorHelper != null) {
            myPublicKeyOperatorHelper.onDestorty();
            myPublicKeyOperatorHelper = null;
        }
    }

    /**
     * A null helper is replaced with a new one, kept in the field that onDestroy releases. The
     * progress indicator shows only outside test mode and when mContext is non-null. An error
     * reports a network problem and closes the progress indicator.
     */
    public void submitPostServer(MyPublicKeyOperatorHelper publicKeyOperatorHelper) {
        MyPublicKeyOperatorHelper  helper = publicKeyOperatorHelper;
        if (helper == null) {
             helper = new MyPublicKeyOperatorHelper();
             myPublicKeyOperatorHelper = helper;
        }
        // Replaces any callbacks set by an earlier submit on the same helper.
        helper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void startRxjava() {
                if (!isTestDebugUnit) {
                    if (mContext != null) {
                        showProgress(mContext);
                    }
                }
            }

            @Override
            public void onNext() {
            }

            @Override
            public void errorRxJava() {
                reportNetError( VerifyPwdActivity.this);
                closeProgress();
            }
        });
        // Observable.create is cold, so nothing is requested until the helper subscribes to the
        // returned observable.
        helper.lift(this, veirfyHttpObserver());
    }

    /**
     * The subscriber never receives onNext, onError or onCompleted here; the outcome is handled
     * entirely in requestServer's HTTP callbacks.
     */
    Observable veirfyHttpObserver() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Runs on every subscription, even in test mode; it is empty here and protected,
                // so subclasses can hook in.
                test_Observer();
                if (!isTestDebugUnit){
                    requestServer();
                }
            }
        });
    }

    void requestServer(){
        ReqParam req = new ReqParam(mContext);
        req.put("username", AppData.userName.get());
        // The password is RSA-encrypted with the public key before it goes into the request, so
        // the clear text is never put into the params.
        req.put("passwd", RSAUtil.encryptByPublicKey(mContext, Util.getEditTextString(mPassword)));


        // Progress is shown before the post, and each HTTP callback closes it.
        showProgress(mContext);
        HttpClientUtils.post(mContext, "C2000/M2004", req, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                CommModelResponse resp = new CommModelResponse(mContext);
                resp.parse(response, UserInfo.class);
                // msgCode 1 means the password was accepted; any other code shows a fixed
                // wrong-password toast and ignores msgDesc.
                if (resp.msgCode == 1) {
                    Intent it = new Intent(VerifyPwdActivity.this,GesturePasswordActivity.class);
                    it.setFlags(21);
                    startActivity(it);
                    // Finishing means back from the gesture screen does not return to this
                    // password prompt.
                    finish();
                } else {
                    showToast(mContext,"密码输入错误");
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

    /**
     * Defaults to false; setTestDebugUnit is protected so tests or subclasses can switch off the
     * network call, progress and super.onDestroy.
     */
    private boolean isTestDebugUnit = false;
    protected void setTestDebugUnit(boolean value) {
        isTestDebugUnit = value;
    }
    protected void test_Observer() {
    }
}
