/*
 * Runs the payment confirmation screen for a bank-card fast payment: it shows the order and card
 * details, asks for a phone number and SMS code, and ends by returning a result bundle under
 * request code 2001. onCreate copies the launch extras into fields, and bindViews fills the views
 * from them. Tapping the get-code view with an 11-character phone starts the countdown and,
 * through MyPublicKeyOperatorHelper, runs an Observable that posts to "fastMoneyPay/sendCode" and
 * keeps the returned payToken. Submit posts the code with that payToken to "fastMoneyPay/toPay".
 * Both the hardware back key and the title back icon finish with a "cancel" result.
 * isTextDebugMode suppresses progress dialogs, the sendCode request and super.onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.R99BillCodeResponse;
import com.belrarel.client.utils.AnnotationRes.BankLimitIconRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.RegisterAuthCodeView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class RechargeFastMoneyActivity extends BaseActivity {
    private TextView cardTv;
    private TextView idcardTv;
    private ImageView back;
    private EditText mobileTv;
    /**
     * Trimmed phone text, refreshed by the text watcher on every edit of either field.
     */
    private String mobile;
    private EditText codeTv;
    ImageView bankIcon;
    private String bankIconUrl;
    private String cardPoint;
    private String code;
    /**
     * Stays null until a sendCode response with msgCode 1 arrives; submitRecharge sends whatever
     * value it holds at that moment.
     */
    private String payToken;
    private TextView submit;
    /**
     * Read from the extras and stripped of commas in bindViews, so "1,200.00" is sent as
     * "1200.00".
     */
    private String money;
    private String realName;
    private TextView usernameTv;
    private TextView moneyTv;
    /**
     * Full card number as received; the screen shows only its last four digits, and each request
     * sends it RSA-encrypted.
     */
    private String card;
    private TextView cardTypeTv;
    private String cardName;
    private String orderId;
    private String idNo;
    /**
     * A value of 0 means no saved bank card, and both requests then leave the userBankId parameter
     * out.
     */
    private long userBankId;
    private String phone;
    int from = 0;
    protected boolean isUnBuildBankCard;
    private TextView mFastChanelPointTv;
    /**
     * Null until the first get-code request creates it; onDestroy releases it and sets it back to
     * null.
     */
    MyPublicKeyOperatorHelper myPublicKeyOperotorHelper;
    private RegisterAuthCodeView mGetCodeView;

    public static void startToActivity(Activity activity, Bundle params, int requestCode) {
        Util.xStartActivityForResult(activity, RechargeFastMoneyActivity.class, params, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_fast_money_new);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // Each getString call with a default turns a missing key into "", but the ones without a
        // default (bankIconUrl, cardPoint, phone) can stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            realName = bundle.getString("realName", "");
            money = bundle.getString("money", "");
            card = bundle.getString("card", "");
            cardName = bundle.getString("cardName", "");
            orderId = bundle.getString("orderId", "");
            idNo = bundle.getString("idNo", "");
            userBankId = bundle.getLong("userBankId");
            bankIconUrl = bundle.getString("bankIconUrl");
            cardPoint = bundle.getString("cardPoint");
            phone = bundle.getString("phone");
            from = bundle.getInt("from");
            isUnBuildBankCard = bundle.getBoolean("userBuildCard");
        }
        // bindViews calls money.replace, so it relies on the extras having been present to set
        // money.
        bindViews();
    }

    @Override
    protected void bindViews() {


        findViewById(R.id.titlePhoneIcon).setOnClickListener(this);
        mFastChanelPointTv = (TextView) findViewById(R.id.mFastChanelPointTv);
        bankIcon =  (ImageView) findViewById(R.id.assetsWithdrawEditCardIcon);
        back = (ImageView) findViewById(R.id.recharge_99bill_back);
        moneyTv = (TextView) findViewById(R.id.r9b_money);
        usernameTv = (TextView) findViewById(R.id.r9b_username);
        cardTv = (TextView) findViewById(R.id.r9b_card);
        cardTypeTv = (TextView) findViewById(R.id.r9b_card_type);
        idcardTv = (TextView) findViewById(R.id.r9b_idcard);
        mobileTv = (EditText) findViewById(R.id.r9b_mobile);
        codeTv = (EditText) findViewById(R.id.r9b_code);
        mGetCodeView = (RegisterAuthCodeView) findViewById(R.id.r9b_get_code);
        submit = (TextView) findViewById(R.id.r9b_submit);
        back.setOnClickListener(this);
        codeTv.setOnClickListener(this);
        mGetCodeView.setOnClickListener(this);
        submit.setOnClickListener(this);
        mobileTv.setOnClickListener(this);
        // Commas are removed before formatting so that Util.formatNumb and the requests both get a
        // plain numeric string.
        mFastChanelPointTv.setText(cardPoint);

        money = money.replace(",", "");

        moneyTv.setText(Util.formatNumb(money));
        usernameTv.setText(realName);
        cardTv.setText(getCardNo(card));
        cardTypeTv.setText(cardName);
        idcardTv.setText(idNo);
        // A phone passed in the extras prefills the field; otherwise the user types it.
        if (TextUtils.isEmpty(phone)) {
        } else {
            mobileTv.setText(phone);
        }
        // Listeners are attached after the prefill, so setting the phone does not run
        // switchButton; submit keeps its initial state until the user edits a field.
        mobileTv.addTextChangedListener(textWatcher);
        codeTv.addTextChangedListener(textWatcher);
        // The countdown lasts 60 * 1000 ms; the listener below greys the view when it reports 60
        // and restores the normal background when it reaches 0.
        mGetCodeView.setTextBefore("获取验证码").setTextAfter("剩余").setLength(60 * 1000);
        mGetCodeView.setTimerChangeListener(new RegisterAuthCodeView.TimerChangeListener() {
            @Override
            public void listener(long defindTime) {
                if(defindTime == 60 ){
                    mGetCodeView.setBackgroundResource(R.drawable.com_button_unavailable);
                }else if(defindTime == 0){
                    mGetCodeView.setBackgroundResource(R.drawable.but_yanzhengma);
                }
            }
        });
        setViewImage(bankIcon,bankIconUrl, BankLimitIconRes.class);
    }

    /**
     * Returns the last four digits for display. The length is checked before spaces are removed,
     * so "6222 0000 1234 5678" becomes "6222000012345678" and yields "5678", while an input of
     * four characters or fewer comes back unchanged, spaces included.
     */
    private String getCardNo(String cardno) {
        String shortNum = "";
        if (cardno.length() > 4) {
            cardno = cardno.replace(" ", "");
            shortNum = cardno.substring(cardno.length() - 4);
        } else {
            shortNum = cardno;
        }
        return shortNum;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            XLog.d("RechargeFastMoneyActivity -- onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            XLog.d("RechargeFastMoneyActivity -- beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read on each edit, so clearing either one disables submit again.
            mobile = mobileTv.getText().toString().trim();
            code = codeTv.getText().toString().trim();
            switchButton(mobile, code);
        }
    };

    protected void switchButton(String mobile, String code) {
        // Submit is enabled only when both trimmed fields are non-empty; the phone's length is not
        // checked here.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.titlePhoneIcon:
                PhoneAlertFactory.showPhoneDialog(RechargeFastMoneyActivity.this);
                break;
            case R.id.recharge_99bill_back:
                // The back icon behaves like the hardware back key in onKeyDown, with the same
                // argument.
                showDialogForNoInputodes(TextUtils.isEmpty(codeTv.getText().toString().trim()));
                break;
            case R.id.r9b_code:
                MaiDianHelper.m_030005(getApplicationContext(), "点击验证码输入框");
                break;
            case R.id.r9b_get_code:
                getCodeOnClick(isUnBuildBankCard,mobileTv,codeTv);
                break;
            case R.id.r9b_submit:
                MaiDianHelper.m_030005(getApplicationContext(), "点击确认支付按钮");
                submitRecharge();
                break;
            default:
                break;
        }
    }

    /**
     * startTimer runs first and does nothing unless the phone has 11 characters, but the analytics
     * event below is sent either way.
     */
    protected void getCodeOnClick(boolean isUnBuildBankCard, EditText mobileTv, EditText codeTv) {
        startTimer(mobileTv, codeTv);
        m030005(isUnBuildBankCard, mobileTv);
    }

    private void m030005(boolean isUnBuildBankCard, EditText mobileTv) {
        // The first flag is "0" when the phone has exactly 11 characters and "1" otherwise; the
        // second is "1" when isUnBuildBankCard is set. For example, a 10-digit phone with a saved
        // card sends "1", "0".
        if (mobileTv.getText().toString().length() == 11) {
            if (isUnBuildBankCard) {
                MaiDianHelper.m_030005(getApplicationContext(), "点击获取验证码按钮", "0", "1");
            } else {
                MaiDianHelper.m_030005(getApplicationContext(), "点击获取验证码按钮", "0", "0");
            }
        } else {
            if (isUnBuildBankCard) {
                MaiDianHelper.m_030005(getApplicationContext(), "点击获取验证码按钮", "1", "1");
            } else {
                MaiDianHelper.m_030005(getApplicationContext(), "点击获取验证码按钮", "1", "0");
            }
        }
    }


    private void startTimer(EditText mobileTv, EditText codeTv) {
        // Spaces count toward the 11 here, although the requests strip spaces from the phone
        // before sending it.
        if (mobileTv.getText().toString().length() == 11) {
            codeTv.requestFocus();
            mGetCodeView.setBackgroundResource(R.drawable.com_button_unavailable);
            mGetCodeView.startTimerCount();
            // The field is passed in: null on the first tap, so startGetVertifyCode creates the
            // helper; later taps reuse the same helper and replace its callback.
            startGetVertifyCode(card, myPublicKeyOperotorHelper);
        }
    }

    protected void startGetVertifyCode(String cardNo, MyPublicKeyOperatorHelper rxOperatorHelper) {
        // With an empty card number no request is made, even though startTimer has already started
        // the countdown.
        if (!TextUtils.isEmpty(cardNo)) {
            MyPublicKeyOperatorHelper publicKeyOperatorHelper = rxOperatorHelper;
            // With no helper passed in, a new one is created and kept in the field that onDestroy
            // releases.
            if (publicKeyOperatorHelper == null) {
                publicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
                myPublicKeyOperotorHelper = publicKeyOperatorHelper;
            }
            publicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
                @Override
                public void startRxjava() {
                    // The progress dialog opened here is closed again by httpToGetCode before it
                    // posts, or by errorRxJava on failure.
                    if (!isTextDebugMode) {
                        showProgress(RechargeFastMoneyActivity.this);
                    }
                }

                @Override
                public void onNext() {

                }

                @Override
                public void errorRxJava() {
                    reportNetError(RechargeFastMoneyActivity.this);
                    closeProgress();
                }
            });
            // lift takes this activity and the Observable; the Observable's subscribe body is what
            // issues the sendCode request.
            publicKeyOperatorHelper.lift(this, getVertifyCodeObserver());
        }
    }

    /**
     * 测试辅助类--测试RxJava异步调用的中回调执行结果
     */
    public void test_Observer() {

    }

    /**
     * The subscriber is never given onNext or onCompleted; subscribing only runs the test hook
     * and, outside debug mode, the sendCode request.
     */
    private Observable getVertifyCodeObserver() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                test_Observer();
                if (!isTextDebugMode) {
                    httpToGetCode();
                }
            }
        });
    }

    protected void httpToGetCode() {
        // The helper's progress dialog is closed before posting; the JSON handler then closes its
        // own progress bar when the response arrives.
        closeProgress();
        //先加密卡号
        ReqParam paramItem = new ReqParam(RechargeFastMoneyActivity.this);
        // card keeps the plain number; it is RSA-encrypted for each request, and submitRecharge
        // also sends it encrypted as card_no.
        paramItem.put("card_no", RSAUtil.encryptByPublicKey(mContext, card));
        paramItem.put("money", money);
        paramItem.put("orderId", orderId);
        if (userBankId != 0) {
            paramItem.put("userBankId", userBankId);
        }
        // Spaces are stripped here, so "138 0000 0000" is sent as "13800000000".
        paramItem.put("phone", mobileTv.getText().toString().replace(" ", ""));
        HttpClientUtils.post(RechargeFastMoneyActivity.this, "fastMoneyPay/sendCode", paramItem, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                R99BillCodeResponse res = new R99BillCodeResponse(
                        RechargeFastMoneyActivity.this);
                res.parse(response);
                // Only msgCode 1 stores a payToken; any other code shows msgDesc and leaves the
                // previous token, if any, in place.
                if (res.msgCode == 1) {
                    payToken = res.payToken;
                } else {
                    showToast(RechargeFastMoneyActivity.this.mContext, res.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // A network failure leaves payToken unchanged, and the countdown keeps running.
                reportNetError();

            }
        });
    }

    private void submitRecharge() {
        // The loading dialog is made non-cancellable so the user cannot dismiss it while the
        // payment request is still running.
        showSafetyLoadingProgress(RechargeFastMoneyActivity.this.mContext);
        //设置加载框不消失
        if (showDialogProgressFactory != null) {
            showDialogProgressFactory.setCancelable(false);
        }
        ReqParam paramItem = new ReqParam(RechargeFastMoneyActivity.this);
        // The code is sent untrimmed, although switchButton checks the trimmed value.
        paramItem.put("validCode", codeTv.getText().toString());
        paramItem.put("payToken", payToken);
        paramItem.put("phone", mobileTv.getText().toString().replace(" ", ""));
        paramItem.put("money", money);
        paramItem.put("orderId", orderId);
        paramItem.put("card_no", RSAUtil.encryptByPublicKey(mContext, card));
        if (userBankId != 0) {
            paramItem.put("userBankId", userBankId);
        }
        HttpClientUtils.post(RechargeFastMoneyActivity.this, "fastMoneyPay/toPay", paramItem, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeSafetyLoadingProgress();
                R99BillCodeResponse res = new R99BillCodeResponse(RechargeFastMoneyActivity.this);
                res.parse(response);
                if (res.msgCode == 1) {
                    // Records statistics event "2028", then returns orderId with pay_result
                    // "success" to the caller and closes this screen.
                    AppStatisticsUtil.onEvent(mContext, "2028");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("pay_result", "success");
                    xBackForResult(2001, bundle);
                    RechargeFastMoneyActivity.this.finish();
                } else {
                    showToast(RechargeFastMoneyActivity.this.mContext, res.msgDesc);
                    //支付失败时重置读秒
                    mGetCodeView.clearTimer();
                    mGetCodeView.setClearTimerOfterinitTimer();
                    mGetCodeView.setTextBefore("获取验证码").setTextAfter("剩余").setLength(60 * 1000);
                    mGetCodeView.setBackgroundResource(R.drawable.but_yanzhengma);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeSafetyLoadingProgress();
                reportNetError(RechargeFastMoneyActivity.this);
                //支付失败时重置读秒
                mGetCodeView.clearTimer();
                mGetCodeView.setClearTimerOfterinitTimer();
                mGetCodeView.setTextBefore("获取验证码").setTextAfter("剩余").setLength(60 * 1000);
                mGetCodeView.setBackgroundResource(R.drawable.but_yanzhengma);
            }
        });

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is taken; returning true stops the default handling, so
        // the activity closes only through onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDialogForNoInputodes(TextUtils.isEmpty(codeTv.getText().toString().trim()));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showDialogForNoInputodes(boolean isInput) {
        // The argument is true when the code field is empty: the user is then asked whether to
        // give up the payment, and otherwise onBack runs without a prompt.
        if (isInput) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setType(1);
            builder.setMessage("是否放弃支付？");
            // The labels are swapped relative to the buttons: the positive button says "否" and
            // only dismisses, while the negative "是" button abandons the payment.
            builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    onBack();
                }
            });
            builder.create().show();
        } else {
            onBack();
        }
    }

    /**
     * Returns pay_result "cancel" under the same code 2001 as a successful payment, so the caller
     * tells the two apart by the bundle; the right-slide animation mirrors the left-slide used on
     * entry.
     */
    public void onBack() {
        Bundle bundle = new Bundle();
        bundle.putString("pay_result", "cancel");
        xBackForResult(2001, bundle);
        this.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Set only through testUnitDebug; when true it suppresses progress dialogs, the sendCode
     * request and super.onDestroy.
     */
    boolean isTextDebugMode;

    public void testUnitDebug(boolean isTextDebugMode) {
        this.isTextDebugMode = isTextDebugMode;
    }

    @Override
    protected void onDestroy() {
        // In debug mode super.onDestroy is skipped, but the countdown view and helper are still
        // released.
        if (!isTextDebugMode) {
            super.onDestroy();
        }
        if(mGetCodeView != null){
            mGetCodeView.onDestroy();
        }
        if (myPublicKeyOperotorHelper != null) {
            // Nulling the field after release means a later get-code tap builds a fresh helper
            // instead of reusing the released one.
            myPublicKeyOperotorHelper.onDestorty();
            myPublicKeyOperotorHelper = null;
        }
    }
}
