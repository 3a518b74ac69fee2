/*
 * Runs the screen where the user picks an amount for a monthly investment plan of a given period,
 * sees the limits, expected profit and an optional interest coupon, and then buys. Each onResume
 * calls requestHttp, which posts the plan id, period, current amount and coupon to C4000/M4011; on
 * success initData turns the reply into limits counted in units of the minimum share, resets the
 * ruler and field, and sets the submit button. Typing in the amount field or dragging the ruler
 * goes through the text watcher, which caps the amount at the tightest limit, updates the profit
 * and, after two quiet seconds, asks again with mIsUpdateLimit set so the typed amount is kept.
 * Submitting posts to M4016, and the returned type either shows a confirm dialog that leads to
 * confirmJoin (M4012), opens a result screen, or opens a recharge screen. The coupon picker
 * reports back through onActivityResult with request code 102, and its values are sent by the next
 * request.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.JoinIyuetouModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.protocol.JoinIYueTouResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyRule;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Registers itself as the ruler's refresh listener in setUserBuyChangeListener; its onCanRefresh
 * only logs.
 */
public class JoinIYueTouActivity extends BaseJoinPlanActivity implements MyRule.CanRefreshHttpListener {
    private JoinIyuetouModel mJoinModel;
    private EditText mJoinIYueTouUserBuyTv;
    private TextView mOverAmountTv, mLimitTv, mAvailableMoneyTv, mProfitTv, mPlusCouponsTv, mAutoJoinDescTv;
    private RadioGroup mAutoJoinRg;
    private LinearLayout mPlusCouponsLayout;
    private MyRule mRule;
    private TextView mSubmitTv;
    /**
     * Minimum purchase step from the reply, and the unit for every limit count below; it is 0
     * until the first successful initData.
     */
    private int share = 0;
    private long id;
    /**
     * 1 when the radio button tagged 0 is checked, 2 for any other tag; sent with both M4016 and
     * M4012.
     */
    private int autoInvest = 1;
    private String safelyUrl;
    private double mAvailableMoney;
    /**
     * Coupon id sent as addInterestDetailId; -1 until a reply or the picker sets it, and 0 means
     * no coupon, which also drops addInsterestId from the purchase requests.
     */
    private long interestId = -1;
    private String interestLimit = "";
    /**
     * selectCoupons is set when the coupon picker opens, so the next initData neither resets the
     * ruler nor rewrites the field. mIsUpdateLimit is set by the watcher's delayed refresh and
     * nothing here clears it, so from then on refreshes keep the typed amount.
     */
    private boolean selectCoupons = false, mIsUpdateLimit = false;
    private double eachProfit, addInterestQuota;
    /**
     * Limits as whole share counts, truncated: a single limit of 50500 with a share of 1000 gives
     * 50.
     */
    private int overLimit, singleLimit, dayLimit;
    /**
     * Smallest of the three counts, never below 1 after initData; the watcher caps input at
     * mMinLimit * share.
     */
    private int mMinLimit;
    /**
     * Minimum amount the chosen coupon needs, from the picker; updateLimit drops the coupon for
     * smaller amounts.
     */
    private double mQuota;
    private RechargeModel mRechargeModel;
    private String month;
    /**
     * Both lists are cleared and refilled from the model on every successful reply.
     */
    private List<Integer> mPeriodList = new ArrayList<>();
    private ArrayList<Double> mInsterestList = new ArrayList<>();

    /**
     * The month string is both the period parameter of every request and part of the title text.
     */
    public static void startToActivity(Activity activity, long id, String sid, String month) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("sid", sid);
        bundle.putString("month", month);
        Util.xStartActivity(activity, JoinIYueTouActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_iyuetou);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // msgCallback finishes this screen when message 105 arrives.
        regMsg(105, msgCallback);
        // Falls back to -1 when the starter passed no id.
        id = getIntent().getLongExtra("id", -1);
        month = getIntent().getStringExtra("month");
        // No request is made here; the first requestHttp comes from onResume, which always follows
        // onCreate.
        bindViews();
    }

    /**
     * 获取界面上所有的控件
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        findViewById(R.id.back).setOnClickListener(this);
        mJoinIYueTouUserBuyTv = (EditText) findViewById(R.id.join_edit_text);
        mRule = (MyRule) findViewById(R.id.ruleView);
        TextView mPeriodTv = (TextView) findViewById(R.id.tv_title_period);
        mOverAmountTv = (TextView) findViewById(R.id.overAmount);
        mLimitTv = (TextView) findViewById(R.id.limit);
        mAvailableMoneyTv = (TextView) findViewById(R.id.jd_avai_amount);
        mProfitTv = (TextView) findViewById(R.id.tv_profit);
        mPlusCouponsLayout = (LinearLayout) findViewById(R.id.ll_plusCoupons);
        LinearLayout mJoinIyueTouRedPocketLayout = (LinearLayout) findViewById(R.id.ll_redpocket);
        mPlusCouponsTv = (TextView) findViewById(R.id.tv_plusCoupons);
        mAutoJoinDescTv = (TextView) findViewById(R.id.autoJoinDesc);

        mAutoJoinRg = (RadioGroup) findViewById(R.id.autoJoinRadiogroup);
        TextView mProtocolTv = (TextView) findViewById(R.id.protocol);
        mSubmitTv = (TextView) findViewById(R.id.submit);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        findViewById(R.id.plan_configure_layout).setOnClickListener(this);
        // The content and the submit button stay hidden until a successful reply makes them
        // visible in requestHttp.
        mScrollView.setVisibility(View.INVISIBLE);
        mJoinIYueTouUserBuyTv.setOnClickListener(this);
        // Every setText on this field, from the ruler or from updateUI, runs the watcher again.
        mJoinIYueTouUserBuyTv.addTextChangedListener(watcher);
        mPeriodTv.setText(month + "月期爱月投剩余金额(元)：");
        mPlusCouponsLayout.setOnClickListener(this);
        mJoinIyueTouRedPocketLayout.setOnClickListener(this);
        mProtocolTv.setOnClickListener(this);
        mSubmitTv.setOnClickListener(this);
        mSubmitTv.setVisibility(View.INVISIBLE);
        setUserBuyChangeListener();
        setAutoJoinCheckListener();
    }

    private void setUserBuyChangeListener() {
        // Dragging the ruler writes the value into the field and moves the cursor to its end,
        // which then runs the watcher.
        mRule.setValueChangeListener(new MyRule.ChangeValueListener() {
            @Override
            public void onValueChange(int value) {
                mJoinIYueTouUserBuyTv.setText(String.valueOf(value));
                mJoinIYueTouUserBuyTv.setSelection(String.valueOf(value).length());
            }
        });
        mRule.setCanRefreshHttpListener(this);
    }

    private void setAutoJoinCheckListener() {
        mAutoJoinRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // A null button or a missing or non-numeric tag throws inside the try; the error
                // is logged and autoInvest keeps its last value.
                RadioButton rd = (RadioButton) group.findViewById(checkedId);
                try {
                    if (rd.isChecked()) {
                        int select = Integer.parseInt((String) rd.getTag());
                        if (select == 0) {
                            AppStatisticsUtil.onEvent(mContext, "40071");
                            autoInvest = 1;
                            mAutoJoinDescTv.setText("定投日当天自动从爱钱进账户中扣除定投金额");
                        } else {
                            AppStatisticsUtil.onEvent(mContext, "40072");
                            autoInvest = 2;
                            mAutoJoinDescTv.setText("定投日前三天（包含定投日），需手动投资");
                        }
                    }
                } catch (Exception e) {
                    XLog.e(e);
                }
            }
        });
    }

    /**
     * Copies one server reply into the screen; called from requestHttp's success path, so it runs
     * again on every resume and every delayed refresh.
     */
    private void initData(JoinIyuetouModel item) {
        initInterest(item);
        share = (int) item.getMinShare();
        calculateMoney = item.getCalculateMoney();
        setSafeLayout(item.getSafelyExplain());
        safelyUrl = item.getSafelyUrl();
        mInsterestList.clear();
        mPeriodList.clear();
        mInsterestList.addAll(item.getInsterestList());
        mPeriodList.addAll(item.getMonthList());
        // Example: share 1000, day limit 50000, single limit 20000, remaining 8500 give dayLimit
        // 50, singleLimit 20 and overLimit 8.
        dayLimit = (int) (item.getDayLimit() / share);
        singleLimit = (int) (item.getSingleLimit() / share);
        overLimit = (int) (item.getOverAmount() / share);
        eachProfit = item.getEachProfit();
        mAvailableMoney = item.getPoint();
        mOverAmountTv.setText(Util.formatIntNumb(item.getOverAmount()));
        mLimitTv.setText(Util.formatIntNumb((double) share) + "元起投，"
                + Util.formatIntNumb((double) share) + "的倍数增加，单笔最多" + Util.formatIntNumb(item.getSingleLimit()) + "元，"
                + "单日最多" + Util.formatIntNumb(item.getDayLimit()) + "元");
        mAvailableMoneyTv.setText(Util.formatNumb(item.getPoint()));
        // With the numbers above, mMinLimit becomes min(20, 50) = 20, then min(20, 8) = 8, so the
        // cap is 8000.
        mMinLimit = (int) Math.min(item.getSingleLimit() / share, (int) item.getDayLimit() / share);
        mMinLimit = (int) Math.min(mMinLimit, item.getOverAmount() / share);
        // Less than one share left, e.g. 600 remaining with a share of 1000, makes the minimum 0;
        // it is raised to 1 so the cap is one share.
        if (mMinLimit == 0) {
            mMinLimit = 1;
        }
        // The ruler is reset to one share only on a plain refresh; its maximum is the smaller of
        // the remaining amount and the day limit, in money, not shares.
        if (!selectCoupons && !mIsUpdateLimit) {
            mRule.initValue(share);
            mRule.setMaxValue((int) Math.min(item.getOverAmount(), item.getDayLimit()));
            mRule.setType(2);
        }
        // On a plain refresh the field is set back to one share; updateUI skips this when
        // returning from the coupon picker.
        if (!mIsUpdateLimit) {
            updateUI(share);
        }
        // Profit = amount / calculateMoney * eachProfit, e.g. 3000 / 1000 * 12.5 = 37.5; an empty
        // field shows 0.
        mProfitTv.setText(Util.formatNumb(
                TextUtils.isEmpty(Util.getEditTextString(mJoinIYueTouUserBuyTv)) ? 0.0
                        : Double.valueOf(Util.getEditTextString(mJoinIYueTouUserBuyTv)) / calculateMoney * eachProfit));
        initPlanConfigure(item.getItemInfo());
        // Status 3 is sold out; unselected labels disable the button and keep its text; otherwise
        // only status 2 enables buying and any other status shows sold out.
        if (item.getStatus() == 3) {
            mSubmitTv.setText("已售罄");
            mSubmitTv.setEnabled(false);
        } else if (labelSelectCount != labelSize) {
            mSubmitTv.setEnabled(false);
        } else {
            if (item.getStatus() == 2) {
                mSubmitTv.setText("确认投资");
                mSubmitTv.setEnabled(true);
            } else {
                mSubmitTv.setText("已售罄");
                mSubmitTv.setEnabled(false);
            }
        }
    }

    private void initInterest(JoinIyuetouModel item) {
        // With status -1 the coupon row is selectable when the list has entries; with any other
        // status it shows the server text but cannot be tapped.
        if (item.getAddInsterestStatus() == -1) {
            if (item.getAddInsterestList() == null || item.getAddInsterestList().size() == 0) {
                mPlusCouponsLayout.setVisibility(View.GONE);  // 没有可以使用的加息券，就不显示此布局
            } else {
                interestLimit = item.getAddInsterest();
                interestId = item.getAddInsterestId();
                mPlusCouponsLayout.setVisibility(View.VISIBLE);
                mPlusCouponsLayout.setEnabled(true);
                // A negative value, set by onActivityResult when "no coupon" was picked, is kept,
                // so later replies do not bring a coupon quota back; it starts at 0, so the first
                // reply fills it.
                if (addInterestQuota >= 0) {
                    addInterestQuota = item.getAddInterestQuota();
                }
                // An empty coupon label shows a "not using" text instead.
                if (TextUtils.isEmpty(interestLimit)) {
                    mPlusCouponsTv.setText("暂不使用");
                } else {
                    mPlusCouponsTv.setText(item.getAddInsterest());
                }
            }
        } else {
            mPlusCouponsTv.setText(item.getAddInsterest());
            mPlusCouponsLayout.setVisibility(View.VISIBLE);
            mPlusCouponsLayout.setEnabled(false);
        }
    }

    /**
     * Writes the amount and puts the cursor at the end unless returning from the coupon picker,
     * then clears selectCoupons so that skip lasts for one pass only.
     */
    private void updateUI(int value) {
        if (!selectCoupons) {
            mJoinIYueTouUserBuyTv.setText(String.valueOf(value));
            mJoinIYueTouUserBuyTv.setSelection(mJoinIYueTouUserBuyTv.getText().length());
        }
        selectCoupons = false;
    }

    private LocalTextWatcher watcher = new LocalTextWatcher() {

        @Override
        public void afterTextChange(CharSequence s) {
            // initData runs inside the success callback while the refresh spinner is still on (it
            // goes off 500 ms later), so text written there is ignored here and does not start
            // another request; empty text and a lone dot are also ignored.
            if (mRefreshLayout.isRefreshing() || TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                return;
            }
            // Clearing the field runs the watcher again, and that inner call stops at the empty
            // check; this call still goes on with the old text.
            if (s.toString().length() > 0 && s.toString().startsWith("0")) {
                mJoinIYueTouUserBuyTv.setText("");
            }
            final double buyMoney = Double.parseDouble(s.toString());
            // The ruler is synced to the whole-number part of the amount.
            mRule.setValue((int) buyMoney);
            // Example: mMinLimit 8 and share 1000, so typing 9000 is over 8000; because mMinLimit
            // equals overLimit, the remaining-amount toast shows and the field is reset to 8000.
            // Limits are checked in the order remaining, single, day, so when two counts are equal
            // the first matching message wins.
            if (buyMoney > mMinLimit * share && mMinLimit != 0) { // 超过购买限额，弹出Toast，提示用户
                if (mMinLimit == overLimit) {
                    showToast("已超过剩余金额");
                    updateUI(overLimit * share);
                } else if (mMinLimit == singleLimit) {
                    showToast("已超过单笔可购金额");
                    updateUI(singleLimit * share);
                } else if (mMinLimit == dayLimit) {
                    showToast("已超过单日可购金额");
                    updateUI(dayLimit * share);
                }
            } else {
                // Profit here uses the whole-number part of the amount, with the same formula as
                // initData.
                mProfitTv.setText(Util.formatNumb((int) buyMoney / calculateMoney * eachProfit));
                // 关于加息券的请求逻辑处理
                mLimitHandler.removeCallbacksAndMessages(null);
                mLimitHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLimit(buyMoney);
                    }
                }, 2000);
            }
        }

        // Drops the coupon when the amount is below its minimum, marks the refresh as limit-driven
        // so initData keeps the field and ruler, then asks the server again.
        private void updateLimit(double buyMoney) {
            if (buyMoney < mQuota) { // 投资金额达不到加息券使用限额
                interestId = 0;
            }
            mIsUpdateLimit = true;
            requestHttp();
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so its delayed runnables run
     * on the UI thread.
     */
    private final Handler mLimitHandler = new Handler();
    double calculateMoney;

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // The spinner is switched on by a posted runnable; the watcher checks it to ignore field
        // changes made during a refresh.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
        ReqParam param = new ReqParam(mContext);
        param.put("id", id);
        param.put("period", month);
        param.put("addInterestQuota", addInterestQuota);
        // Sends the amount now in the field, or 0 when it is empty, so the reply's profit and
        // coupon data match that amount.
        param.put("buyAmount", TextUtils.isEmpty(Util.getEditTextString(mJoinIYueTouUserBuyTv)) ? 0.0
                : Double.valueOf(Util.getEditTextString(mJoinIYueTouUserBuyTv)));// 购买金额
        param.put("addInterestDetailId", interestId);
        HttpClientUtils.post(mContext, "C4000/M4011", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                // The spinner is turned off 500 ms after the reply, after initData has already
                // rewritten the field.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                JoinIYueTouResponse resp = new JoinIYueTouResponse(mContext);
                resp.parse(json);
                // Only msgCode 1 shows the content; any other code hides the content and the
                // button and shows the no-network view, just like a transport failure.
                if (resp.msgCode == 1) {
                    mJoinModel = resp.joinIyuetouModel;
                    initData(mJoinModel);
                    mScrollView.setVisibility(View.VISIBLE);
                    mSubmitTv.setVisibility(View.VISIBLE);
                    baseNoContentGONE();
                    baseNoNetWorkGONE();
                } else {
                	mScrollView.setVisibility(View.GONE);
                    mSubmitTv.setVisibility(View.GONE);
                	baseNoNetWorkVISIBLE();
				}
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                mScrollView.setVisibility(View.GONE);
                mSubmitTv.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.submit:
            	AppStatisticsUtil.onEvent(mContext, "40244");
                submitJoin();
                break;
            case R.id.ll_redpocket:
                AppStatisticsUtil.onEvent(mContext, "40076");
                // The red-pocket request needs a non-empty amount and passes it as a whole number.
                if (!TextUtils.isEmpty(mJoinIYueTouUserBuyTv.getText().toString().trim())) {
                    requestRedPocket(Integer.valueOf(Util.getEditTextString(mJoinIYueTouUserBuyTv)), 4);
                }
                break;
            case R.id.bottom_safe:
            case R.id.bottom_safe_2:
                AppStatisticsUtil.onEvent(mContext, "40078");
                startSafeIntent(safelyUrl, "");
                break;
            case R.id.protocol:
            	AppStatisticsUtil.onEvent(mContext, "40077");
                BelrarelPublicModel item = new BelrarelPublicModel();
                item.setH5PageType(101);
                item.setType(8);
                item.setTitle("爱月投协议");
                H5TransitionActivity.startToActivity(this, item);
                overridePendingTransition(R.anim.push_up, R.anim.noaction);
                break;
            case R.id.ll_plusCoupons: {
                // Set before opening the picker: onActivityResult arrives before onResume, so the
                // coupon fields are updated before the resume refresh, and this flag keeps that
                // refresh from resetting the ruler or the field.
                selectCoupons = true;
                AppStatisticsUtil.onEvent(mContext, "40075");
                // The picker starts with request code 102, which onActivityResult checks.
                PlusCouponsActivity.startToActivity(this, mJoinModel.getAddInsterestList(), interestId,
                        mJoinModel.getRuleUrl(), TextUtils.isEmpty(Util.getEditTextString(mJoinIYueTouUserBuyTv)) ? 0.0
                                : Double.valueOf(Util.getEditTextString(mJoinIYueTouUserBuyTv)), 102);

            }
            break;
            default:
                break;
        }
    }


    /**
     * 提交参加定期计划
     */
    private void submitJoin() {
        // Validates the amount, then asks the server how to pay; the reply decides the next step.
        final String mJoinTyueTouUserBuyValue = Util.getEditTextString(mJoinIYueTouUserBuyTv);
        if (TextUtils.isEmpty(mJoinTyueTouUserBuyValue) || "0".equals(mJoinTyueTouUserBuyValue)) {
            showToast("请选择购买金额");
        } else {
            int buyMoney = Integer.parseInt(mJoinTyueTouUserBuyValue);
            // The amount must be a whole multiple of the share: with a share of 1000, 2500 is
            // rejected and 3000 is accepted.
            if ((buyMoney == 0) || (buyMoney % share != 0)) {
                AppStatisticsUtil.onEvent(mContext, "2051");
                showToast("投资金额为1000的倍数");
            } else {
            	showSafetyLoadingProgress(mContext);
                ReqParam param = new ReqParam(mContext);
                param.put("id", id);
                param.put("period", month);
                param.put("amount", buyMoney);
                param.put("autoInvest", autoInvest);
                param.put("availableAmount", mAvailableMoney);
                param.put("us", Util.getChanel(this));
                // A coupon id of 0 means no coupon, so the parameter is left out.
                if (interestId != 0) {
                    param.put("addInsterestId", interestId);
                }
                HttpClientUtils.post(mContext, "C4000/M4016", param,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  JSONObject json) {
                                super.onSuccess(statusCode, headers, json);
                                closeSafetyLoadingProgress();
                                CommModelResponse resp = new CommModelResponse(mContext);
                                resp.parse(json, RechargeModel.class);
                                // Type 1 shows the confirm dialog after 500 ms on the UI thread;
                                // type 2 opens the result screen and closes this one; type 3 opens
                                // the recharge screen and keeps this one open; any other type does
                                // nothing.
                                if (resp.msgCode == 1) {
                                    mRechargeModel = (RechargeModel) resp.item;
                                    if (mRechargeModel.getType() == 1) {
                                        AppStatisticsUtil.onEvent(mContext, "2052");
                                        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showConfirmDialog();
                                            }
                                        }, 500);
                                    } else if (mRechargeModel.getType() == 2) {
                                        AppStatisticsUtil.onEvent(mContext, "2055");
                                        BuyResultActivity.startToActvity(JoinIYueTouActivity.this, 2, mRechargeModel);
                                        finish();
                                    } else if (mRechargeModel.getType() == 3) {
                                        AppStatisticsUtil.onEvent(mContext, "2056");
                                        JoinConfirmRechargeNewActivity.startToActivity(JoinIYueTouActivity.this, 2, mRechargeModel);
                                    }
                                } else if (resp.msgCode == -11) {
                                    AssetsCertificationActivity.startToActivity(JoinIYueTouActivity.this);
                                } else if (resp.msgCode == -100) {
                                    showAlertDialog(resp.msgDesc, "知道了");
                                } else {
                                    showToast(resp.msgDesc);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                closeSafetyLoadingProgress();
                                reportNetError();
                            }
                        });
            }

        }
    }

    /**
     * Needs mRechargeModel from the M4016 reply; the last value is the amount to pay, total minus
     * red bag, e.g. 3000 - 50 = 2950.
     */
    private void showConfirmDialog() {
        JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(mContext);
        builder.setText(Util.formatNumb(mRechargeModel.getAmount()),
                Util.formatNumb(mRechargeModel.getRedBagAmount()),
                mAvailableMoneyTv.getText().toString(),
                interestLimit,
                Util.formatNumb(mRechargeModel.getAmount() - mRechargeModel.getRedBagAmount()));
        // Only the positive button goes on to the real purchase; the negative one just closes the
        // dialog.
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                AppStatisticsUtil.onEvent(mContext, "2053");
                dialog.dismiss();
                confirmJoin();// 执行具体的投资
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                AppStatisticsUtil.onEvent(mContext, "2054");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 确认投资爱月投
     */
    private void confirmJoin() {
    	// Sends the red bags and the pay amount from the M4016 reply; payAmount uses the same
    	// subtraction the dialog showed.
    	showSafetyLoadingProgress(mContext);
        ReqParam param = new ReqParam(mContext);
        param.put("id", id);
        param.put("period", month);
        param.put("redBagIds", mRechargeModel.getRedBagIds());
        param.put("payAmount", (mRechargeModel.getAmount() - mRechargeModel.getRedBagAmount()));
        param.put("redBagAmount", mRechargeModel.getRedBagAmount());
        param.put("autoInvest", autoInvest);
        param.put("us", Util.getChanel(this));
        if (interestId != 0) {
        	param.put("addInsterestId", interestId);
        }
        HttpClientUtils.post(mContext, "C4000/M4012", param,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        closeSafetyLoadingProgress();
                        CommModelResponse resp = new CommModelResponse(mContext);
                        resp.parse(json, RechargeModel.class);
                        // On success any points message is shown, then the result screen opens and
                        // this screen finishes.
                        if (resp.msgCode == 1) {
                            if (!TextUtils.isEmpty(resp.integralPoint)) {
                                showToast(resp.integralPoint);
                            }
                            RechargeModel item = (RechargeModel) resp.item;
                            BuyResultActivity.startToActvity(JoinIYueTouActivity.this, 2, item);
                            finish();
                        } else if (resp.msgCode == -11) {
                            AssetsCertificationActivity.startToActivity(JoinIYueTouActivity.this);
                        } else if (resp.msgCode == -100) {
                            showAlertDialog(resp.msgDesc, "知道了");
                        } else {
                            showToast(resp.msgDesc);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeSafetyLoadingProgress();
                        reportNetError();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refreshes, including coming back from the coupon picker, the
        // protocol page or the recharge screen.
        requestHttp();
    }

    //如果加息券有改动的话，重新更新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result (request 102) with result code 100 and extras changes the coupon;
        // back-out results are ignored.
        if (requestCode == 102 && resultCode == 100 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                interestId = bundle.getLong("interestId");
                interestLimit = bundle.getString("interestLimit");
                addInterestQuota = bundle.getDouble("addInterestQuota");
                mQuota = bundle.getDouble("quota");
                if (interestId == 0) { // 不使用加息券
                    // -1 makes initInterest keep the quota at -1 on later replies instead of
                    // taking the server's value.
                    addInterestQuota = -1;
                }
            }
        }
    }

    @Override
    public void onItemUnSelected() {
        super.onItemUnSelected();
        // Unselecting a label disables submit here, whatever the sale status checked in
        // initData.
        mSubmitTv.setEnabled(false);
    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        // Enables buying only when a reply has been loaded and its status is 2.
        mSubmitTv.setEnabled(mJoinModel != null && mJoinModel.getStatus() == 2);
    }

    @Override
    public void onCanRefresh(int value) {
    	// The ruler's refresh callback only logs; requests come from the text watcher's delayed
    	// runnable.
    	XLog.d("取消请求");
    }

    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 105 && !isFinishing()) {
                finish();
            }
            // Returning false lets the message also reach the handler's own handleMessage.
            return false;
        }
    };

}
