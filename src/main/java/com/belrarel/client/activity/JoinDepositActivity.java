/*
 * Runs the purchase screen for a fixed-term plan: the user picks an amount in whole copies,
 * optionally a coupon and a profit type, then submits. onCreate reads the plan from the intent
 * extras and builds the presenter. Each onResume, pull-to-refresh or retry asks the presenter to
 * load the plan, and requestHttpSuccess copies the returned DepositBuy into fields such as
 * singleCopiesPrice, remainCount and availableCount before drawing the UI. Every change to the
 * amount passes through the text watcher, which recomputes profit, button states and red-pocket
 * text and schedules a delayed coupon reload. The justUpdatePlusCoupons flag ties coupon-driven
 * reloads to updateEditText so they leave the typed amount alone.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.view.JoinDepositView;
import com.belrarel.client.activity.view.JoinProductButtonOnclickView;
import com.belrarel.client.model.DepositBuy;
import com.belrarel.client.model.InterestList;
import com.belrarel.client.model.StateControllerMode;
import com.belrarel.client.presenter.JoinDepositPresenter;
import com.belrarel.client.presenter.JoinDepositPresenterImpl;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.buriedpoint.BaseDPlanPoint;
import com.belrarel.client.utils.buriedpoint.ThreePoint;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.GeneralSwipeRefreshLayout;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.xutil.XLog;

import java.util.List;

/**
 * 定期宝购买
 * 
 * @ClassName JoinDepositActivity
 */
public class JoinDepositActivity extends BaseJoinPlanActivity implements JoinDepositView, JoinProductButtonOnclickView {

    /**
     * Created in onCreate before bindViews attaches the text watcher, because the watcher and
     * every click handler call into it.
     */
    JoinDepositPresenter joinDepositPresenter;

    @Bind(R.id.plan_refresh_layout)
    GeneralSwipeRefreshLayout refreshLayout;
    @Bind(R.id.join_deposit_plus_coupons_layout)
    LinearLayout plusCouponsLayout;
    @Bind(R.id.join_deposit_edit_text)
    EditText editText;
    @Bind(R.id.join_deposit_over_account)
    TextView overAccount;
    @Bind(R.id.join_deposit_plus_coupons_tv)
    TextView plusCouponsTv;
    @Bind(R.id.join_deposit_available_amount)
    TextView availableAmountTv;
    @Bind(R.id.join_deposit_fyi)
    TextView fyiTv;
    @Bind(R.id.join_deposit_period)
    TextView periodTv;
    @Bind(R.id.join_deposit_profit)
    TextView profitTv;
    @Bind(R.id.join_deposit_confirm)
    DetailSubmitTextView confirmJoinTv;
    @Bind(R.id.red_pocket_amount)
    TextView redPocketAmount;
    @Bind(R.id.join_deposit_increase)
    ImageView increaseImage;
    @Bind(R.id.join_deposit_reduce)
    ImageView reduceImage;
    @Bind(R.id.join_deposit_total_investment)
    CheckBox totalInvestmentCheckBox;
    @Bind(R.id.tv_to_detail)
    ImageView tvToDetail;
    @Bind(R.id.ll_plan_profit)
    LinearLayout profitLayout;

    /**
     * Price of one copy. It stays 1000 until initParameter replaces it with item.getMinShare(),
     * and every conversion between money and copy counts divides or multiplies by it.
     */
    private int singleCopiesPrice = 1000;
    protected String interestLimit, profitDesc;
    protected boolean isNewInvestor;
    protected int remainCount, profitType = 1;
    /**
     * Set before a coupon-driven reload or coupon picker. While true, showRefreshProgress shows no
     * spinner and the next updateEditText leaves the field untouched; updateEditText then clears
     * it.
     */
    private boolean justUpdatePlusCoupons = false;
    /**
     * investMoney is the preset amount from the intent. While it is nonzero, updateEditText writes
     * it in place of any computed amount, and the over-limit branch of
     * updateIncreaseAndReduceButtonStatus resets it to 0. submit treats only an idVerified of
     * exactly 1 as verified.
     */
    private int investMoney, idVerified;
    /**
     * Coupon threshold. An amount below it makes the delayed coupon reload drop interestId to 0.
     * onActivityResult sets it to -1 when no coupon was picked, and no non-negative amount is
     * below -1.
     */
    private double addInterestQuota;
    /**
     * 0 means no coupon. Otherwise it holds the id of the chosen coupon, which is sent with
     * reloads and with submitJoin.
     */
    private long interestId = 0;
    private int newMaxNum = 0; // 新手期可购买最大份数
    private String safetyTitle, safetyUrl, addInterestRuleUrl;
    private List<InterestList> addInterestList;
    /**
     * Holds the pending coupon request of updatePlusCoupons.
     */
    private final Handler mPlusCouponsHandler = new Handler();
    int availableCount;// 本期购买剩余总份数范围结合单期限额，得出所有份数范围
    private String issue;
    private long planId;
    private String sid;
    private int period, planType, planMaxCount;// 购买单期可买份数
    double userAvailableMoney; // 用户可用余额
    /**
     * Base amount that the profit figures refer to. updateProfit scales by buyMoney /
     * calculateMoney, e.g. 20000 / 10000 * 50 = 100.
     */
    double calculateMoney = 10000; // 计息金额
    private double maxProfit, minProfit;

    @OnClick(R.id.join_deposit_back)
    void backUp() {
        // Uploads analytics point 0 and then closes the screen with the right-out animation.
        joinDepositPresenter.appUploadBuriedPoint(0);
        backUpByRightOut();
    }

    @OnClick(R.id.bottom_safe)
    void turnToSafetyPage() {
        joinDepositPresenter.turnToSafetyPage(safetyUrl, safetyTitle);
    }

    @OnClick(R.id.join_deposit_edit_text)
    void clickEditText() {
    }


    /**
     * An empty field starts at 10 copies. Otherwise one copy is subtracted, e.g. 5000 to 4000 at
     * price 1000; 1000 drops to 0, which updateEditText replaces with one copy, so the amount
     * never goes below one copy here.
     */
    @OnClick(R.id.join_deposit_reduce)
    void reduce() {
        if (TextUtils.isEmpty(Util.getEditTextString(editText))) {// 为空时默认为10份
            updateEditText(singleCopiesPrice * 10);
        } else {
            updateEditText(Integer.valueOf(Util.getEditTextString(editText)) - singleCopiesPrice);
        }
    }

    /**
     * An empty field starts at 10 copies; otherwise one copy's price is added. The increase button
     * is disabled by the watcher once the copy cap is reached.
     */
    @OnClick(R.id.join_deposit_increase)
    void plus() {
        if (TextUtils.isEmpty(Util.getEditTextString(editText))) {// 为空时默认为10份
            updateEditText(singleCopiesPrice * 10);
        } else {
            updateEditText(Integer.valueOf(Util.getEditTextString(editText)) + singleCopiesPrice);
        }
    }

    @OnClick(R.id.join_deposit_confirm)
    void submit() {
        // Ignores taps while a reload is running, so a submit never uses fields that
        // requestHttpSuccess is about to overwrite.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (idVerified != 1) {
            AssetsCertificationActivity.startToActivity(mContext);
        } else {
            // "0" is rejected like an empty field. With a price of 1000, 25000 becomes 25 copies,
            // while 2500 leaves a remainder of 500 and stops with a toast.
            if (!TextUtils.isEmpty(Util.getEditTextString(editText)) && !"0".equals(Util.getEditTextString(editText))) {
                int buyMoney = Integer.valueOf(Util.getEditTextString(editText));
                if (buyMoney % singleCopiesPrice != 0) {
                    AppStatisticsUtil.onEvent(mContext, "2015");
                    showToast("投资金额为1000的倍数");
                    return;
                }
                int finalBuyNum = buyMoney / singleCopiesPrice;
                joinDepositPresenter.submitJoin(profitType, finalBuyNum, issue,
                        plusCouponsTv.getText().toString(), userAvailableMoney, interestId);
            } else {
                showToast("请选择购买金额");
            }
        }
    }

    @OnClick(R.id.bottom_protocol)
    void showProtocol() {
        joinDepositPresenter.turnToAgreement(planType);
    }

    /**
     * 显示协议
     */
    @OnClick(R.id.show_protocol)
    void showProtocol2() {
        joinDepositPresenter.appUploadBuriedPoint(3);
        joinDepositPresenter.turnToAgreement(planType);
    }


    /**
     * 增益券
     */
    @OnClick(R.id.join_deposit_plus_coupons_layout)
    void selectCoupon() {
        // Set before the picker opens, so the reload in onResume after returning neither shows the
        // spinner nor rewrites the amount. Request code 101 is matched in onActivityResult.
        justUpdatePlusCoupons = true;
        PlusCouponsActivity.startToActivity(mContext, addInterestList, interestId, addInterestRuleUrl,
                TextUtils.isEmpty(Util.getEditTextString(editText)) ? 0 : Double.valueOf(Util.getEditTextString(editText)), 101);
    }

    @OnClick(R.id.join_red_bag_layout)
    void showRedBag() {
        // Only logs and uploads analytics point 1; nothing on this screen changes.
        XLog.d("join_red_bag_layout");
        joinDepositPresenter.appUploadBuriedPoint(1);
    }

    /**
     * 定期宝详情
     */
    @OnClick(R.id.tv_to_detail)
    void toDetail() {
        AppStatisticsUtil.onEvent(mContext, "100000");
        DPlanActivity.startToActivity(this, planId, sid, period, new StateControllerMode(true));
    }

    /**
     * Shortest entry point: no detail arrow and no preset amount, i.e. isToDetail false and
     * investMoney 0.
     */
    public static void startToActivity(Activity activity,
                                       long planId, String sid, int period) {
        startToActivity(activity, planId, sid, period, false);
    }

    public static void startToActivity(Activity activity,
                                       long planId, String sid, int period, boolean isToDetail) {
        startToActivity(activity, planId, sid, period, isToDetail, 0);
    }

    public static void startToActivity(Activity activity,
                                       long planId, String sid, int period, boolean isToDetail, int investMoney) {
        // Each key written here is read back under the same name in onCreate.
        Bundle bundle = new Bundle();
        bundle.putLong("planId", planId);
        bundle.putString("sid", sid);
        bundle.putInt("period", period);
        bundle.putInt("investMoney", investMoney);
        bundle.putBoolean("isToDetail", isToDetail);
        Util.xStartActivity(activity, JoinDepositActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        setContentView(R.layout.activity_join_deposit);
        // Views must be bound before regMsg and bindViews touch them. Message 105 later finishes
        // this screen through msgCallback.
        ButterKnife.bind(this);
        regMsg(105, msgCallback);
        boolean isToDetail = false;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            planId = bundle.getLong("planId");
            planId = bundle.getLong("planId");
            sid = bundle.getString("sid");
            period = bundle.getInt("period");
            investMoney = bundle.getInt("investMoney");
            isToDetail = bundle.getBoolean("isToDetail", false);
        }
        // Only period 3 gets an analytics point object; for any other period, initPoint hands the
        // presenter null.
        joinDepositPresenter = new JoinDepositPresenterImpl(this, planId, sid, period, initPoint(JoinDepositActivity.this, period));
        joinDepositPresenter.setSubmitButtonIsEnableToCallBack(this);
        // Runs last, after the presenter exists, because the watcher and refresh listener added
        // there call into it.
        bindViews(isToDetail);
    }

    protected BaseDPlanPoint initPoint(Activity activity, int periodOfProduct) {
        BaseDPlanPoint point = null;
        switch (periodOfProduct) {
            case 3:
                point = new ThreePoint(activity, "020005", "点击购买页3");
                break;

        }
        return point;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen resumes, including on return from the coupon picker, so
        // the coupon and quota set in onActivityResult reach the request.
        joinDepositPresenter.requestHttp(addInterestQuota, investMoney, joinDepositPresenter.getInputMoney(editText), interestId);
    }

    @Override
    public void addUploadPoinitOfConfigure() {
        //定期宝-配置页面的埋点
        joinDepositPresenter.appUploadBuriedPoint(2);
    }

    protected void bindViews(boolean isToDetail) {
        super.bindViews();
        editText.addTextChangedListener(watcher);
        // The coupon row stays disabled and the confirm button stays invisible until a load result
        // is applied; initInterest enables the row only when coupons exist.
        plusCouponsLayout.setEnabled(false);
        confirmJoinTv.setVisibility(View.INVISIBLE);
        if (isToDetail) {
            tvToDetail.setVisibility(View.VISIBLE);
        } else {
            tvToDetail.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                joinDepositPresenter.requestHttp(addInterestQuota, investMoney, joinDepositPresenter.getInputMoney(editText), interestId);
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profitLayout.getLayoutParams();
        // Left margin is half the screen width minus 40 px, which places the profit block just
        // left of the centre.
        params.setMargins(Util.getScreenWidth(mContext) / 2 - 40, 0, 0, 0);
        profitLayout.setLayoutParams(params);
        profitLayout.setVisibility(View.VISIBLE);
    }


    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == 105) {
                if (!isFinishing()) {
                    finish();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    };

    /**
     * 投资金额
     */
    LocalTextWatcher watcher = new LocalTextWatcher() {

        // Order matters: the clamped amount drives the coupon reload and the button states, while
        // updateProfit uses the raw input; focus is then requested again.
        @Override
        public void afterTextChange(CharSequence temp) {
            // The presenter derives the amount from the input, the copy price and the copy limits:
            // availableCount, the new-investor maximum, the remaining copies and the per-plan cap.
            double buyMoney = joinDepositPresenter.getBuyMoney(joinDepositPresenter.getInputMoney(editText), singleCopiesPrice,
                    availableCount, newMaxNum, remainCount, planMaxCount);
            updatePlusCoupons(buyMoney);
            updateIncreaseAndReduceButtonStatus(buyMoney);
            updateProfit(joinDepositPresenter.getInputMoney(editText));
            requestRedPocket(buyMoney, 2, true, redPocketAmount, period);
            editText.requestFocus();
        }

        private void updatePlusCoupons(final double buyMoney) {
            // Each change replaces the pending request. A burst of typing therefore sends one
            // request, 2 s after its last keystroke, carrying the amount typed last.
            mPlusCouponsHandler.removeCallbacksAndMessages(null);
            mPlusCouponsHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 金额低于加息门槛时不使用增益券
                    if (buyMoney < addInterestQuota) {
                        interestId = 0;
                    }
                    // Marks this reload as coupon-driven so it shows no spinner and keeps the
                    // amount the user typed.
                    justUpdatePlusCoupons = true;
                    joinDepositPresenter.requestHttp(addInterestQuota, investMoney, buyMoney, interestId);
                }
            }, 2000);
        }

        private void updateIncreaseAndReduceButtonStatus(double money) {
            // This branch is taken when one more copy exceeds the balance or the copy cap is
            // reached. For example, with price 1000, balance 5500 and availableCount 20, an amount
            // of 5000 enters it because 6000 > 5500; with investMoney 0 the "all" box is checked,
            // and since 5000 < 20000 the increase button stays enabled.
            if (singleCopiesPrice + money > userAvailableMoney || money >= availableCount * singleCopiesPrice) {
                if (investMoney == 0 || investMoney >= userAvailableMoney) {
                    totalInvestmentCheckBox.setChecked(true);
                } else {
                    totalInvestmentCheckBox.setChecked(false);
                }
                investMoney = 0;
                if (money >= availableCount * singleCopiesPrice) {
                    increaseImage.setImageResource(R.drawable.icon_increase_p);
                    increaseImage.setEnabled(false);
                } else {
                    increaseImage.setImageResource(R.drawable.plus_selector);
                    increaseImage.setEnabled(true);
                }
            } else {
                totalInvestmentCheckBox.setChecked(false);
                increaseImage.setEnabled(true);
                increaseImage.setImageResource(R.drawable.plus_selector);
            }
            // At one copy or less, reduce is disabled, since reduce would otherwise produce 0.
            if (money <= singleCopiesPrice) {
                reduceImage.setEnabled(false);
                reduceImage.setImageResource(R.drawable.icon_reduce_p);
            } else {
                reduceImage.setEnabled(true);
                reduceImage.setImageResource(R.drawable.reduce_selector);
            }
        }
    };

    @OnClick(R.id.join_deposit_total_investment)
    void selectTotal() {
        if (totalInvestmentCheckBox.isChecked()) {
            // 可购份数与余额可买份数取小，再换算成金额
            updateEditText((double) Math.min(availableCount, (int) (userAvailableMoney / singleCopiesPrice)) * singleCopiesPrice);
        } else {
            // Unchecking falls back to one copy when fewer than 10 remain, and to 10 copies
            // otherwise.
            updateEditText((double) (remainCount < 10 ? singleCopiesPrice : singleCopiesPrice * 10));
        }

    }

    @OnClick(R.id.ll_plan_profit)
    void planProfitClick() {
        if (!TextUtils.isEmpty(profitDesc)) {
            showAlertDialog(profitDesc, "我知道了");
        }
    }

    /*未选中选项时，底部按钮禁用*/
    @Override
    public void onItemUnSelected() {
        super.onItemUnSelected();
        confirmJoinTv.setEnabled(false);
    }

    /*选中选项后，启用底部按钮*/
    @Override
    public void onItemSelected() {
        super.onItemSelected();
        // Even with every option selected, the button stays disabled once no copies remain.
        confirmJoinTv.setEnabled(remainCount != 0);
    }

    /**
     * Truncates to whole units and replaces 0 with one copy. A preset investMoney wins over the
     * computed value. setText triggers the watcher again, and the cursor is moved to the end.
     */
    protected void updateEditText(double money) {
        int i = (int) money;
        if (i != 0) {
            i = (int) money;
        } else {
            i = singleCopiesPrice;
        }
        if (!getJustUpdatePlusCoupons()) {
            editText.setText(String.valueOf((getInvestMoney() != 0) ? getInvestMoney() : i));
            editText.setSelection(editText.getText().length());
        }
        // Cleared on every call, so one coupon-driven reload suppresses exactly one rewrite.
        setJustUpdatePlusCoupons(false);
    }

    protected void setInvestMoney(int money) {
        this.investMoney = money;
    }

    protected int getInvestMoney() {
        return this.investMoney;
    }

    protected void setJustUpdatePlusCoupons(boolean justUpdatePlusCoupons) {
        this.justUpdatePlusCoupons = justUpdatePlusCoupons;
    }

    protected boolean getJustUpdatePlusCoupons() {
        return this.justUpdatePlusCoupons;
    }

    protected void updateProfit(double buyMoney) {
        // Profit type 2 uses minProfit and every other type uses maxProfit; e.g. 30000 / 10000 *
        // 40 = 120.
        if (profitType != 2) {
            profitTv.setText(Util.formatNumb((buyMoney / calculateMoney) * maxProfit));
        } else {
            profitTv.setText(Util.formatNumb((buyMoney / calculateMoney) * minProfit));
        }
    }

    @Override
    public void netError() {
        reportNetError();
    }

    @Override
    public void checkMoneyLegality(String messageDesc, double buyMoney) {
        showToast(messageDesc);
        // The presenter's corrected amount is written back through updateEditText, so the usual
        // one-copy floor and flag rules apply.
        updateEditText((double) buyMoney);
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void showAlert(String content, String buttonText) {
        showAlertDialog(content, buttonText);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the coupon picker's request 101 with result 100 is handled. A chosen id of 0 means
        // no coupon, and the quota becomes -1 so the below-threshold check never clears the id.
        if (requestCode == 101
                && resultCode == 100 && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                interestId = bundle.getLong("interestId");
                interestLimit = bundle.getString("interestLimit");
                addInterestQuota = bundle.getDouble("addInterestQuota");
                addInterestQuota = bundle.getDouble("quota");
                if (interestId == 0) {
                    addInterestQuota = -1;
                }
            }
        }
    }

    @Override
    public void showRefreshProgress() {
        if (!justUpdatePlusCoupons) {
            // Posted so the spinner starts after the layout has had a chance to run, which
            // setRefreshing needs before first layout.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void closeRefreshProgress(String msgDesc) {
        // The spinner stops after 500 ms, while the visibility and no-network changes below apply
        // at once.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 500);
        setHttpCallBackViewVisible(false, refreshLayout, confirmJoinTv);
        baseNoNetWorkVISIBLE();
        if (!TextUtils.isEmpty(msgDesc)) {
            showToast(msgDesc);
        }
    }

    @Override
    public void showSafeLoading() {
        showSafetyLoadingProgress(mContext);
    }

    @Override
    public void closeSafeLoading() {
        closeSafetyLoadingProgress();
    }

    @Override
    public void requestHttpSuccess(DepositBuy item) {
        // Clears the spinner and error state first, then fills the fields. initParameter must run
        // before initBottomButtonStatus and updateUI, which read remainCount, availableCount and
        // singleCopiesPrice.
        closeRefreshProgress(null);
        baseNoNetWorkGONE();
        setHttpCallBackViewVisible(true, refreshLayout, confirmJoinTv);
        if (null != item) {
            setClassName(getClass().getSimpleName() + item.getPeriod());
            initInterest(item.getAddInsterestStatus(), item.getAddInsterest(), item.getAddInsterestId(),
                    item.getAddInterestQuota(), item.getAddInsterestList().size());
            initParameter(item);// 初始化参数值
            setSafeLayout(item.getSafelyExplain());
            initPlanConfigure(item.getItemInfo());
            initBottomButtonStatus(remainCount, confirmJoinTv);
            initProfitTypeLayout(item.getGainsProcess());
            updateUI(JoinDepositActivity.this, item.getOverAmount(), item.getPoint());
        } else {
            showToast("数据格式错误");
        }

    }

    @Override
    public Activity getContext() {
        return mContext;
    }

    @Override
    public boolean isNewInvestor() {
        return this.isNewInvestor;
    }

    public void setIsNewInvestor(boolean isNewInvestor) {
        this.isNewInvestor = isNewInvestor;
    }

    protected void initParameter(DepositBuy item) {
        idVerified = item.getIdVerified();
        calculateMoney = item.getCalculateMoney();
        addInterestList = item.getAddInsterestList();
        addInterestRuleUrl = item.getRuleUrl();
        safetyTitle = item.getSafelyExplain();
        safetyUrl = item.getSafelyUrl();
        maxProfit = item.getMaxProfit();
        minProfit = item.getMinProfit();
        isNewInvestor = item.getNewInvestor() == 1;
        singleCopiesPrice = item.getMinShare();
        issue = item.getIssue();
        period = item.getPeriod();
        // A gains-process value of -1 falls back to profit type 1.
        profitType = item.getGainsProcess() != -1 ? item.getGainsProcess() : 1;
        userAvailableMoney = item.getPoint();
        // Remaining copies with a floor of 1 while any amount is left, e.g. 25500 / 1000 = 25,
        // while 500 / 1000 = 0 becomes 1.
        remainCount = (int) (item.getOverAmount() / singleCopiesPrice);
        remainCount = (remainCount != 0 || item.getOverAmount() <= 0) ? remainCount : 1;
        // With a plan limit of 50000 at price 1000 the cap is 50 copies; with 25 remaining,
        // availableCount = min(50, 25) = 25. New investors are capped by their plan share instead.
        planMaxCount = (int) (item.getBuyPlanLimitAmount() / singleCopiesPrice);
        userAvailableMoney = item.getPoint();
        if (isNewInvestor) {
            availableCount = Math.min(item.getPlanShare(), remainCount);
            newMaxNum = item.getPlanShare();
        } else {
            availableCount = Math.min(planMaxCount, remainCount);
        }
        profitDesc = item.getProfitDesc();
        planType = item.getPlanType();
    }

    protected void initBottomButtonStatus(int remainCount, TextView confirmJoinTv) {
        // Sold out takes precedence. Otherwise the button stays disabled until labelSelectCount
        // equals labelSize.
        if (remainCount == 0) {
            confirmJoinTv.setText("已售罄");
            confirmJoinTv.setEnabled(false);
        } else if (labelSelectCount != labelSize) {
            confirmJoinTv.setEnabled(false);
        } else {
            confirmJoinTv.setText("确认加入");
            confirmJoinTv.setEnabled(true);
        }
    }

    protected void initProfitTypeLayout(int gainsProcess) {
        mIncomeLayout.setVisibility(View.VISIBLE);
        // Gains process 1 forces the compound option and hides restitution. 2 forces restitution
        // and hides compound. Any other value shows both, with compound checked by default.
        if (gainsProcess == 1) {
            mCompound.setVisibility(View.VISIBLE);
            mCompound.setChecked(true);//强制填入
            mCompound.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            mRestitution.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
            mRestitution.setEnabled(false);
            mRestitution.setVisibility(View.GONE);
        } else if (gainsProcess == 2) {
            mRestitution.setVisibility(View.VISIBLE);
            mRestitution.setChecked(true);//强制填入
            mRestitution.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            mCompound.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
            mCompound.setEnabled(false);
            mCompound.setVisibility(View.GONE);
        } else {
            //可选择全部
            mCompound.setVisibility(View.VISIBLE);
            mCompound.setChecked(true);//默认填入
            mCompound.setTextColor(getResources().getColor(R.color.c_1_black));
            mRestitution.setTextColor(getResources().getColor(R.color.c_1_black));
            mRestitution.setEnabled(true);
            mRestitution.setVisibility(View.VISIBLE);
        }
        measurePlanItemLayoutHeight();
    }

    protected void initInterest(int insterestStatus, String addInsterest, long addInsterestId,
                                double addInterestQuota, int addInterestListSize) {
        // Status 1 just shows the coupon text. Status -1 hides the row when the list is empty, and
        // otherwise preselects the given coupon id. A negative quota leaves the current threshold
        // unchanged. Other statuses change nothing.
        if (insterestStatus == 1) {
            plusCouponsTv.setText(addInsterest);
            plusCouponsTv.setVisibility(View.VISIBLE);
            plusCouponsLayout.setVisibility(View.VISIBLE);
        } else if (insterestStatus == -1) {
            // 没有可用的增益券
            if (addInterestListSize == 0) {
                plusCouponsTv.setText("");
                plusCouponsTv.setVisibility(View.GONE);
                plusCouponsLayout.setVisibility(View.GONE);
            } else {
                plusCouponsLayout.setEnabled(true);
                plusCouponsLayout.setVisibility(View.VISIBLE);
                interestLimit = addInsterest;
                interestId = addInsterestId;
                if (addInterestQuota >= 0) {
                    this.addInterestQuota = addInterestQuota;
                }

                if (TextUtils.isEmpty(interestLimit)) {
                    plusCouponsTv.setText("暂不使用");
                    plusCouponsTv.setVisibility(View.VISIBLE);
                } else {
                    plusCouponsTv.setVisibility(View.VISIBLE);
                    plusCouponsTv.setText(interestLimit);
                }
            }
        }
    }

    protected void updateUI(JoinDepositActivity activity,
                            double overAmount, double point) {
        String periodString = period + "月期整存宝+剩余金额(元)：";
        periodTv.setText(periodString);
        overAccount.setText(Util.formatIntNumb(overAmount));
        availableAmountTv.setText(Util.formatNumb(point));
        // The cast binds to userAvailableMoney before the integer division. A balance of 7500 at
        // price 1000 gives 7 copies, so with availableCount 20 the amount is 7000. A balance of
        // 500 gives 0, which becomes 10, so the amount is 10000.
        int buyCount = Math.min(availableCount, ((int) userAvailableMoney / singleCopiesPrice == 0) ? 10 : (int) userAvailableMoney / singleCopiesPrice);
        activity.updateEditText((double) buyCount * singleCopiesPrice);
        if (isNewInvestor) {
            fyiTv.setText(Util.formatIntNumb((double) singleCopiesPrice) + "元起投，" + Util.formatIntNumb((double) singleCopiesPrice) + "的倍数递增，新人最多可购买"
                    + Util.formatNumb(newMaxNum * singleCopiesPrice) + "元");
        } else {
            fyiTv.setText(Util.formatIntNumb((double) singleCopiesPrice) + "元起投，" + Util.formatIntNumb((double) singleCopiesPrice) + "的倍数递增");
        }
    }

    @Override
    public void onRequestAgain() {
        super.onRequestAgain();
        // Retries with the current coupon, quota and typed amount, the same as a pull-to-refresh.
        joinDepositPresenter.requestHttp(addInterestQuota, investMoney, joinDepositPresenter.getInputMoney(editText), interestId);
    }

    @Override
    public void setButtonOnclickIsEnabled() {
        // Toggles only click handling on the confirm view, not its enabled state set by
        // initBottomButtonStatus.
        confirmJoinTv.setViewOnClickIsEnable(true);
    }

    @Override
    public void setButtonOnclickIsNotEnabled() {
        confirmJoinTv.setViewOnClickIsEnable(false);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics agent records the click before the base class handles it. Choosing
        // compound or restitution sets profitType to 1 or 2 and recomputes profit from the current
        // input.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.compound:
                AppStatisticsUtil.onEvent(mContext, "40048");
                profitType = 1;
                updateProfit(joinDepositPresenter.getInputMoney(editText));
                break;
            case R.id.restitution:
                AppStatisticsUtil.onEvent(mContext, "40049");
                profitType = 2;
                updateProfit(joinDepositPresenter.getInputMoney(editText));
                break;
            default:
                break;
        }
    }
}
