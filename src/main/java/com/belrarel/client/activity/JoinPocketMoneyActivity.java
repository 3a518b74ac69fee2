/*
 * Shows the form for buying shares of a plan: the amount is entered or stepped in multiples of
 * minShare and capped by the balance, the shares left and, for new investors, a per-person share
 * limit. requestHttp loads these limits on every resume or pull-to-refresh, and initData stores
 * them and fills in a default amount. updateUI and the text watcher keep the plus, minus and
 * buy-all controls and the expected profit in step with the entered amount. Submitting runs
 * checkMoneyConfirmRules, which sets buyNum, then submitJoin. Its reply opens a confirmation
 * dialog whose positive button calls confirmJoin, opens the result page, or opens a recharge page.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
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

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.PocketMoneyBuy;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.JumpToAgreementUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 零钱计划投资页面
 */
public class JoinPocketMoneyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key shared by startToActivity and onCreate for the project id.
     */
    private static final String LOAN_ID = "loanId";

    @Bind(R.id.plan_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;//刷新布局
    @Bind(R.id.join_pocket_money_increase)
    ImageView mIncrease;//加号按钮
    @Bind(R.id.join_pocket_money_reduce)
    ImageView mReduce;//减项按钮
    @Bind(R.id.join_pocket_money_available_money)
    TextView mUsableMoney;//账户余额
    @Bind(R.id.join_profit)
    TextView mTvJoinProfit;//预期收益
    @Bind(R.id.join_pocket_money_submit)
    TextView mSubmit;//确认投资
    @Bind(R.id.join_pocket_money_rule)
    TextView mContentSmall;//投资规则
    @Bind(R.id.join_pocket_money_over_account)
    TextView mOverAccount;//剩余金额
    @Bind(R.id.bottom_safe)
    TextView mTvSafe;//安全保障
    @Bind(R.id.join_pocket_money_edit_text)
    EditText mEditText;//输入框
    @Bind(R.id.join_pocket_money_total)
    CheckBox mTotal;//全投
    @Bind(R.id.ll_plan_profit)
    LinearLayout mProfitLayout;//点击提示预期收益布局
    /**
     * sid and loanId arrive through the start bundle and are sent with every request this page
     * makes.
     */
    private String sid;
    private long loanId;//项目id
    /**
     * Filled from the same server value as maxMoney; sent with the submit request and shown in the
     * confirmation dialog.
     */
    private double availableAmount;//可用金额
    private String mSafetyUrl;//安全保障H5
    private String mSafetyTitle; //安全保障标题
    /**
     * Share count sent to the server; set only by checkMoneyConfirmRules, so it reflects the
     * amount checked at the last submit tap.
     */
    private int buyNum;//用户购买份数
    /**
     * Server point value, used as the balance limit for buy-all and for enabling the plus button.
     */
    private double maxMoney;//可用余额
    /**
     * Cap on the purchase in shares: the shares left or, for new investors, the smaller of that
     * and their limit; 0 until initData runs.
     */
    private int minNum = 0; //最大投资份数
    private int isNewInvestor;//是否是新手
    private String profitDesc;//收益说明
    /**
     * Yuan per share; 50 only until initData replaces it with the server value, and every amount
     * is divided by it.
     */
    private int minShare = 50;//最小投资额
    /**
     * Reply of the submit request, kept so the delayed confirmation dialog can read the amount,
     * red-bag amount and red-bag ids.
     */
    private RechargeModel item;//充值model
    /**
     * Shares left, at least 1 once initData has run.
     */
    private int mRemainCount ;//剩余投资份数
    /**
     * Expected profit of one share; updateProfit multiplies it by the share count.
     */
    private double mJoinProfit;//每份预期收益
    private double mInterest;//利息
    private int mPeriod;//期数
    String title;//标题

    /**
     * Set only for new investors; the text watcher compares it with minNum to tell which cap was
     * hit.
     */
    int mNewMaxNum = 0;//新手最大投资份数

    // 收到105消息时关闭页面
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 105 && !isFinishing()) {
                finish();
            }
            // Returning false lets the Handler still run its own handling of the message.
            return false;
        }
    };

    /**
     * 启动零钱计划投资页面
     *
     * @param mActivity 来源页面
     * @param loanId    项目id
     * @param sid       sid
     */
    public static void startToActivity(Activity mActivity, long loanId, String sid) {
        Bundle b = new Bundle();
        b.putLong(LOAN_ID, loanId);
        b.putString("sid", sid);
        Util.xStartActivity(mActivity, JoinPocketMoneyActivity.class, b);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_pocket_money);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // Views must be bound before bindViews and resetProfitLayoutParam touch them.
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            loanId = b.getLong(LOAN_ID);
            sid = b.getString("sid");
        }
        regMsg(105, msgCallback);
        bindViews();
        resetProfitLayoutParam();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the plan on every resume, including the first, and initData then replaces the
        // entered amount with the default one.
        requestHttp();
    }

    @Override
    public void bindViews() {
        mSubmit.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        // The form and submit button stay hidden until a load succeeds; requestHttpCallBackSuccess
        // makes them visible.
        mRefreshLayout.setVisibility(View.INVISIBLE);
        mSubmit.setVisibility(View.INVISIBLE);
        // The watcher re-checks every edit, including text set by updateUI.
        mEditText.addTextChangedListener(watcher);
        mEditText.setSelection(mEditText.getText().length());
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 重新设置点击提示布局(预期收益)位置
     */
    private void resetProfitLayoutParam() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProfitLayout.getLayoutParams();
        // Left margin is half the screen width minus 40, for example 1080 gives 500; the other
        // margins are reset to 0.
        params.setMargins(Util.getScreenWidth(mContext) / 2 - 40, 0, 0, 0);
        mProfitLayout.setLayoutParams(params);
        mProfitLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.join_pocket_money_back)
    void backUp() {
        backUpByRightOut();
    }

    @OnClick(R.id.join_pocket_money_red_bag_layout)
    void checkRedBag() {
        AppStatisticsUtil.onEvent(mContext, "40083");
        String inputString = mEditText.getText().toString().trim();
        // Only a non-empty amount is passed on; parseDouble also accepts decimals such as 12.5.
        if (!TextUtils.isEmpty(inputString)) {
            requestRedPocket(Double.parseDouble(inputString), 3);
        }
    }

    @OnClick(R.id.join_pocket_money_agreement)
    void turnToAgreement() {
        AppStatisticsUtil.onEvent(mContext, "40084");
        JumpToAgreementUtil.turnToLoanAgreement(JoinPocketMoneyActivity.this);
    }

    @OnClick(R.id.bottom_safe)
    void turnToSafetyActivity() {
        AppStatisticsUtil.onEvent(mContext, "40085");
        // Without a safety URL from the last load, the tap only records the event.
        if (!TextUtils.isEmpty(mSafetyUrl)) {
            Bundle b = new Bundle();
            BelrarelPublicModel publicModel = new BelrarelPublicModel();
            publicModel.setDetailUrl(mSafetyUrl);
            publicModel.setColumnTitle(mSafetyTitle);
            publicModel.setH5PageType(404);
            b.putSerializable("data", publicModel);
            H5TransitionActivity.startToActivity(this, b);
        }
    }

    @OnClick(R.id.ll_plan_profit)
    void showProfitExplain() {
        if (!TextUtils.isEmpty(profitDesc)) {
            showAlertDialog(profitDesc, "我知道了");
        }
    }


    @OnClick(R.id.join_pocket_money_total)
    void selectTotal() {
        AppStatisticsUtil.onEvent(mContext, "40079");
        if (mTotal.isChecked()) {
            // Buy-all takes the smaller of minNum and the whole shares the balance covers, times
            // minShare. With minNum 10, maxMoney 320 and minShare 50 that is min(10, 6) × 50 =
            // 300. The cast applies to maxMoney before the integer division.
            updateUI(Math.min(minNum, (int) maxMoney / minShare) * minShare);
        } else {
            // Unchecking falls back to a single share.
            updateUI(minShare);
        }
    }

    @OnClick(R.id.join_pocket_money_increase)
    void increaseBuyMoney() {
        AppStatisticsUtil.onEvent(mContext, "40082");
        if (TextUtils.isEmpty(Util.getEditTextString(mEditText))) {
            updateUI(minShare);
        } else {
            // Adds one share to the typed amount; updateUI then rewrites the text, which also
            // passes through the watcher.
            updateUI(Integer.valueOf(Util.getEditTextString(mEditText)) + minShare);
        }
    }

    @OnClick(R.id.join_pocket_money_reduce)
    void reduceBuyMoney() {
        AppStatisticsUtil.onEvent(mContext, "40081");
        if (TextUtils.isEmpty(Util.getEditTextString(mEditText))) {
            // Reducing an empty field yields one share. The minus button is disabled at or below
            // one share, so button taps never take the amount under minShare.
            updateUI(minShare);
        } else {
            updateUI(Integer.valueOf(Util.getEditTextString(mEditText)) - minShare);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_pocket_money_edit_text:
                AppStatisticsUtil.onEvent(mContext, "40080");
                break;
            case R.id.join_pocket_money_submit:
                AppStatisticsUtil.onEvent(mContext, "40086");
                // Taps during a load are ignored, since initData may still reset the limits.
                // checkMoneyConfirmRules runs first and sets buyNum, which submitJoin then sends.
                if (!mRefreshLayout.isRefreshing())
                    submitJoin(checkMoneyConfirmRules(JoinPocketMoneyActivity.this));
                break;
        }
    }

    /**
     * 更新UI
     *
     * @param buyMoney
     */
    private void updateUI(int buyMoney) {
        mEditText.setText(String.valueOf(buyMoney));
        mEditText.setSelection(mEditText.getText().length());
        // Refreshes the controls from the int value directly; the setText above also reaches the
        // watcher.
        updateButtonStatusAndProfit(buyMoney);
    }

    /**
     * 更新按钮状态和预期收益
     *
     * @param buyMoney
     */
    private void updateButtonStatusAndProfit(int buyMoney) {
        updateIncreaseButtonAndTotalSelector(buyMoney);
        updateReduceButton(buyMoney);
        updateProfit();
    }

    /**
     * 更新减按钮状态
     *
     * @param buyMoney
     */
    private void updateReduceButton(int buyMoney) {
        // Minus is off at one share or less, for example 50 with minShare 50.
        if (buyMoney <= minShare) {
            mReduce.setEnabled(false);
            mReduce.setImageResource(R.drawable.icon_reduce_p);
        } else {
            mReduce.setEnabled(true);
            mReduce.setImageResource(R.drawable.reduce_selector);
        }
    }

    /**
     * 更新加按钮和全投按钮状态
     *
     * @param buyMoney
     */
    private void updateIncreaseButtonAndTotalSelector(int buyMoney) {
        // Buy-all shows as checked when one more share would pass the balance or the amount
        // already reaches the share cap. With minShare 50, maxMoney 320 and minNum 10, 300 checks
        // it because 350 > 320, but plus stays enabled since 300 < 500; at 500 plus is disabled.
        if (buyMoney + minShare > maxMoney || buyMoney >= minNum * minShare) {
            mTotal.setChecked(true);
            if (buyMoney >= minNum * minShare) {
                mIncrease.setImageResource(R.drawable.icon_increase_p);
                mIncrease.setEnabled(false);
            } else {
                mIncrease.setImageResource(R.drawable.plus_selector);
                mIncrease.setEnabled(true);
            }
        } else {
            mIncrease.setEnabled(true);
            mIncrease.setImageResource(R.drawable.plus_selector);
            mTotal.setChecked(false);
        }
    }

    /**
     * 更新预期收益
     */
    private void updateProfit() {
        String desc = mEditText.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            desc = "0";
        }
        // Profit is the amount in shares times the per-share profit: 150 with minShare 50 and
        // mJoinProfit 0.2 gives 3 × 0.2 = 0.6.
        mTvJoinProfit.setText(Util.formatNumb(Double.parseDouble(desc) / minShare * mJoinProfit));
    }

    //初始化数据
    protected void initData(PocketMoneyBuy item) {
        // Balance and availableAmount both come from getPoint; minShare is replaced before the
        // steps below that divide by it.
        mPeriod = item.getPeriod();
        maxMoney = item.getPoint();
        minShare = item.getMinShare();
        mSafetyUrl = item.getSafelyUrl();
        mInterest = item.getInsterest();
        mJoinProfit = item.getProfit();
        mSafetyTitle = item.getSafelyExplain();
        isNewInvestor = item.getNewInvestor();
        // Shares left are the whole shares in the remaining amount, for example 1230 / 50 = 24.
        mRemainCount = (int) (item.getOverAmount() / minShare);
        availableAmount = item.getPoint();
        title = item.getIssue() != null ? item.getIssue() : "";
        mOverAccount.setText(Util.formatIntNumb(item.getOverAmount()));
        mUsableMoney.setText(Util.formatNumb(item.getPoint()));
        profitDesc = item.getProfitDesc();
        if (!TextUtils.isEmpty(item.getSafelyExplain())) {
            mTvSafe.setVisibility(View.VISIBLE);
            mTvSafe.setText(item.getSafelyExplain());
        }
        // Forced to 1 so the caps still allow one share; when the remaining amount is 0, submit is
        // disabled below.
        if (mRemainCount == 0) {
            mRemainCount = 1;
        }
        if (isNewInvestor == 1) {
            // New investors are capped by the smaller of their share limit and the shares left,
            // for example a limit of 20 with 24 left gives 20.
            minNum = Math.min(item.getLoanShare(), mRemainCount);
            mNewMaxNum = item.getLoanShare();
            // The rule text shows the new-investor limit in yuan, the share limit times minShare.
            mContentSmall.setText(minShare + "元起投，" + minShare + "的倍数递增，新人最多可购买" + (Util.formatIntNumb(mNewMaxNum * (double) minShare)) + "元");

        } else {
            mContentSmall.setText(minShare + "元起投，" + minShare + "的倍数递增");
            minNum = mRemainCount;
        }
        // Because of the integer cast, any remaining amount under 1 also disables submit.
        if ((int) item.getOverAmount() == 0) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
        // The default amount is the buy-all value, but at least one share even if the balance
        // covers none: maxMoney 30 with minShare 50 gives 1 × 50 = 50.
        updateUI(Math.min(minNum, (int) maxMoney / minShare == 0 ? 1 : (int) maxMoney / minShare) * minShare);
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // The spinner starts now; a success stops it after 500 ms, a network error at once.
        setRefreshLayoutStatus(true, 0);
        ReqParam param = new ReqParam(this);
        param.put("loanId", loanId);
        param.put("sid", sid);
        HttpClientUtils.post("C5000/M5008", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                setRefreshLayoutStatus(false, 500);
                baseNoNetWorkGONE();
                CommModelResponse resp = new CommModelResponse(JoinPocketMoneyActivity.this);
                resp.parse(json, PocketMoneyBuy.class);
                // msgCode 1 means the reply is usable; any other code shows msgDesc and the
                // no-network view.
                if (resp.msgCode == 1) {
                    requestHttpCallBackSuccess(JoinPocketMoneyActivity.this, (PocketMoneyBuy) resp.item);
                } else {
                    requestHttpCallBackServerError(JoinPocketMoneyActivity.this, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestHttpCallBackNetWorkError(JoinPocketMoneyActivity.this);
            }
        });
    }

    //默认加载成功!
    protected void requestHttpCallBackSuccess(JoinPocketMoneyActivity activity, PocketMoneyBuy pocketMoneyBuy) {
        // A successful reply without a plan shows the empty-content view instead of the form.
        if (pocketMoneyBuy != null) {
            baseNoContentGONE();
            mRefreshLayout.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            activity.initData(pocketMoneyBuy);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            activity.baseNoContentVISIBLE();
        }
    }

    //服务器返回异常提示信息....
    protected void requestHttpCallBackServerError(JoinPocketMoneyActivity activity, String message) {
        showToast(message);
        mRefreshLayout.setVisibility(View.GONE);
        mSubmit.setVisibility(View.GONE);
        activity.baseNoNetWorkVISIBLE();
    }

    protected void requestHttpCallBackNetWorkError(JoinPocketMoneyActivity activity) {
        // The success path stops the spinner itself, so this failure path must stop it too.
        setRefreshLayoutStatus(false, 0);
        reportNetError(mContext);
        mRefreshLayout.setVisibility(View.GONE);
        mSubmit.setVisibility(View.GONE);
        activity.baseNoNetWorkVISIBLE();
    }

    private void setRefreshLayoutStatus(final boolean refreshing, long delay) {
        // Posting through the view applies the change after delay ms, so even a 0 delay takes
        // effect after the current call returns.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        }, delay);
    }


    //提交加入计划
    protected void submitJoin(boolean checkAvailable) {
        // A failed check has already shown its toast, so nothing is sent.
        if (checkAvailable) {
            showSafetyLoadingProgress(mContext);
            ReqParam param = new ReqParam(this);
            param.put("loanId", loanId);
            param.put("sid", sid);
            // buyNum was set by checkMoneyConfirmRules just before this call.
            param.put("share", buyNum);
            param.put("issue", title);
            param.put("period", mPeriod);
            param.put("insterest", mInterest);
            param.put("availableAmount", availableAmount);
            param.put("us", Util.getChanel(this));
            HttpClientUtils.post(mContext, "C5000/M5016", param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    super.onSuccess(statusCode, headers, json);
                    closeSafetyLoadingProgress();
                    CommModelResponse resp = new CommModelResponse(JoinPocketMoneyActivity.this);
                    resp.parse(json, RechargeModel.class);
                    // msgCode 1 continues in handleCallback, -11 opens the asset certification
                    // page, -100 shows msgDesc in a dialog, and any other code shows it as a
                    // toast; confirmJoin handles its reply the same way.
                    if (resp.msgCode == 1) {
                        handleCallback(JoinPocketMoneyActivity.this, (RechargeModel) resp.item);
                    } else if (resp.msgCode == -11) {
                        AssetsCertificationActivity.startToActivity(JoinPocketMoneyActivity.this);
                    } else if (resp.msgCode == -100) {
                        showAlertDialog(resp.msgDesc, "知道了");
                    } else {
                        showToast(mContext, resp.msgDesc);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    closeSafetyLoadingProgress();
                    reportNetError(mContext);
                }
            });
        }
    }

    //根据用户操作类型 跳转
    protected void handleCallback(final JoinPocketMoneyActivity activity, RechargeModel item) {
        this.item = item;
        // Type 1 asks for confirmation after 500 ms, type 2 opens the result page and closes this
        // one, and type 3 opens the recharge page and keeps this one. Any other type does nothing
        // beyond storing item.
        if (item.getType() == 1) {
            AppStatisticsUtil.onEvent(mContext, "2062");
            ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.showConfirmDialog();
                }
            }, 500);
        } else if (item.getType() == 2) {
            AppStatisticsUtil.onEvent(mContext, "2065");
            BuyResultActivity.startToActvity(JoinPocketMoneyActivity.this, 3, item);
            finish();
        } else if (item.getType() == 3) {
            AppStatisticsUtil.onEvent(mContext, "2066");
            JoinConfirmRechargeNewActivity.startToActivity(JoinPocketMoneyActivity.this, 3, item);
        }
    }

    protected boolean checkMoneyConfirmRules(JoinPocketMoneyActivity activity) {
        // Empty text or exactly "0" is rejected with a toast.
        if (TextUtils.isEmpty(Util.getEditTextString(mEditText)) || "0".equals(Util.getEditTextString(mEditText))) {
            activity.showToast("请选择购买金额");
            return false;
        }
        int buyMoney = Integer.valueOf(mEditText.getText().toString());
        // Amounts must be whole multiples of a share: 175 with minShare 50 leaves 25 and fails,
        // while 150 passes and sets buyNum to 3.
        if ((buyMoney) % minShare != 0) {
            AppStatisticsUtil.onEvent(mContext, "2061");
            activity.showToast("投资金额为" + minShare + "的倍数");
            return false;
        }
        buyNum = (buyMoney) / minShare;
        return true;
    }


    LocalTextWatcher watcher = new LocalTextWatcher() {

        @Override
        public void afterTextChange(CharSequence temp) {
            // With empty text, or a lone decimal point, the buttons are refreshed as if one share
            // were entered, while the profit is computed from 0.
            if (TextUtils.isEmpty(temp.toString()) || ".".equals(temp.toString())) {
                updateButtonStatusAndProfit(minShare);
            } else {
                // Decimal input is allowed here, but the controls truncate it, so 120.5 is treated
                // as 120.
                double buyMoney = Double.parseDouble(temp.toString());
                // Above the cap the amount is clamped to it. The clamped text re-enters this
                // watcher equal to the cap, so it takes the else branch and stops there.
                if (buyMoney > minNum * minShare) {
                    // When the new-investor limit binds, the toast names that limit. When the
                    // shares left bind instead, minNum equals mRemainCount and the next branch
                    // applies.
                    if (isNewInvestor == 1 && minNum == mNewMaxNum) {
                        showToast(mContext, "已超过新手限额");
                        updateUI(mNewMaxNum * minShare);

                    } else if (minNum == mRemainCount) {
                        showToast(mContext, "已超过剩余金额");
                        updateUI(mRemainCount * minShare);
                    }
                } else {
                    updateButtonStatusAndProfit((int) buyMoney);
                }
            }
        }
    };

    protected void showConfirmDialog() {
        // The dialog is posted with a delay, so the page may already be closed. isDestroyed exists
        // only from API 17, so older systems check isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed())
                return;
        } else if (isFinishing()) {
            return;
        }
        JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(mContext);
        // The last value is the amount to pay after red bags, for example 300 − 20 = 280.
        builder.setText(Util.formatNumb(item.getAmount()), Util.formatNumb(item.getRedBagAmount()), Util.formatNumb(availableAmount), "", Util.formatNumb(item.getAmount() - item.getRedBagAmount()));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppStatisticsUtil.onEvent(mContext, "40093");
                dialog.dismiss();
                // Confirms with the red-bag amount and ids from the submit reply stored in item.
                confirmJoin(item.getRedBagAmount(), item.getRedBagIds());
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppStatisticsUtil.onEvent(mContext, "40094");
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    //确认加入计划
    protected void confirmJoin(double redBafAmount, String redBagIds) {
        // Sends the share count from the last check and the red-bag values; unlike submitJoin, it
        // does not send availableAmount.
        showSafetyLoadingProgress(mContext);
        ReqParam param = new ReqParam(this);
        param.put("loanId", loanId);
        param.put("sid", sid);
        param.put("issue", title);
        param.put("period", mPeriod);
        param.put("insterest", mInterest);
        param.put("redBagAmount", redBafAmount);
        param.put("us", Util.getChanel(this));
        param.put("share", buyNum);
        param.put("redBagIds", redBagIds);
        HttpClientUtils.post(mContext, "C5000/M5006", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeSafetyLoadingProgress();
                CommModelResponse resp = new CommModelResponse(JoinPocketMoneyActivity.this);
                resp.parse(json, RechargeModel.class);
                if (resp.msgCode == 1) {
                    // Success opens the result page and finishes this one, as type 2 does in
                    // handleCallback.
                    BuyResultActivity.startToActvity(JoinPocketMoneyActivity.this, 3, (RechargeModel) resp.item);
                    finish();
                } else if (resp.msgCode == -11) {
                    AssetsCertificationActivity.startToActivity(JoinPocketMoneyActivity.this);
                } else if (resp.msgCode == -100) {
                    showAlertDialog(resp.msgDesc, "知道了");
                } else {
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeSafetyLoadingProgress();
                reportNetError(mContext);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same way onResume does.
        requestHttp();
    }

    /**
     * Sets the limits directly, bypassing initData and the views, with maxMoney given in whole
     * units. Nothing is redrawn until the next updateUI or text change.
     */
    protected void setData(int isNewInvestor, int minNum, int mRemainCount, int maxMoney, int mNewMaxNum, String profitDesc) {
        this.isNewInvestor = isNewInvestor;
        this.minNum = minNum;
        this.mRemainCount = mRemainCount;
        this.maxMoney = maxMoney;
        this.mNewMaxNum = mNewMaxNum;
        this.profitDesc = profitDesc;
    }
}
