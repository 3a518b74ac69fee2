/*
 * Hosts either the login or the register fragment in one container, chosen by the boolean
 * "isLogin" extra, and closes itself once the login status reads 1 or a LoginBean arrives on the
 * RxBus. At creation it also posts a content request, and a successful reply fills texts and
 * dialog settings into the fragment held in loginBaseFragment, which onAttachFragment records. The
 * back key and a LoginBackBean event both go through backEventListener. That method opens the main
 * activity group when the launching intent carries the value 101, and otherwise leaves with the
 * right-out transition. The RxBus subscription lives from onCreate until onDestroy.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.LoginBaseFragment;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.client.fragment.RegisterFragment;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.RegistImgResponse;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.rxjavaBean.LoginBackBean;
import com.belrarel.client.utils.rxjavaBean.LoginBean;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Function : 用户登录/注册
 */
public class LoginOrRegistActivity extends BaseActivity {
    /**
     * Texts from the last successful content reply; null until that reply arrives.
     */
    public String contentOne;
    public String contentTwo;

    /**
     * Set by onAttachFragment, so it refers to the most recently attached fragment; the content
     * reply and onPause both act on it.
     */
    LoginBaseFragment loginBaseFragment;
    Subscription mRxSubscrpition;

    @Override
    protected void onResume() {
        super.onResume();
        // A status of 1 means the user counts as logged in, so coming back to this screen in that
        // state closes it.
        if (AppData.getLoginStatus() == 1) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginmanager);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        getCmsInfo();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // getExtras is read without a null check, so callers must start this activity with a
        // bundle; a missing "isLogin" key reads as false and shows the register page.
        Bundle bundle = getIntent().getExtras();
        boolean isLogin = bundle.getBoolean("isLogin");
        if (isLogin) {
            // replace keeps a single fragment in the container, tagged "login" or "register".
            transaction.replace(R.id.loginmangerContent, new LoginFragment(), "login").commit();
        } else {
            transaction.replace(R.id.loginmangerContent, new RegisterFragment(), "register").commit();
        }

        initRxJava();

    }

    @Override
    protected void onPause() {
        super.onPause();
        loginBaseFragment.onPause();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every attached fragment is cast, so only LoginBaseFragment subclasses may be attached to
        // this activity.
        loginBaseFragment = (LoginBaseFragment) fragment;
    }

    @Override
    protected void bindViews() {

    }

    /**
     * 监听点击事件
     *
     * @param v
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    private void initRxJava() {
        // Every object sent on the bus reaches this callback; only LoginBean and LoginBackBean are
        // acted on, and all others are ignored.
        mRxSubscrpition = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof LoginBean) {
                    LoginOrRegistActivity.this.finish();
                } else if (o instanceof LoginBackBean) {
                    backEventListener();
                }
            }
        });
    }

    /**
     * 返回键按下时执行返回逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed; other keys return false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            backEventListener();
            return true;
        }
        return false;
    }

    public void backEventListener(){
        boolean flag = isTurnToMainFlag();
        if (flag) {
            MainActivityGroup.startToActivity(this);
        } else {
            backUpByRightOut();
        }
    }

    /**
     * 判断强制跳转flag
     * @return
     */
    private boolean isTurnToMainFlag() {
        boolean flag = false;
        // True when either the intent flags equal 101 exactly or the "flag" int extra is 101; with
        // no extra the default -1 keeps it false.
        if (getIntent().getFlags() ==
                101 || getIntent().getIntExtra("flag", -1) == 101) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from calling finish or backEventListener after the
        // activity is destroyed.
        if (mRxSubscrpition != null && !mRxSubscrpition.isUnsubscribed()) {
            mRxSubscrpition.unsubscribe();
        }
    }

    private void getCmsInfo() {
        ReqParam param = new ReqParam(this);
        HttpClientUtils.post(this, "C2000/M2009", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                RegistImgResponse regist = new RegistImgResponse(LoginOrRegistActivity.this);
                regist.parse(response);
                // Only msgCode 1 applies the reply; any other code, and any failure, leaves the
                // fragment's texts unchanged.
                if (regist.msgCode == 1) {
                    contentOne = regist.contentOne;
                    // The first text goes only to a register fragment, while the safety text and
                    // the dialog settings go to whichever fragment is current.
                    if (loginBaseFragment instanceof RegisterFragment) {
                        loginBaseFragment.setmRegistOneDesc(contentOne);
                    }
                    /*设置安全理念提示*/
                    contentTwo = regist.contentTwo;
                    loginBaseFragment.setmSafetyTwoDesc(contentTwo);
                    /*是否显示提示对话框*/
                    loginBaseFragment.setIsShowDialogType(regist.confirmStatus);
                    /*提示对话框的内容*/
                    loginBaseFragment.setConfirmContent(regist.confirmContent);
                }
            }

            @Override
            public void onFailure(int state, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(state, headers, throwable, errorResponse);
            }
        });
    }


}
