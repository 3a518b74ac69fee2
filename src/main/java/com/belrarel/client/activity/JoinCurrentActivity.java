/*
 * Screen where a user enters an amount to invest in a plan, picks a coupon and submits the
 * purchase. onCreate reads id and sid from the launch extras and creates the presenter, and every
 * onResume asks the presenter to load plan details with the current coupon choice. The presenter
 * answers through requestHttpCallBack, which copies the returned bean into fields and builds the
 * CurrentEngine that all later amount checks use. Until that engine exists, each handler that
 * needs it requests the details again and returns. The slider, amount field and max checkbox keep
 * one another in step through the slider listener and the text watcher. The watcher caps the
 * amount at the engine's limits and recomputes the estimated profit.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrarel.client.R;
import com.belrarel.client.activity.view.JoinCurrentView;
import com.belrarel.client.activity.view.JoinProductButtonOnclickView;
import com.belrarel.client.model.CurrentDetailBean;
import com.belrarel.client.model.InterestList;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.presenter.JoinCurrentPresenter;
import com.belrarel.client.presenter.JoinCurrentPresenterImpl;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.CurrentEngine;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.GeneralSwipeRefreshLayout;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyRule;

import java.util.List;

/**
 * 加入零存宝
 */
public class JoinCurrentActivity extends BaseJoinPlanActivity implements JoinCurrentView, JoinProductButtonOnclickView {

    @Bind(R.id.join_current_red_bag_layout)
    LinearLayout mRedBagLayout;
    @Bind(R.id.join_current_coupons_layout)
    LinearLayout mCouponsLayout;
    @Bind(R.id.ll_plan_profit)
    LinearLayout profitLayout;
    @Bind(R.id.plan_refresh_layout)
    GeneralSwipeRefreshLayout mMainLayout;
    @Bind(R.id.join_current_coupons_select)
    TextView mCouponsTv;
    @Bind(R.id.join_current_rule)
    TextView mRuleTv;
    @Bind(R.id.join_current_select_total)
    CheckBox mTotalCheck;
    @Bind(R.id.join_current_plan_balance)
    TextView mPlanBalance;
    @Bind(R.id.join_current_user_balance)
    TextView mUserBalance;
    @Bind(R.id.join_current_profit)
    TextView mProfitTv;
    @Bind(R.id.join_edit_text)
    EditText mEditText;
    @Bind(R.id.ruleView)
    MyRule mRule;
    @Bind(R.id.join_current_confirm)
    DetailSubmitTextView mConfirmTv;


    /**
     * Stays null until the first requestHttpCallBack and is rebuilt on every later callback, so
     * each limit reflects the most recent response.
     */
    private CurrentEngine engine;

    private String interestLimit; // 奖券说明
    /**
     * A value of -1 means the user has made no choice yet. A value of 0 comes back from the coupon
     * screen when the user declines a coupon.
     */
    private long interestId = -1; // 奖券id
    private List<InterestList> addInterestList;
    /*
     *  是否需要初始化金额输入框
     */
    private boolean isRefreshAmountEdit = true;

    private double buyMoney;// 实际投资的金额


    /*---- 接口返回的数据 ----*/
    private long id;
    private String sid;
    private String safeUrl;
    private String safeExplain;
    private String ruleUrl;
    private double addInterestQuota; // 选择的奖券额度
    private long interTime;
    private String profitDesc;


    private boolean isNewInvestor; // 是否为新手
    private double calculateMoney; // 测算盈利的金额
    private double profit; // 默认测算收益

    private double investmentAmount; // 剩余投资金额
    private double overAmount; // 剩余购买金额（产品剩余）
    private int investPermission; //是否允许投资 1:允许
    private int planType;

    private JoinCurrentPresenter joinCurrentPresenter;

    /**
     * The extras keys "id" and "sid" must match the keys that getBundleValue reads back.
     */
    public static void startToActivity(Activity activity, long id, String sid) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("sid", sid);

        Intent intent = new Intent(activity, JoinCurrentActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_ihuobao_new);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        ButterKnife.bind(this);
        // Registers msgCallback for message 105, which closes this screen when that message
        // arrives.
        regMsg(105, msgCallback);
        // Must run before the presenter is built, because the presenter receives id and sid at
        // construction.
        getBundleValue(getIntent().getExtras());
        joinCurrentPresenter = new JoinCurrentPresenterImpl(mContext, this, id, sid);
        joinCurrentPresenter.setSubmitButtonIsEnableToCallBack(this);

        bindViews();
    }

    /**
     * With no extras, id stays 0 and sid stays null.
     */
    protected void getBundleValue(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getLong("id");
            sid = bundle.getString("sid");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the coupon picker closes, and passes
        // the current quota and coupon id.
        joinCurrentPresenter.requestHttp(addInterestQuota, interestId);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Stays disabled until initCouponView finds at least one coupon.
        mCouponsLayout.setEnabled(false);

        mRule.setType(1); // 滑块 1 初始化购买
        mRule.setValueChangeListener(new MyRule.ChangeValueListener() {
            @Override
            public void onValueChange(int value) {
                // A slider value of 0 is ignored, so the field keeps its previous amount.
                if (value != 0) {
                    mEditText.setText(String.valueOf(value));
                    // setText fires the watcher, which may replace the text with a shorter, capped
                    // value. The cursor moves only when the value still fits, because selecting
                    // past the end of the text throws.
                    if (String.valueOf(value).length() <= mEditText.getText().toString().length()) {
                        mEditText.setSelection(String.valueOf(value).length());
                    }
                }
            }
        });
        mEditText.addTextChangedListener(watcher);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profitLayout.getLayoutParams();
        // Left margin is half the screen width minus 40 pixels. For example, a 1080-pixel-wide
        // screen gives 1080 / 2 - 40 = 500.
        params.setMargins(Util.getScreenWidth(mContext) / 2 - 40, 0, 0, 0);
        profitLayout.setLayoutParams(params);
        profitLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.join_current_back)
    void backUp() {
        backUpByRightOut();
    }

    @OnClick(R.id.join_edit_text)
    void clickEditText() {
        joinCurrentPresenter.putPoint("20264", "40064");
    }

    @OnClick(R.id.join_current_red_bag_layout)
    void selectRedBag() {
        // With an empty field no request is made, so a red bag is only requested against an
        // entered amount.
        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            requestRedPocket(Double.parseDouble(mEditText.getText().toString().trim()),
                    5);
        }
    }

    @OnClick(R.id.join_current_coupons_layout)
    void selectCoupons() {
        joinCurrentPresenter.putPoint("40058", "40066");
        // Request code 101 is the code that onActivityResult checks for.
        PlusCouponsActivity.startToActivity(JoinCurrentActivity.this, addInterestList, interestId, ruleUrl, 101);
    }

    @OnClick(R.id.join_current_select_total)
    void selectTotal() {
        joinCurrentPresenter.putPoint("20263", "40063");
        if (engine == null) {
            joinCurrentPresenter.requestHttp(addInterestQuota, interestId);
            return;
        }
        // The checkbox has already toggled when this runs. Checked sets the amount to minPortion()
        // × minShare, so minShare 100 with minPortion() 30 gives 3000. Unchecked resets the amount
        // to a single minShare.
        if (mTotalCheck.isChecked()) {
            updateEditText((int) (engine.minPortion() * engine.minShare));
        } else {
            updateEditText((int) engine.minShare);
        }
    }

    @OnClick(R.id.bottom_safe)
    void toSafePage() {
        joinCurrentPresenter.putPoint("40061", "40069");
        startSafeIntent(safeUrl, safeExplain);
    }

    @OnClick(R.id.bottom_safe_2)
    void toSafePage2() {
        joinCurrentPresenter.putPoint("40061", "40069");
        startSafeIntent(safeUrl, safeExplain);
    }

    @OnClick(R.id.bottom_protocol)
    void toAgreementPage() {
        turnToAgreement();
    }

    private void turnToAgreement() {
        joinCurrentPresenter.putPoint("40060", "40068");
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(1100);
        item.setType(Util.getIhbProtocolTypeByPlanType(planType));
        item.setTitle("零存宝＋协议");
        H5TransitionActivity.startToActivity(this, item);
        overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }

    @OnClick(R.id.show_protocol)
    void showProtocol2() {
        turnToAgreement();
    }

    @OnClick(R.id.join_current_confirm)
    void confirm() {
        joinCurrentPresenter.putPoint("40062", "40070");
        // checkBuyAvailable returns true when submitting is blocked, so this branch runs only when
        // the amount may go through.
        if (!checkBuyAvailable()) {
            buyMoney = Double.parseDouble(mEditText.getText().toString());
            // 投资金额需为最小份额的整数倍
            if ((int) (buyMoney % engine.minShare) != 0) {
                int tempMin = (int) engine.minShare;
                AppStatisticsUtil.onEvent(mContext, "2041");
                showToast(mContext, "投资金额为" + tempMin + "的倍数");
            } else {
                joinCurrentPresenter.submitJoin(buyMoney, engine.availableAmount, interTime, mCouponsTv.getText().toString(), interestId);
            }

        }

    }

    @OnClick(R.id.ll_plan_profit)
    void planProfitClick() {
        if (!TextUtils.isEmpty(profitDesc)) {
            showAlertDialog(profitDesc, "我知道了");
        }
    }

    /* 收到消息 105 时结束页面 */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler's own handleMessage also receive the message after
            // this callback.
            switch (msg.what) {
                case 105:
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 检查能否提交购买
     *
     * @return true 表示不能提交
     */
    protected boolean checkBuyAvailable() {
        // Checks run in order. A missing engine triggers a reload. A permission of -1 or a refresh
        // in progress blocks silently. An empty field or "0" blocks with a toast.
        boolean flag = true;
        if (engine == null) {
            joinCurrentPresenter.requestHttp(addInterestQuota, interestId);
            return flag;
        }
        if (investPermission == -1 || mMainLayout.isRefreshing()) {
            return flag;
        }
        String mJoinIHBUserBuyValue = Util.getEditTextString(mEditText);
        if (!TextUtils.isEmpty(mJoinIHBUserBuyValue) && !"0".equals(mJoinIHBUserBuyValue)) {
            flag = false;
        } else {
            showToast(mContext, "请选择购买金额");
        }
        return flag;
    }

    /**
     * 修改金额
     *
     * @param payMoney
     */
	protected void updateEditText(int payMoney) {
        // Setting the text fires the watcher, so each programmatic amount also updates the slider,
        // profit and checkbox. The cursor is then moved to the end.
        mEditText.setText(payMoney + "");
        mEditText.setSelection(mEditText.getText().length());
	}

    /**
     * With no coupons the row is hidden. Otherwise the text shows the first coupon's limit, and
     * interestId takes the bean's chosen coupon id.
     */
    protected void initCouponView(CurrentDetailBean item) {
        if (item.getAddInsterestList().isEmpty()) {
            mCouponsTv.setText("");
            mCouponsTv.setVisibility(View.GONE);
            mCouponsLayout.setVisibility(View.GONE);
        } else {
            mCouponsLayout.setVisibility(View.VISIBLE);
            mCouponsLayout.setEnabled(true);
            interestLimit = item.getAddInsterestList().get(0).getInterestLimit();
            interestId = item.getAddInsterestId();
            mCouponsTv.setVisibility(View.VISIBLE);
            mCouponsTv.setText(interestLimit);
        }
    }

    @Override
    public void confirmJoinRequestSuccess(String integralPoint, RechargeModel item) {
        AppStatisticsUtil.onEvent(mContext, "2019");
        if (!TextUtils.isEmpty(integralPoint)) {
            showToast(mContext, integralPoint);
        }
        // Passes 1 for a new investor and -1 otherwise, then closes this screen so that going back
        // skips the purchase form.
        BuyResultActivity.startToActvity(this, 5, item, isNewInvestor ? 1 : -1);
        finish();
    }


    @Override
    public void joinRequestHttpFail(int msgCode, String msgDesc) {
        // Code -100 shows a dialog, -11 opens the asset certification screen, and every other code
        // shows a toast.
        switch (msgCode) {
            case -100:
                showAlertDialog(msgDesc, "知道了");
                break;

            case -11:
                AssetsCertificationActivity.startToActivity(this);
                break;

            default:
                showToast(msgDesc);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 100 from request 101. Missing extras keys read as 0, so an
        // absent id also counts as "no coupon".
        if (requestCode == 101 && resultCode == 100 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                interestId = extras.getLong("interestId");
                interestLimit = extras.getString("interestLimit");
                addInterestQuota = extras.getDouble("addInterestQuota");
                // With no coupon, the quota becomes -1 for the next onResume request, and the
                // label shows "暂不使用" when no limit text came back.
                if (interestId == 0) {//不使用奖券
                    addInterestQuota = -1;
                }
                mCouponsTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(interestLimit)) {
                    mCouponsTv.setText("暂不使用");
                } else {
                    mCouponsTv.setText(interestLimit);
                }
            }
        }
    }

    @Override
    public void onItemUnSelected() {
        super.onItemUnSelected();
        mConfirmTv.setEnabled(false);
    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        // Both amounts are truncated before comparing, so an investmentAmount of 0.5 counts as 0
        // and keeps the button disabled.
        mConfirmTv.setEnabled(investPermission == 1 && (int) investmentAmount != 0 && (int) overAmount != 0);
    }

    LocalTextWatcher watcher = new LocalTextWatcher() {
        @Override
        public void afterTextChange(CharSequence s) {
            //购买金额
            if (engine == null) {
                joinCurrentPresenter.requestHttp(addInterestQuota, interestId);
                return;
            }
            // A lone "." is skipped because it cannot be parsed. Input is also ignored while
            // either remaining amount truncates to 0.
            if (!TextUtils.isEmpty(s) && !".".equals(s.toString()) && (int) investmentAmount != 0 && (int) overAmount != 0) {
                double tempBuyMoney = Double.parseDouble(s.toString());
                ruleListenerUpdateUi(tempBuyMoney);
                // The personal limit investPortion() is checked first and the remaining amount
                // overAmountPortion() second. The first one exceeded wins, and the field is
                // rewritten to that many portions × minShare. For example, with minShare 100 and
                // investPortion() 20, the field becomes 2000. That rewrite fires this watcher
                // again with the capped value.
                if (engine.inputPortionThanMoreEdit((int) tempBuyMoney)) {
                    if (engine.inputPortion((int) tempBuyMoney) > engine.investPortion()) {
                        showToast("已超过当前购买限额");
                        updateEditText((int) (engine.investPortion() * engine.minShare));
                    } else if (engine.inputPortion((int) tempBuyMoney) > engine.overAmountPortion()) {
                        showToast("已超过剩余金额");
                        updateEditText((int) (engine.overAmountPortion() * engine.minShare));
                    }
                }
            }
        }

        // Keeps buyMoney, the slider, the profit text and the max checkbox in step with the typed
        // amount.
        private void ruleListenerUpdateUi(double money) {
            buyMoney = money;
            mRule.setValue((int) money);
            setProfitTextView(money);
            // 勾选可投最大份额
            if (engine.inputPortionThanMoreCheckBox((int) money)) {
                mTotalCheck.setChecked(true);
            } else {
                mTotalCheck.setChecked(false);
            }
        }
    };


    @Override
    public boolean isNewInvestor() {
        return isNewInvestor;
    }

    public void setNewInvestor(boolean newInvestor) {
        isNewInvestor = newInvestor;
    }


    //////////////////////////////////////////////////配置信息展示

    private void setProfitTextView(double money) {
        // Profit scales linearly from the sample amount. With calculateMoney 10000 and profit 50,
        // an amount of 2000 shows (2000 / 10000) × 50 = 10.
        double profitValue = (money / calculateMoney) * profit;
        mProfitTv.setText(Util.formatNumb(profitValue));
    }

    @Override
    public void showRefreshProgress(final boolean show) {
        // Posting the change through the view queues it on the UI thread instead of applying it
        // inside the caller's frame.
        mMainLayout.post(new Runnable() {
            @Override
            public void run() {
                mMainLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public void netError(boolean error) {
        if (error) {
            baseNoNetWorkVISIBLE();
        } else {
            baseNoNetWorkGONE();
        }
    }

    @Override
    public void serverError(boolean error) {
        setHttpCallBackViewVisible(!error, mMainLayout);
    }

    @Override
    public void showToastView(String message) {
        showToast(mContext, message);
    }

    @Override
    public void requestHttpCallBack(CurrentDetailBean bean, long interestId) {
        // The test uses the callback's interestId argument, not the field. The coupon row is set
        // from the bean only while no coupon has been chosen and no limit text is shown, so a
        // choice returned by onActivityResult is kept.
        if (interestId == -1 && TextUtils.isEmpty(interestLimit))
            initCouponView(bean);

        setSafeLayout(bean.getSafelyExplain());
        if (bean.getRedBagStatus() != -1) {
            mRedBagLayout.setVisibility(View.VISIBLE);
        } else {
            mRedBagLayout.setVisibility(View.GONE);
        }

        // Must run before the lines below that read overAmount, investPermission and engine.
        initParameters(bean);

        mRuleTv.setText(bean.getTitle());
        mUserBalance.setText(Util.formatNumb(bean.getAvailableAmount()));
        mPlanBalance.setText(Util.formatIntNumb(overAmount));

        // A provisional state. The checks at the end of this method can override it.
        if (investPermission != 1) {
            mConfirmTv.setEnabled(false);
        } else {
            mConfirmTv.setEnabled(true);
        }

        // 修改滑块值初始化
        if (isRefreshAmountEdit) {
            isRefreshAmountEdit = false;
            mRule.initValue((int) engine.minShare);
            mRule.setMaxValue((int) engine.getRuleMaxValue());
            updateEditText(engine.minPortion() * (int) engine.minShare);
        }
        setProfitTextView(buyMoney);

        initPlanConfigure(bean.getItemInfo());
        // Cases are checked in order: personal limit reached (investment amount exactly 0), then
        // sold out (remaining amount truncates to 0), then not every label selected. Only when
        // none of these applies does permission 1 enable "确认投资".
        if (bean.getInvestmentAmount() == 0) {
            mRule.setEnabled(false);
            mEditText.setEnabled(false);
            mConfirmTv.setEnabled(false);
            mConfirmTv.setText("已达单人额度上限");
        } else if ((int) bean.getOverAmount() ==  0) {
            mRule.setEnabled(false);
            mEditText.setEnabled(false);
            mConfirmTv.setText("已售罄");
            mConfirmTv.setEnabled(false);
        } else if (labelSelectCount != labelSize) {
            mConfirmTv.setEnabled(false);
        } else {
            mConfirmTv.setText("确认投资");
            mConfirmTv.setEnabled(investPermission == 1);
        }

    }

    @Override
    public void showSafeProgress(boolean show) {
        if (show)
            showSafetyLoadingProgress(mContext);
        else
            closeSafetyLoadingProgress();
    }

    protected void initParameters(CurrentDetailBean bean) {
        investPermission = bean.getInvestPermission(); // 1 允许
        investmentAmount = bean.getInvestmentAmount(); // 剩余投资金额
        overAmount = bean.getOverAmount(); // 产品剩余总金额
        safeUrl = bean.getSafelyUrl();
        safeExplain = bean.getSafelyExplain();
        ruleUrl = bean.getRuleUrl();
        calculateMoney = bean.getCalculateMoney();//测算收益的金额
        profit = bean.getProfit();// 预计收益
        addInterestList = bean.getAddInsterestList();
        isNewInvestor = bean.getNewInvestor() == 1;
        interTime = bean.getInterestTime();
        // Rebuilt on each response, with the remaining product amount truncated to an int.
        engine = new CurrentEngine(bean.getSingle(), bean.getAvailableAmount(),(int) overAmount, investmentAmount);
        profitDesc = bean.getProfitDesc();
        planType = bean.getPlanType();
    }

    /**
     * Called through the callback registered with the presenter in onCreate. It toggles only click
     * handling and leaves the enabled state set elsewhere unchanged.
     */
    @Override
    public void setButtonOnclickIsEnabled() {
        mConfirmTv.setViewOnClickIsEnable(true);
    }

    @Override
    public void setButtonOnclickIsNotEnabled() {
        mConfirmTv.setViewOnClickIsEnable(false);
    }
}
