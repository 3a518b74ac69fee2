/*
 * Confirms a withdrawal. onCreate takes the card, amounts, fee and hint text from the extras,
 * restores the card and amounts from saved state if present, and shows the requested amount, the
 * fee and the actual amount (input minus fee). Submitting a non-empty password calls requestHttp,
 * which disables the button, sets callbacks on MyPublicKeyOperatorHelper and hands it the
 * Observable built by createObserver. When subscribed, that Observable posts the card id, amount,
 * address, branch and RSA-encrypted password to "C3000/M3024". A msgCode of 1 opens the result
 * screen; any other outcome re-enables the button and shows a toast or a network error.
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
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.protocol.CommResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;

public class AssetsWithdrawConfirmActivity extends BaseActivity {

    private TextView withdrawUserMoneyTv;
    private TextView withdrawFeeTv;
    private TextView withdrawActualTv;
    private TextView withdrawDescTv;
    private DetailSubmitTextView withdrawSubmitTv;
    /**
     * Hint text shown when the fee is zero or less. It is not put into saved state, so it always
     * comes from the intent.
     */
    private String point;
    /**
     * Parsed from the "money" extra after commas are removed, so "1,200.50" becomes 1200.5.
     */
    private double available;
    private double inputMoney;
    private UserBankCard userBank;
    private EditText withdrawPasswordET;

    /**
     * Created on the first submit and released in onDestroy.
     */
    MyPublicKeyOperatorHelper myPublicKeyOperatorHelper = null;
    /**
     * Stays false unless testUnitDebug is called. When true, it skips the progress dialog, the
     * network call and super.onDestroy.
     */
    private boolean isTestUnitDebug;

    /**
     * Amounts arrive as strings that may contain thousands separators. onCreate strips commas from
     * "money" and "input" but not from "fee".
     */
    public static void startToActivity(Activity activity, UserBankCard userBank, String available, String input, String fee, String point) {
        Bundle paramBundle = new Bundle();
        paramBundle.putParcelable("bank", userBank);
        paramBundle.putString("money", available);
        paramBundle.putString("input", input);
        paramBundle.putString("fee", fee);
        paramBundle.putString("point", point);
        Util.xStartActivityByLeftIn(activity, AssetsWithdrawConfirmActivity.class, paramBundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_withdraw_confirm);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            userBank = bundle.getParcelable("bank");
            // A missing "money" or "input" extra makes replace throw.
            available = Double.parseDouble(bundle.getString("money").replace(",", ""));
            inputMoney = Double.parseDouble(bundle.getString("input").replace(",", ""));
            point = bundle.getString("point");
        }
        // Saved state overrides the card and both amounts. The fee and the hint text are read from
        // the intent each time.
        if (savedInstanceState != null) {
            userBank = savedInstanceState.getParcelable("bank");
            available = savedInstanceState.getDouble("money");
            inputMoney = savedInstanceState.getDouble("input");
        }
        // bindViews must run before setWithdrawFeeViewState, which uses withdrawFeeTv and
        // withdrawDescTv. point is already set at this point, so bindViews can read it.
        bindViews();
        // Read directly from the intent with a default of "0.00". parseDouble therefore needs a
        // plain number here. Example: input 1000 with fee "2.00" gives an actual amount of 998.
        String fee = getIntent().getExtras().getString("fee", "0.00");

        setWithdrawFeeViewState(fee, withdrawFeeTv);

        double mActual = inputMoney - Double.parseDouble(fee);
        withdrawActualTv.setText(Util.formatNumb(mActual));
        withdrawUserMoneyTv.setText(Util.formatNumb(inputMoney));
    }

    /**
     * A fee of zero or less hides the fee and its yuan label and shows point. A positive fee shows
     * the formatted fee and hides the description. Either way, this decides the description's
     * final visibility, overriding what bindViews set.
     */
    protected void setWithdrawFeeViewState(String fee, TextView withdrawFeeTv) {
        // 费用为0 显示提现描述.
        if (Double.parseDouble(fee) <= 0.00) {
            withdrawFeeTv.setVisibility(View.GONE);
            findViewById(R.id.assets_business_rate_temp_yuan).setVisibility(View.GONE);
            withdrawDescTv.setVisibility(View.VISIBLE);
            withdrawDescTv.setText(point);
        } else {
            withdrawFeeTv.setText(Util.formatNumb(fee));
            withdrawFeeTv.setVisibility(View.VISIBLE);
            findViewById(R.id.assets_business_rate_temp_yuan).setVisibility(View.VISIBLE);
            withdrawDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the card and both amounts under the keys onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("bank", userBank);
        outState.putDouble("money", available);
        outState.putDouble("input", inputMoney);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void bindViews() {
        withdrawUserMoneyTv = (TextView) findViewById(R.id.assets_business_password_money);
        withdrawFeeTv=(TextView) findViewById(R.id.assets_business_fees_money);
        withdrawActualTv = (TextView) findViewById(R.id.assets_business_password_actual_money);
        withdrawDescTv = (TextView) findViewById(R.id.tv_withdraw_desc);

        withdrawSubmitTv = (DetailSubmitTextView) findViewById(R.id.assets_business_password_next);
        withdrawPasswordET = (EditText) findViewById(R.id.assets_business_password_input);
        withdrawPasswordET.setOnClickListener(this);
        findViewById(R.id.assets_business_password_back).setOnClickListener(this);
        findViewById(R.id.tv_forget_businesspd).setOnClickListener(this);
        withdrawSubmitTv.setOnClickListener(this);
        // A provisional visibility only; setWithdrawFeeViewState runs afterwards and sets it
        // again.
        if (!TextUtils.isEmpty(point)) {
            withdrawDescTv.setVisibility(View.VISIBLE);
            withdrawDescTv.setText(point);
        } else {
            withdrawDescTv.setVisibility(View.GONE);
        }

        withdrawPasswordET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                XLog.d("AssetsWithdrawConfirmActivity--onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                XLog.d("AssetsWithdrawConfirmActivity--beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ever enables the submit button. onClick separately ignores an empty
                // password.
                if (s.toString().length() > 0) {
                    withdrawSubmitTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.assets_business_password_back:
                AppStatisticsUtil.onEvent(mContext, "30121");
                backUpByRightOut();
                break;
            case R.id.assets_business_password_input:
                MaiDianHelper.M_030017(getApplicationContext(), "点击交易密码输入框");
                break;
            case R.id.tv_forget_businesspd: {
                MaiDianHelper.M_030017(getApplicationContext(), "点击忘记密码按钮");
                AssetsTradingPasswordActivity.startToActivity(this);
            }
            break;
            case R.id.assets_business_password_next:
                MaiDianHelper.M_030017(getApplicationContext(), "点击确认提现按钮");
                // With an empty password nothing is sent.
                if (!TextUtils.isEmpty(withdrawPasswordET.getText().toString())) {
                    requestHttp(myPublicKeyOperatorHelper, withdrawSubmitTv, userBank.id, inputMoney, withdrawPasswordET.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The helper passed in is the field, which is null on the first call. A new helper is then
     * stored back into the field so onDestroy can release it. errorRxJava re-enables the button,
     * reports a network error and closes the progress dialog.
     */
    public void requestHttp(MyPublicKeyOperatorHelper myPublicKeyOperatorHelper, final DetailSubmitTextView withdrawSubmitTv, final long bankId, final double money, final String crashPwd) {
        if (withdrawSubmitTv != null) {
            withdrawSubmitTv.setViewOnClickIsEnable(false);
        }
        if (myPublicKeyOperatorHelper == null) {
            myPublicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
            this.myPublicKeyOperatorHelper = myPublicKeyOperatorHelper;
        }
        myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void startRxjava() {
                if (!isTestUnitDebug) {
                    showProgress(mContext);
                }
            }

            @Override
            public void onNext() {
            }

            @Override
            public void errorRxJava() {
                if (withdrawSubmitTv != null) {
                    withdrawSubmitTv.setViewOnClickIsEnable(true);
                }
                reportNetError();
                closeProgress();
            }
        });
        myPublicKeyOperatorHelper.lift(AssetsWithdrawConfirmActivity.this, createObserver(bankId, money, crashPwd));
        createObserver(bankId, money, crashPwd);
    }

    /**
     * Nothing inside runs until the Observable is subscribed. Each subscription first calls the
     * test_Observer hook. The response callbacks use the withdrawSubmitTv field rather than any
     * argument, and both re-enable it and close the progress dialog.
     */
    Observable createObserver(final long bankId, final double money, final String crashPwd) {
        Observable observable = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // 测试单元的钩子函数
                test_Observer();

                if (!isTestUnitDebug) {
                    ReqParam param = new ReqParam(mContext);
                    param.put("bankId", bankId);
                    param.put("money", money);
                    param.put("address", userBank.address);
                    param.put("bankSubbranch", userBank.bankSubbranch);
                    // The password is sent only after RSAUtil.encryptByPublicKey has encrypted it.
                    param.put("crashPwd", RSAUtil.encryptByPublicKey(mContext, crashPwd));

                    HttpClientUtils.post("C3000/M3024", param, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                            super.onSuccess(statusCode, headers, json);
                            withdrawSubmitTv.setViewOnClickIsEnable(true);
                            closeProgress();
                            CommResponse userBanks = new CommResponse(AssetsWithdrawConfirmActivity.this);
                            // Set before parse, so the response reads "operTime" into commKey.
                            // commKey is then passed to the result screen together with
                            // estimateTime.
                            userBanks.setCommKey("operTime");
                            userBanks.parse(json);
                            if (userBanks.msgCode == 1) {
                                AssetsWithdrawResultActivity.startToActivity(AssetsWithdrawConfirmActivity.this, userBanks.commKey, userBanks.estimateTime);
                            } else {
                                showToast(userBanks.msgDesc);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            withdrawSubmitTv.setViewOnClickIsEnable(true);
                            closeProgress();
                            reportNetError();
                        }
                    });
                }
            }

        });
        return observable;
    }

    @Override
    protected void onDestroy() {
        // In test mode super.onDestroy is skipped. The helper is released either way, and the
        // field is cleared so a later requestHttp creates a new one.
        if (!isTestUnitDebug) {
            super.onDestroy();
        }
        if (myPublicKeyOperatorHelper != null) {
            myPublicKeyOperatorHelper.onDestorty();
            myPublicKeyOperatorHelper = null;
        }
    }

    /**
     * Switches test mode on or off for later calls.
     */
    protected void testUnitDebug(boolean istestmodule) {
        isTestUnitDebug = istestmodule;
    }

    /**
     * Empty hook called at the start of each subscription of the withdrawal Observable. Subclasses
     * can override it.
     */
    protected void test_Observer(){

    }
}
