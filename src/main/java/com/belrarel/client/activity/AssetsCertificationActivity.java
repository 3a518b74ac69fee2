/*
 * Real-name identity check screen. A "flag" extra of 1 makes the check mandatory: the back button
 * is hidden and the back key is not handled by this screen. On create it fetches "C2000/M2010" to
 * fill the safety note, the daily attempt limit and the safety-page URL. Confirm checks the name
 * and ID number, then submit sets up a MyPublicKeyOperatorHelper callback and passes it the
 * Observable from submitObserver. That Observable RSA-encrypts "name_idcard" and posts it to
 * "C3000/M3002"; on success AppData.idVerified is set to 1 and the screen closes. isTestDebugUnit
 * lets tests skip the progress dialog, the network post and super.onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.belrarel.client.model.CertificationBeforeModel2;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.CertifiCationBeforeResponse;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableThinEditText;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;

// 实名认证
public class AssetsCertificationActivity extends BaseActivity {

    // mustCheckID=1为强制认证身份证号，0为可能取消认证
    protected int mustCheckID = 0;
    /**
     * Shows the safety text from the M2010 response; tapping it opens the page at urlSave.
     */
    private TextView mSafeTv;
    /**
     * Safety page URL from the last M2010 response; it stays null until that response arrives, and
     * turnToBaozhang does nothing while it is empty.
     */
    private String urlSave;
    private TextView mNnmCount;
    private CleanableThinEditText nameEdit, cardEdit;

    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, AssetsCertificationActivity.class);
    }

    /**
     * The flag becomes mustCheckID; 1 makes the check mandatory.
     */
    public static void startToActivity(Activity activity, int flag) {
        Bundle paramBundle = new Bundle();
        paramBundle.putInt("flag", flag);
        Util.xStartActivityByLeftIn(activity, AssetsCertificationActivity.class, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_certification);
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 when "flag" is absent, which leaves the check optional.
            mustCheckID = extras.getInt("flag");
        }
        // Runs after mustCheckID is read, because bindViews uses it to decide whether the back
        // button is visible.
        bindViews();
        requestUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user (status -1) is sent to login and the screen is finished, but refresh
        // still runs later in this same call.
        if (AppData.getLoginStatus() == -1) {
            Util.startLoginToBack(mContext);
            AssetsCertificationActivity.this.finish();
        }
        refresh();
    }

    @Override
    protected void bindViews() {
        ImageView mBackCertification = (ImageView) findViewById(R.id.assets_certification_back);
        final TextView mNameLabel = (TextView) findViewById(R.id.name_lable);
        final TextView mIdLabel = (TextView) findViewById(R.id.id_lable);
        mNnmCount = (TextView) findViewById(R.id.num_count);
        //不能复制的
        nameEdit = (CleanableThinEditText) findViewById(R.id.assets_certification_name);
        cardEdit = (CleanableThinEditText) findViewById(R.id.assets_certification_idcard);
        mSafeTv = (TextView) findViewById(R.id.baoxian);

        Util.setEditTextUnListener(nameEdit);
        Util.setEditTextUnListener(cardEdit);
        mSafeTv.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        cardEdit.setOnClickListener(this);

        mBackCertification.setOnClickListener(this);
        findViewById(R.id.assets_certification_confirm).setOnClickListener(this);
        findViewById(R.id.tv_certificate_mobile).setOnClickListener(this);


        // Both watchers use the label as a hint that is visible only while its field is empty.
        // Deleting the last character shows the label again, and typing one character hides it.
        nameEdit.addTextChangedListener(new LocalTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mNameLabel.setVisibility(View.VISIBLE);
                } else {
                    mNameLabel.setVisibility(View.GONE);
                }
            }
        });
        cardEdit.addTextChangedListener(new LocalTextWatcher() {
            @Override
            public void afterTextChange(CharSequence editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mIdLabel.setVisibility(View.VISIBLE);
                } else {
                    mIdLabel.setVisibility(View.GONE);
                }

            }
        });

        if (isMustCheckID(mustCheckID)) {
            mBackCertification.setVisibility(View.GONE);
        } else {
            mBackCertification.setVisibility(View.VISIBLE);
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every case except the safety text logs M_020014 with its own number from 1 to 5 before
        // acting.
        switch (v.getId()) {
            case R.id.assets_certification_back:
                MaiDianHelper.M_020014(this, 4);
                AssetsCertificationActivity.this.backUpByRightOut();
                break;
            case R.id.tv_certificate_mobile:
                MaiDianHelper.M_020014(this, 5);
                PhoneAlertFactory.showPhoneDialog(AssetsCertificationActivity.this, "50005");
                break;
            case R.id.assets_certification_name:
                MaiDianHelper.M_020014(this, 1);
                break;
            case R.id.assets_certification_idcard:
                MaiDianHelper.M_020014(this, 2);
                break;
            case R.id.baoxian:
                turnToBaozhang(mContext, urlSave);
                break;
            case R.id.assets_certification_confirm:
                MaiDianHelper.M_020014(this, 3);
                // Both fields are read at click time, so checkUserName always sees the current
                // input.
                String userName = Util.getEditTextString(nameEdit);
                String idCard = Util.getEditTextString(cardEdit);
                checkUserName(userName, idCard);
                break;
        }

    }


    protected void turnToBaozhang(Context mContext, String urlSave) {
        AppStatisticsUtil.onEvent(mContext, "50008");
        if (!TextUtils.isEmpty(urlSave)) {
            Bundle bundle = new Bundle();
            BelrarelPublicModel item = new BelrarelPublicModel();
            item.setDetailUrl(urlSave);
            item.setH5PageType(404);
            bundle.putSerializable("data", item);
            H5TransitionActivity.startToActivity(this, bundle);
        }

    }

    /**
     * Checks run in order and stop at the first failure: an empty name opens the keyboard on the
     * name field, an empty ID opens it on the ID field, and a short ID shows a toast. Only then is
     * submit called, with the field helper, which may still be null.
     */
    protected void checkUserName(final String userName, final String idCard) {
        if (TextUtils.isEmpty(userName)) {
            Util.showKeyBoard(nameEdit);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            Util.showKeyBoard(cardEdit);
            return;
        }
        if (!isIdCardValid(idCard)) {
            showToast("身份证号输入错误");
            cardEdit.requestFocus();
            return;
        }
        submit(userName, idCard, myPublicKeyOperatorHelper);
    }

    /**
     * A null helper is replaced by a new one, also kept in the field so onDestroy releases it.
     */
    protected void submit(final String userName, final String idCard, MyPublicKeyOperatorHelper myPublicKeyOperatorHelper) {
        if (myPublicKeyOperatorHelper == null) {
            myPublicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
            this.myPublicKeyOperatorHelper = myPublicKeyOperatorHelper;
        }
        // startRxjava shows progress unless in test mode, and errorRxJava reports a network error
        // and closes progress. onNext does nothing, so the success and failure UI comes from the
        // HTTP handler inside submitObserver.
        myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void startRxjava() {
                if (!isTestDebugUnit) {
                    showProgress(AssetsCertificationActivity.this);
                }
            }

            @Override
            public void onNext() {

            }

            @Override
            public void errorRxJava() {
                reportNetError(AssetsCertificationActivity.this);
                closeProgress();
            }

        });
        // The Observable is not yet subscribed; its request only runs when its OnSubscribe is
        // called on subscription.
        myPublicKeyOperatorHelper.lift(this, submitObserver(userName, idCard));
    }

    protected boolean isIdCardValid(String idCard) {
        // Only the length is checked: a 14-character entry is rejected, and any entry of 15 or
        // more characters passes, whatever its content.
        return idCard.length() >= 15;
    }

    /**
     * test_Observer runs before the test-mode check, so it also runs in tests. The payload is name
     * and ID joined by "_" and encrypted with RSAUtil's public key. Progress is closed in both
     * HTTP callbacks.
     */
    private Observable submitObserver(final String userName, final String idCard) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                test_Observer();

                if (!isTestDebugUnit) {
                    ReqParam param = new ReqParam(AssetsCertificationActivity.this);
                    param.put("cardMsg",
                            RSAUtil.encryptByPublicKey(AssetsCertificationActivity.this, userName + "_" + idCard));
                    HttpClientUtils.post("C3000/M3002", param, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                            super.onSuccess(statusCode, headers, json);
                            closeProgress();
                            CommModelResponse resp = new CommModelResponse(AssetsCertificationActivity.this);
                            resp.parse(json);
                            if (resp.msgCode == 1) {
                                // This global flag is set before the screen closes, so code that
                                // reads it next sees the user as verified.
                                AppData.idVerified.set(1);
                                AssetsCertificationActivity.this.showToast(mContext, "验证成功");
                                AppStatisticsUtil.onEvent(mContext, "50010");
                                AssetsCertificationActivity.this.backUpByRightOut();
                            } else {
                                AssetsCertificationActivity.this.showToast(mContext, resp.msgDesc);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            closeProgress();
                            AssetsCertificationActivity.this.reportNetError(mContext);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs without a progress bar; a non-1 msgCode shows msgDesc, and a network failure calls the
     * no-argument reportNetError.
     */
    private void requestUrl() {
        ReqParam param = new ReqParam(mContext);
        HttpClientUtils.post(mContext, "C2000/M2010", param,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        CertifiCationBeforeResponse resp = new CertifiCationBeforeResponse(
                                mContext);
                        resp.parse(json);
                        if (resp.msgCode == 1) {
                            authResult(resp);
                        } else {
                            showToast(mContext, resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        reportNetError();
                    }
                });
    }

    /**
     * For example, getNum 3 gives "每天最多认证3次". urlSave is replaced by each successful response.
     */
    protected void authResult(CertifiCationBeforeResponse resp) {
        CertificationBeforeModel2 item = resp.certifiCationBeforeModel;
        mSafeTv.setText(item.getSafelyExplain());
        mNnmCount.setText("每天最多认证" + item.getNum() + "次");
        urlSave = item.getSafelyUrl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an optional check takes the back key, closing the screen with the right-out
        // animation and returning true. In every other case the method returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isMustCheckID(mustCheckID)) {
                AssetsCertificationActivity.this.backUpByRightOut();
                return true;
            }
        }
        return false;
    }

    /**
     * 1 gives true; 0 or any other value gives false.
     */
    public boolean isMustCheckID(int mustCheckID) {
        return mustCheckID == 1;
    }

    /**
     * Created on demand in submit when null, and released and cleared in onDestroy.
     */
    MyPublicKeyOperatorHelper myPublicKeyOperatorHelper = null;
    /**
     * Set through setTestDebugUnit; when true, progress display, the certification post and
     * super.onDestroy are skipped.
     */
    protected boolean isTestDebugUnit;

    public void setTestDebugUnit(boolean testDebugUnit) {
        isTestDebugUnit = testDebugUnit;
    }

    protected void test_Observer() {
        XLog.d("test_Observer run");
    }

    @Override
    protected void onDestroy() {
        // The helper is released whether or not super.onDestroy ran.
        if (!isTestDebugUnit)
            super.onDestroy();
        if (myPublicKeyOperatorHelper != null) {
            myPublicKeyOperatorHelper.onDestorty();
            myPublicKeyOperatorHelper = null;
        }
    }
}
