/*
 * Recharge screen built on a two-page ViewFlipper: page 0 takes the amount and the card choice,
 * and page 1 hosts RechargeAddBankView for binding a new card. onCreate binds the views before
 * requestHttp, because the response callback writes straight into them. The server reply fills the
 * shared model, which decides whether submit is enabled and whether the card row or the empty
 * placeholder is shown. A submit tap goes through getUserCanToSubmitRechargeStatus: it either
 * opens page 1 or calls submitRecharge, which validates the amount and hands off to joinRecharge.
 * The pay-gateway callbacks then open the result screen or close this one.
 */
package com.belrarel.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.RechargeResponse;
import com.belrarel.client.recharge.RechargeResultImp;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.RechargeAddBankView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class RechargeActivity extends BaseRechargeActivity implements View.OnFocusChangeListener, RechargeResultImp {

    public static final String LOG_TAG = "PayDemo";

    public static void startAToActivity(BaseActivity activity) {
        startAToActivity(activity, -1);
    }

    /**
     * backLicai is -1 when called through the one-argument overload; any other value makes leaving
     * page 0 also send message 100034 and open MainActivityGroup.
     */
    public static void startAToActivity(BaseActivity activity, int backLicai) {
        Bundle b = new Bundle();
        b.putString("remain", "");
        b.putInt("backLicai", backLicai);
        Util.xStartActivityByLeftIn(activity, RechargeActivity.class, b);
    }

    private EditText mRechargeEt;// 输入器
    private TextView mTotalRed;// 红包总额
    private TextView mAvailAmount;// 可用余额

    private ViewFlipper viewFlipper;
    private ScrollView mScrollView;
    private LinearLayout mRedDetailListView;// 红包详细列表
    private TextView mRechargeUserRed;// 我的红包事件绑定

    private RechargeAddBankView mRechargeAddBankRootView;

    private TextView titleTv;
    private ImageView titlePhoneIcon;

    /**
     * 右上角 充值限额事件文本
     */
    private TextView topTitleLimitBankTv;
    private LinearLayout mUserRedBagLayout;

    /**
     * Normalises the amount field after every edit. Because each setText re-enters this watcher,
     * the checks run again on the corrected text.
     */
    TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Shows the hint only while the field is empty.
        public void afterTextChanged(Editable s) {


            if (TextUtils.isEmpty(s.toString())) {
                rechargeEtHint.setVisibility(View.VISIBLE);
            } else {
                rechargeEtHint.setVisibility(View.GONE);
            }

            String et1 = Util.getEditTextString(mRechargeEt);

            if (et1.contains(".")) {
                // Keeps at most two decimals: "12.345" has 3 digits after the point at index 2, so
                // it is cut to subSequence(0, 5) = "12.34" and the cursor moves to the end.
                if (et1.length() - 1 - et1.indexOf(".") > 2) {
                    et1 = (String) et1.subSequence(0, et1.indexOf(".") + 3);
                    mRechargeEt.setText(et1);
                    mRechargeEt.setSelection(et1.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the point.
            if (".".equals(et1.trim())) {
                et1 = "0" + et1;
                mRechargeEt.setText(et1);
                mRechargeEt.setSelection(2);
            }

            // A leading zero may only be followed by a point: "05" is reset to "0", while "0.5" is
            // kept.
            if (et1.startsWith("0") && et1.trim().length() > 1) {
                if (!".".equals(et1.substring(1, 2))) {
                    mRechargeEt.setText(et1.subSequence(0, 1));
                    mRechargeEt.setSelection(1);
                }
            }
        }
    };
    private TextView rechargeEtHint;
    /**
     * Stays 0 when the intent has no extras, and 0 is not -1, so that case is treated like a
     * caller that asked to return to the main screen.
     */
    int backLicai;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);

        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        AppStatisticsUtil.onEvent(mContext, "30070");
        // startAToActivity stores remain as an empty string, so the "0.00" default applies only
        // when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            backLicai = bundle.getInt("backLicai");
            remain = bundle.getString("remain", "0.00");
        } else {
            remain = "0.00";
        }
        bindViews();
        requestHttp();
    }

    @Override
    public void buriedPointResponseGetOrderInfo(int payGate) {
    }

    @Override
    public void onPayProccess(int payGate, String string) {
        showAlertDialog(string);
    }

    /**
     * Failure and success both open RechargeResultActivity with the same remain and orderId; only
     * the boolean differs. Then this screen closes.
     */
    @Override
    public void onPayChannleFail(int payGate) {
        RechargeResultActivity.startToActivity(this, remain, orderId, false, payGate);
        finish();
    }

    @Override
    public void onPayChannelSuccess(int payGate) {
        RechargeResultActivity.startToActivity(this, remain, orderId, true, payGate);
        finish();
    }

    /**
     * A cancelled payment just closes the screen, without a result page.
     */
    @Override
    public void onPayCancel(int peyGate) {
        finish();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Forwards the intent to the VdsAgent analytics hook before the framework handles it.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        XLog.d("clear - TOP ");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("backLicai", this.backLicai);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void bindViews() {
        viewFlipper = (ViewFlipper) findViewById(R.id.mRechargeNewFlipper);
        // Always starts on the amount page, whatever child the layout declares.
        viewFlipper.setDisplayedChild(0);

        topTitleLimitBankTv = (TextView) findViewById(R.id.mBankLimitTv);
        topTitleLimitBankTv.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.titleTv);

        titlePhoneIcon = (ImageView) findViewById(R.id.titlePhoneIcon);
        titlePhoneIcon.setOnClickListener(this);

        mRechargeAddBankRootView = (RechargeAddBankView) findViewById(R.id.mRechargeAddBankRootView);
        mRechargeAddBankRootView.setActivity(this);

        mUserRedBagLayout = (LinearLayout) findViewById(R.id.mRegBagLL);

        findViewById(R.id.assets_add_charge_back).setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.rechargeScrollView);

        mAvailAmount = (TextView) findViewById(R.id.avaiAmount);
        mTotalRed = (TextView) findViewById(R.id.totalRed);
        mSubmit = (DetailSubmitTextView) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);


        mRechargeEt = (EditText) findViewById(R.id.rechargeEt);
        mRechargeEt.setOnClickListener(this);
        rechargeEtHint = (TextView) findViewById(R.id.rechargeEtHint);
        mRechargeEt.addTextChangedListener(watcher);

        mRechargeEt.setOnFocusChangeListener(this);

        mRechargeUserRed = (TextView) findViewById(R.id.redDetail);

        // Initial label of the red-bag toggle, matching the collapsed detail list; onClick swaps
        // it with the other label.
        mRechargeUserRed.setText("明细");

        mRedDetailListView = (LinearLayout) findViewById(R.id.redDetailLayout);
        findViewById(R.id.mRegBagLL).setOnClickListener(this);
        // mEmptyCorner holds the "no card" placeholder and mBankCorner the horizontal list of
        // bound cards; httpCallBackInitBankList shows exactly one of them.
        mEmptyCorner = (LinearLayout) findViewById(R.id.rechargeContainer);
        mBankCorner = (LinearLayout) findViewById(R.id.rechargeContainerHorizontalRoot);

    }

    @Override
    public void appUploadBuriedPointUserCheckedBank() {
        MaiDianHelper.M_030002(getApplicationContext(), "选择银行卡");
    }

    /**
     * Called only after a msgCode of 1. Order matters: the model must be replaced before the
     * submit state and the card list read it.
     */
    protected void httpCallBack(RechargeResponse resp) {
        if (model != null) {
            model = null;
        }
        model = resp.item;
        httpCallBackInitSubmitEnable(model);
        httpCallBackInitBankList(model.getBankCardList().size(), model);
        mAvailAmount.setText(Util.formatNumb(resp.availableMoney));
        mTotalRed.setText(Util.formatNumb(resp.redBagTotal));
        httpCallBackRedBag(resp);

    }

    /**
     * A missing model counts as closed, so callers can pass the model unchecked.
     */
    protected boolean isCloseOfRechargeChannel(RechargeModel userBank) {
        // 0开放 1关闭
        return userBank == null || userBank.getChannelStatus()==1;
    }

    protected void httpCallBackInitSubmitEnable(RechargeModel item) {
        if (isCloseOfRechargeChannel(item)) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * Does nothing while the channel is closed, leaving both containers as they were. With cards,
     * the card row is rebuilt from scratch. Without cards, the placeholder is inflated into
     * mEmptyCorner.
     */
    protected void httpCallBackInitBankList(int size,
                                            RechargeModel model) {
        if (!isCloseOfRechargeChannel(model)) {
            if (size > 0) {
                mBankCorner.setVisibility(View.VISIBLE);
                mEmptyCorner.setVisibility(View.GONE);
                mBankCorner.removeAllViews();
                buildBankHorz(mContext, mBankCorner, model);
            } else {
                // empty here
                View headerView = LayoutInflater.from(mContext).inflate(
                        R.layout.recharge_empty, mEmptyCorner, true);
                headerView.findViewById(R.id.mRechargeNewItemCheckIcon)
                        .setVisibility(View.VISIBLE);
                mBankCorner.setVisibility(View.GONE);
                mEmptyCorner.setVisibility(View.VISIBLE);
                buildBankEmptyView(headerView);
            }
        }
    }

    /**
     * With a total of 0 or less, the red-bag views keep their layout defaults. Otherwise the
     * section is shown with its detail list collapsed and rebuilt.
     */
    private void httpCallBackRedBag(RechargeResponse resp) {
        if (resp.redBagTotal <= 0.0)
            return;
        mRedDetailListView.setVisibility(View.GONE);
        mUserRedBagLayout.setVisibility(View.VISIBLE);
        mRedDetailListView.removeAllViews();
        addRedBagView(mContext, resp.redMap, mRedDetailListView);
    }

    /**
     * Adds one row per map entry, in the map's iteration order: the key goes on the left and the
     * value plus "元" on the right. Rows are inflated without a parent, so their LinearLayout
     * params and 20dp left margin are set by hand.
     */
    protected void addRedBagView(Context mContext,
                                 Map<String, String> entryMap, LinearLayout mRedDetailListView) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        Iterator<Map.Entry<String, String>> entries = entryMap.entrySet()
                .iterator();

        while (entries.hasNext()) {
            RelativeLayout redlayout = (RelativeLayout) mInflater.inflate(
                    R.layout.recharge_red_item, null);
            TextView leftTv = (TextView) redlayout
                    .findViewById(R.id.textViewLeft);
            TextView rightTv = (TextView) redlayout
                    .findViewById(R.id.textViewRight);

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.leftMargin = Util.dip2px(this, 20f);

            Map.Entry<String, String> entry = (Map.Entry<String, String>) entries
                    .next();
            String key = entry.getKey();
            String value = entry.getValue();
            rightTv.setText(value + "元");
            leftTv.setText(key);
            redlayout.setLayoutParams(ll);
            mRedDetailListView.addView(redlayout);
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        showProgress(mContext);

        ReqParam param = new ReqParam(mContext);

        // On success with msgCode 1, the content is shown, the no-network view is hidden and the
        // empty placeholder is cleared before httpCallBack. Any other msgCode only shows msgDesc
        // as a toast. A transport failure hides the content and shows the no-network view instead.
        HttpClientUtils.post(mContext, "payLianLian/queryUserCard", param,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        closeProgress();
                        RechargeResponse resp = new RechargeResponse(mContext);
                        resp.parse(json);
                        if (resp.msgCode == 1) {
                            mScrollView.setVisibility(View.VISIBLE);
                            baseNoNetWorkGONE();
                            // 移除空容器
                            mEmptyCorner.removeAllViews();
                            httpCallBack(resp);
                        } else {
                            showToast(mContext, resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        closeProgress();
                        mScrollView.setVisibility(View.GONE);
                        baseNoNetWorkVISIBLE();
                    }
                });
    }

    /**
     * Records the analytics event before validating, so taps that go nowhere are counted too.
     */
    @Override
    public void submitOnClick() {
        appUploadBuriedPoint();


        switch (getUserCanToSubmitRechargeStatus(model, userSelectedBank)) {
            case -1://对象为空
                XLog.i("submitOnClick........对象为空   case -1");
                break;
            case 1://添加银行卡
                startAddBankActivity(mRechargeAddBankRootView, mRechargeEt, model);
                break;
            case 2://可以进行充值动作
                submitRecharge(Util.getEditTextString(mRechargeEt), userSelectedBank.getBankNoShort(), userSelectedBank.getUserBankId(), false, true);
                break;
            case 3://对用户的提示
                showToast(this, userSelectedBank.getCardPoint());
                break;
        }

    }

    /**
     * Returns -1 when the channel is closed or the user has cards but none is selected. Returns 1
     * when the user has no cards, or the selected entry has bank type 1, the entry the comment
     * marks as the new-card item. Returns 2 for any other selected card, whatever its status.
     */
    protected int getUserCanToSubmitRechargeStatus(RechargeModel model, RechargeModel.BankCardListLjwGsonEntity userBankSelect) {
        if (isCloseOfRechargeChannel(model))
            return -1;

        if (model.getBankCardList().size() > 0) {
            if (userBankSelect == null) {
                return -1;
            } else {
                if (userBankSelect.getBankType() == 1) {//  BankCard 为 newBanCard
                    return 1;
                }
                if (userBankSelect.getStatus() == 1) {
                    return 2;
                } else {
                    return 2;
                }
            }
        } else {
            return 1;
        }

    }


    /**
     * Reports the submit as one of four codes, chosen by whether the selected card equals
     * defaultBank (compared by getBankNoShort) and whether an amount is typed: default with amount
     * "0", default without "1", other with amount "2", other without "3". Nothing is sent unless
     * the model, its card list, defaultBank and userSelectedBank are all non-null.
     */
    public void appUploadBuriedPoint() {
        if (model != null && model.getBankCardList() != null) {//用户有绑定卡
            if (defaultBank != null && userSelectedBank != null) {
                if (defaultBank.getBankNoShort().equals(
                        userSelectedBank.getBankNoShort())) {//  选的是 默认 银行卡
                    if (!TextUtils.isEmpty(mRechargeEt.getText().toString())) {
                        MaiDianHelper.M_030002_submitToRecharge(
                                getApplicationContext(),
                                "0", userSelectedBank
                                        .getBankName());
                    } else {
                        MaiDianHelper.M_030002_submitToRecharge(
                                getApplicationContext(),
                                "1", userSelectedBank
                                        .getBankName());
                    }
                } else {
                    if (!TextUtils.isEmpty(mRechargeEt.getText().toString())) {
                        MaiDianHelper.M_030002_submitToRecharge(
                                getApplicationContext(),
                                "2", userSelectedBank
                                        .getBankName());
                    } else {
                        MaiDianHelper.M_030002_submitToRecharge(
                                getApplicationContext(),
                                "3", userSelectedBank
                                        .getBankName());
                    }
                }
            }
        }
    }


    /**
     * Records code "4" or "5" (amount typed or not) before checking anything. Page 1 opens only
     * for a positive amount on an open channel; otherwise the tap has no visible effect.
     */
    public void startAddBankActivity(
            RechargeAddBankView mRechargeAddBankRootView,
            EditText mRechargeEt, RechargeModel model) {
        burialPoint_submitToRecharge();

        if (isCanNextViewDisplay(mRechargeEt, model.getChannelStatus())) {
            setDisplayedChild(1);
            mRechargeAddBankRootView.setPushModeTime();
            mRechargeAddBankRootView.setBindCardExplain(model
                    .getBindCardExplain());
            // 避免垃圾信息的干扰
            mRechargeAddBankRootView.setclearBankCard();
            mRechargeAddBankRootView.setCardUsername(model.getRealName());

            mRechargeAddBankRootView.setSafely(model.getSafelyExplain());

            mRechargeAddBankRootView
                    .setAddRechargeBankLimitListener(new RechargeAddBankView.AddRechargeBankLimitView() {
                        @Override
                        public void gotoBankLimit() {
                            AppStatisticsUtil.onEvent(mContext, "30056");
                            BankLimitActivity.startGoActivity(RechargeActivity.this);
                        }
                    });
            // A card entered here is submitted with user bank id 0, isDoRes true and userBuildCard
            // false, the opposite flags from a submit with an existing card.
            mRechargeAddBankRootView
                    .setAddRechargeBankSubmitListener(new RechargeAddBankView.AddRechargeBankSubmit() {
                        @Override
                        public void submit(String cardNo) {
                            submitRecharge(Util.getEditTextString(mRechargeEt), cardNo,
                                    0, true, false);
                        }
                    });
        }
    }

    /**
     * Returns false for empty, non-numeric, zero or negative input and for channel status 1. For
     * example, "0.00" parses to 0.0 and so fails.
     */
    protected boolean isCanNextViewDisplay(EditText mRechargeEt, int channleStatus) {
        String et1 = Util.getEditTextString(mRechargeEt);
        try {
            return !TextUtils.isEmpty(et1)
                    && !(Double.parseDouble(et1) <= 0.0) && channleStatus != 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    private void burialPoint_submitToRecharge() {
        if (!TextUtils.isEmpty(mRechargeEt.getText().toString())) {
            MaiDianHelper.M_030002_submitToRecharge(
                    getApplicationContext(),
                    "4", "");
        } else {
            MaiDianHelper.M_030002_submitToRecharge(
                    getApplicationContext(),
                    "5", "");
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.submit:
                submitOnClick();
                break;
            case R.id.mBankLimitTv:
                MaiDianHelper.M_030004(this, "点击查看限额");
                //检测银行卡
                BankLimitActivity.startGoActivity(this);
                break;
            case R.id.titlePhoneIcon:
                AppStatisticsUtil.onEvent(this, "40180");
                PhoneAlertFactory.showPhoneDialog(this, "40181");
                break;
            case R.id.assets_add_charge_back:
                viewFlipperBack();
                break;
            case R.id.rechargeEt:
                MaiDianHelper.M_030002(this);
                break;
            // Toggles the red-bag detail list and swaps the label between the expand and collapse
            // texts.
            case R.id.mRegBagLL:
                AppStatisticsUtil.onEvent(this, "40177");
                if (mRedDetailListView.getVisibility() == View.VISIBLE) {
                    mRechargeUserRed.setText("明细");
                    mRedDetailListView.setVisibility(View.GONE);
                } else {
                    mRechargeUserRed.setText("收起");
                    mRedDetailListView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    protected void submitRecharge(String userRechargeMoney, String cardNo, int userBankId, boolean isDoRes, boolean userBuildCard) {
        if (isCanJoinRecharge(userRechargeMoney)) {
            joinRecharge(cardNo, userRechargeMoney, userBankId, "", isDoRes, userBuildCard);
        }
    }

    /**
     * Empty input returns false without a toast. Unparseable input is logged and shows the
     * "invalid amount" toast. A parsed value for which NumberUtil.compare(m, 0.0) is true also
     * shows the toast. Any other parsed value returns true.
     */
    protected boolean isCanJoinRecharge(String userRechargeMoney) {

        if (!TextUtils.isEmpty(userRechargeMoney)) {
            try {
                Double m = Double.parseDouble(userRechargeMoney);
                XLog.d("RechargeActivity--inputMoney:" + m);
                if (NumberUtil.compare(m, 0.0)) {
                    showToast(mContext, "请输入有效金额");
                } else {
                    return true;
                }
            } catch (Exception e) {
                XLog.e(e);
                showToast(mContext, "请输入有效金额");
            }
        }
        return false;
    }

    /**
     * The back key is routed through viewFlipperBack. It is consumed (true) only when it just
     * returns from page 1 to page 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return viewFlipperBack();
        }
        return false;
    }

    /**
     * On page 1, goes back to page 0 and records how long the add-bank view was open, if its
     * viewMode exists. Refocusing the amount field also scrolls the page to the top through
     * onFocusChange. On page 0, the screen closes with the slide-right animation, which mirrors
     * the slide-left entry in onCreate.
     */
    protected boolean viewFlipperBack() {
        if (viewFlipper.getDisplayedChild() == 1) {
            setDisplayedChild(0);
            if (mRechargeAddBankRootView.viewMode != null) {
                uploadBuriedPoint(RechargeAddBankView.class.getSimpleName(),
                        mRechargeAddBankRootView.viewMode.getStartTime());
            }
            mRechargeEt.requestFocus();
            return true;
        } else {
            if (backLicai != -1) {
                ThreadUtil.sendMessage(100034);
                MainActivityGroup.startToActivity(this);
            }
            finish();
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_right_out);

            return false;
        }

    }

    /**
     * Keeps the title bar in step with the page: the recharge title and phone icon on page 0; the
     * add-card title and bank-limit link on page 1. Entering page 1 first reports the time spent
     * on this screen from statisticsActionTime.
     */
    protected void setDisplayedChild(int child) {
        viewFlipper.setDisplayedChild(child);
        if (child == 0) {
            titleTv.setText("充值");
            titlePhoneIcon.setVisibility(View.VISIBLE);
            topTitleLimitBankTv.setVisibility(View.GONE);
        } else {
            uploadBuriedPoint(RechargeActivity.class.getSimpleName(),
                    statisticsActionTime);
            mRechargeAddBankRootView.setIntoViewTime(10);
            titleTv.setText("添加银行卡");
            titlePhoneIcon.setVisibility(View.GONE);
            topTitleLimitBankTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.rechargeEt:
                if (hasFocus) {
                    // Scrolls to the top so the amount field is visible while typing.
                    mScrollView.smoothScrollTo(0, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The add-bank view is released here because it is torn down with this screen.
        if (mRechargeAddBankRootView != null)
            mRechargeAddBankRootView.onDestory();
    }
}
