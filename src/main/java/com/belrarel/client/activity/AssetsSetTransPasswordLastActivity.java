/*
 * Collects the current login password and a new transaction password, checks the new one's trimmed
 * length, encrypts both with RSAUtil and posts them with the auth code, mobile and sign passed in
 * from the previous step. startToActivity packs those values into a Bundle that onCreate reads
 * back, and bindViews wires the fields to onClick. On submit, a MyPublicKeyOperatorHelper gets
 * progress callbacks and is handed, through lift, the Observable from submitObserver, whose body
 * sends the request. Each submit tap and each server outcome is reported through putActionPoint.
 * The isTestUnitDebug flag, set by testUnitDebug, suppresses the progress bar, the network call
 * and super.onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableThinEditText;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;

/**
 * 类描述 第二次设置交易密码页面
 */
public class AssetsSetTransPasswordLastActivity extends BaseActivity {

    /**
     * Filled, along with mobile and sign, from the launching Bundle in onCreate and posted
     * unchanged as the code, mobile and sign parameters; all three stay null if the activity
     * starts without extras.
     */
    private String authCode;
    private CleanableThinEditText loginPasswordEt;// 登陆密码输入框
    private CleanableThinEditText newBusinessPassword;// 交易密码输入框
    private String mobile;
    private String sign;
    /**
     * Event name sent with every putActionPoint report, so all submit-related reports share one
     * label.
     */
    private static final String NEXT_STEP_STRING = "点击下一步按钮";
    // 明密文切换
    protected boolean isHidden = true;
    // 显示交易密码的图标
    private ImageView mShowPwdIcon;

    // 登录密码提示语
    private TextView mLoginPwdLabel;
    // 交易密码提示语
    private TextView mTransferPwdLabel;

    boolean isTestUnitDebug;// 打开测试单元开关

    /**
     * The Bundle keys auth_code, mobile and sign must match the ones onCreate reads; resultCode is
     * passed straight to Util.xStartActivityForResult.
     */
    public static void startToActivity(Activity activity, String authCode,
            String mobile, String sign,int type, int resultCode) {
        Bundle paramBundle = new Bundle();
        paramBundle.putString("auth_code", authCode);
        paramBundle.putString("mobile", mobile);
        paramBundle.putString("sign", sign);
        paramBundle.putInt("type", type);
        Util.xStartActivityForResult(activity,
                AssetsSetTransPasswordLastActivity.class, paramBundle,
                resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_set_business_password);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // With no extras the three request fields keep their null defaults rather than failing
        // here.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            authCode = bundle.getString("auth_code");
            mobile = bundle.getString("mobile");
            sign = bundle.getString("sign");
        }
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.assets_set_business_password_back)
                .setOnClickListener(this);
        // The edit-text click listeners exist only so onClick can send a tracking event for each
        // field tap.
        loginPasswordEt = (CleanableThinEditText) findViewById(R.id.assets_set_business_login_password);
        loginPasswordEt.setOnClickListener(this);
        newBusinessPassword = (CleanableThinEditText) findViewById(R.id.assets_set_business_new_businessPassword);
        newBusinessPassword.setOnClickListener(this);
        mLoginPwdLabel = (TextView) findViewById(R.id.login_pwd_label);
        mTransferPwdLabel = (TextView) findViewById(R.id.jiaoyi_pwd_label);
      
        TextView submit = (TextView) findViewById(R.id.assets_set_business_password_submit);
        submit.setOnClickListener(this);
        mShowPwdIcon = (ImageView) findViewById(R.id.iv_jiaoyi_pwd_show);
        mShowPwdIcon.setOnClickListener(this);
        
        // The label acts as a placeholder: one typed character hides it, and deleting back to
        // empty shows it again; the transaction field below works the same way.
        loginPasswordEt.addTextChangedListener(new LocalTextWatcher() {
            @Override
            public void afterTextChange(CharSequence temp) {
                if (TextUtils.isEmpty(temp.toString())) {
                    mLoginPwdLabel.setVisibility(View.VISIBLE);
                    
                } else {
                    mLoginPwdLabel.setVisibility(View.GONE);
                    
                }

            }
        });

        newBusinessPassword.addTextChangedListener(new LocalTextWatcher() {
            @Override
            public void afterTextChange(CharSequence temp) {
                if (TextUtils.isEmpty(temp.toString())) {
                    mTransferPwdLabel.setVisibility(View.VISIBLE);
                   
                } else {
                    mTransferPwdLabel.setVisibility(View.GONE);
                   
                }

            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.assets_set_business_password_back:
            backUpByRightOut();
            break;
        case R.id.assets_set_business_login_password:
            MaiDianHelper.M_030012(getApplicationContext(), "点击登录密码输入框", "",
                    "");
            break;
        case R.id.assets_set_business_new_businessPassword:
            MaiDianHelper.M_030012(getApplicationContext(), "点击交易密码输入框", "",
                    "");
            break;
        case R.id.iv_jiaoyi_pwd_show:
            // The current isHidden is passed in and setIsHidden flips the field afterwards, so
            // each tap alternates between masked and visible text.
            setIsHidden(isHidden, newBusinessPassword, mShowPwdIcon);
            break;
        case R.id.assets_set_business_password_submit:

            // Reported before validation so rejected taps are recorded too; with both fields
            // filled, type 5 sends the pair ("2", "2").
            putActionPoint(loginPasswordEt, newBusinessPassword, 5);

            // Length is measured on the trimmed text, the same value that is submitted. For
            // example, " 12345 " counts as "12345", which is 5.
            if (newBusinessPassword.getText().toString().trim().length() >= 6
                    && newBusinessPassword.getText().toString().trim().length() <= 20) {
                // Both values are trimmed before they are encrypted; the helper field may still be
                // null here, and submit then creates one.
                submit(myPublicKeyOperatorHelper, loginPasswordEt.getText()
                        .toString().trim(), newBusinessPassword.getText()
                        .toString().trim());

            } else {
                // Reached for trimmed lengths outside 6 to 20, for example 5 or 21 characters.
                this.showToast("交易密码需6-20位字符");
            }

            break;
        default:
            break;
        }
    }

    /**
     * The isHidden parameter shadows the field. When it is true (text masked), the field switches
     * to the visible-password variation with icon_see; when false, it returns to masked text with
     * icon_secret.
     */
    protected void setIsHidden(boolean isHidden,
            CleanableThinEditText newBusinessPassword, ImageView mshowPwdIcon) {
        if (!isHidden) {
            newBusinessPassword
                    .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
            mshowPwdIcon.setImageResource(R.drawable.icon_secret);
        } else {
            newBusinessPassword
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            mshowPwdIcon.setImageResource(R.drawable.icon_see);
        }
        // Puts the caret at the end of the text after the input type is changed.
        newBusinessPassword
                .setSelection(newBusinessPassword.getText().toString().length());
        // Stores the opposite of the value passed in, ready for the next tap.
        this.isHidden = !isHidden;
    }

    protected void submit(MyPublicKeyOperatorHelper myPublicKeyOperatorHelper,
            final String loginPassword, final String businessPassword) {
       
        // A helper created here is also kept in the field, which onDestroy releases.
        if(null ==  myPublicKeyOperatorHelper){
            myPublicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
            this.myPublicKeyOperatorHelper = myPublicKeyOperatorHelper;
        }
        
        // Callbacks on the helper: startRxjava shows the progress bar unless in test mode,
        // errorRxJava reports a network error and closes it, and onNext does nothing.
        myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void onNext() {
            }

            @Override
            public void errorRxJava() {
                reportNetError();
                closeProgressBar();
            }

            @Override
            public void startRxjava() {
                if (!isTestUnitDebug) {
                    showProgressBarNew(mContext);
                }
            }
        });

        // The helper receives this activity and the request Observable; network work happens only
        // inside that Observable's body.
        myPublicKeyOperatorHelper.lift(this,
                submitObserver(loginPassword, businessPassword));
    }

    /**
     * 改密Observer
     */
    private Observable submitObserver(final String loginPassword,
            final String businessPassword) {
        // The body ignores its argument and emits nothing to the subscriber; results are handled
        // entirely in the HTTP callbacks below.
        return Observable.create(new Observable.OnSubscribe() {// 改密处理Observer
                    @Override
                    public void call(Object tempObject) {
                        // 单元测试钩子
                        test_Observer();

                        if (!isTestUnitDebug) {
                            ReqParam reqParam = new ReqParam(mContext);
                            reqParam.put("mobile", mobile);
                            reqParam.put("sign", sign);
                            reqParam.put("code", authCode);
                            // Each password is encrypted separately with the public key: the login
                            // password goes out as passwd and the transaction password as cashwd.
                            String pw = RSAUtil.encryptByPublicKey(mContext,
                                    loginPassword);
                            reqParam.put("passwd", pw);
                            String businessPasswordmw = RSAUtil
                                    .encryptByPublicKey(mContext,
                                            businessPassword);
                            reqParam.put("cashwd", businessPasswordmw);
                            HttpClientUtils.post(
                                    "C3000/M3019", reqParam,
                                    new JsonHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode,
                                                Header[] headers,
                                                JSONObject response) {
                                            super.onSuccess(statusCode, headers,
                                                    response);
                                            // The progress bar is closed first on both the success
                                            // and failure paths.
                                            closeProgressBar();
                                            BaseResponse baseResponse = new BaseResponse(
                                                    AssetsSetTransPasswordLastActivity.this);
                                            baseResponse.parse(response);
                                            // msgCode 1 means success: the event is reported with
                                            // type 5, AppData.cashPassword is set to 1, result
                                            // code 58 goes back to the caller, and the screen
                                            // closes with a right-slide animation.
                                            if (baseResponse.msgCode == 1) {
                                                putActionPoint(loginPasswordEt,
                                                        newBusinessPassword, 5);

                                                AppData.cashPassword
                                                        .set(1);
                                                showToast("修改成功");
                                                xBackForResult(58, null);
                                                finish();
                                                overridePendingTransition(
                                                        R.anim.slide_right_in,
                                                        R.anim.slide_right_out);
                                            } else {
                                                // Code -100 is reported as type 1, giving ("1", "");
                                                // any other failure code is reported as type 6,
                                                // giving ("1", "1"); either way the server's msgDesc
                                                // is shown.
                                                if (baseResponse.msgCode == -100) {
                                                    putActionPoint(
                                                            loginPasswordEt,
                                                            newBusinessPassword,
                                                            1);
                                                } else {
                                                    putActionPoint(
                                                            loginPasswordEt,
                                                            newBusinessPassword,
                                                            6);
                                                }
                                                showToast(baseResponse.msgDesc);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode,
                                                Header[] headers,
                                                Throwable throwable,
                                                JSONObject errorResponse) {
                                            super.onFailure(statusCode, headers,
                                                    throwable, errorResponse);
                                            closeProgressBar();
                                            reportNetError();
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * Empty hook called at the start of every request body so tests can override it.
     */
    protected void test_Observer() {

    }

    /**
     * 上报点击下一步按钮的埋点
     */
    protected void putActionPoint(EditText loginPasswordEt,
            EditText newBusinessPassword, int type) {

        // Emptiness is checked on untrimmed text, so a field holding only spaces counts as filled.
        // An empty login field gives ("", "0") whatever the type; otherwise an empty transaction
        // field gives ("0", ""). Only with both fields filled does type pick the pair: 1 gives
        // ("1", ""), 2 gives ("2", ""), 3 gives ("3", ""), 5 gives ("2", "2"), 6 gives ("1", "1"),
        // and any other value, such as 4, reports nothing.
        if (TextUtils.isEmpty(loginPasswordEt.getText().toString())) {

            setActionPoint("", "0");

        } else if (TextUtils.isEmpty(newBusinessPassword.getText().toString())) {
            setActionPoint("0", "");
        } else {

            switch (type) {
            case 1:
                setActionPoint("1", "");
                break;
            case 2:
                setActionPoint("2", "");
                break;
            case 3:
                setActionPoint("3", "");
                break;
            case 5:
                setActionPoint("2", "2");
                break;
            case 6:
                setActionPoint("1", "1");
                break;

            }
        }

    }

    /**
     * Sends the two codes as the third and fourth arguments of M_030012 under NEXT_STEP_STRING.
     */
    private void setActionPoint(String errorType, String errorType2) {
        MaiDianHelper
                .M_030012(mContext, NEXT_STEP_STRING, errorType, errorType2);
    }

    @Override
    protected void onDestroy() {
        if (!isTestUnitDebug)
            super.onDestroy();

        // The helper is released through onDestorty and the field cleared, whether it was set from
        // outside or created by submit.
        if (null != myPublicKeyOperatorHelper) {
            myPublicKeyOperatorHelper.onDestorty();
            myPublicKeyOperatorHelper = null;
        }
    }

    /**
     * Passed into submit by onClick; stays null until submit creates one or it is set from
     * outside.
     */
    MyPublicKeyOperatorHelper myPublicKeyOperatorHelper;

    /**
     * Lets tests turn off the progress bar, the network request and super.onDestroy.
     */
    public void testUnitDebug(boolean b) {
        isTestUnitDebug = b;
    }
}
