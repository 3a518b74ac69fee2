/*
 * Shows one loan project's details, fetched by loanId and sid, and opens the calculator, record,
 * agreement and join screens from it. onCreate reads the extras and binds views with whatever
 * issue and status they carried, then requestHttp posts the request. On a successful parse,
 * httpCallBack first copies fields into the activity and then refreshes the views from them and
 * the model. Pulling to refresh repeats the request, and clicks are ignored while it runs. The
 * join button is enabled only for status 2. A join click passes permission, login and verification
 * checks in that order before the purchase screen opens.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.PmDetailModel;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AnnotationRes.TestAnnotation;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import org.apache.http.Header;

public class PmDetailNewActivity extends BaseActivity {
    /**
     * Together with sid, identifies the project in the request and is passed on to the record and
     * join screens.
     */
    private long loanId;
    private String sid;
    private String issue;
    private TextView mTitle, mPeroid, mCertification, mInsterest, mOpenTime, mLockEndTime, mUses, mCalTitle, mCalProfit;
    private TextView mOverAmount, mSubmit;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Project status: 2 enables the join button and any other value disables it. It is set first
     * from the extras, then replaced by the response.
     */
    private int mStatus;
    /**
     * A value of -1 blocks buying with a toast; any other value passes this check.
     */
    private int investPermission;
    /**
     * A value of -1 sends the user to certification instead of the purchase screen.
     */
    private int idVerified;
    /**
     * This field, minProfit, calculationProfitDouble, period and profitDesc are stored for the
     * calculator screen and the period help dialog.
     */
    private double minInsterest;
    private double minProfit;
    private String profitDesc;
    private ImageView mImPMShare;
    private String period;
    private ImageView mPlanPeroidAlert;
    private double calculationProfitDouble;
    /**
     * 用户未开通
     */
    protected static final int USER_NO_PERMISSTION = 1;
    /**
     * 未登陆
     */
    protected static final int USER_NO_LOGIN = 2;
    /**
     * 未认证
     */
    protected static final int USER_NO_VERIFIED = 3;
    /**
     * 可以投标
     */
    protected static final int USER_TO_BUY = 4;
    // 返回
    private Handler.Callback msgCallback = new Handler.Callback() {

        // Finishes the screen on message 105, which onCreate registers through regMsg. The
        // isFinishing check avoids finishing twice, and returning false leaves the message to the
        // handler's own handling as well.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    if (!isFinishing())
                        finish();
                    break;
            }
            return false;
        }
    };

    /**
     * Only loanId and sid are passed here, so issue and status fall back to their defaults in
     * onCreate.
     */
    public static void startToActivity(Activity activity, long loandId, String sid) {
        Bundle bundle = new Bundle();
        bundle.putLong("loanId", loandId);
        bundle.putString("sid", sid);
        Util.xStartActivityByLeftIn(activity, PmDetailNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_detail_new);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        regMsg(105, msgCallback);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loanId = bundle.getLong("loanId");
            sid = bundle.getString("sid");
            // A missing issue becomes an empty string, which bindTitle skips. A missing status
            // reads as 0, which keeps the join button disabled until the response arrives.
            issue = bundle.getString("issue", "");
            mStatus = bundle.getInt("status");
        }
        bindViews();
        // Runs after bindViews because the request callbacks use mRefreshLayout and the other
        // bound views.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.plan_reward_insterest).setVisibility(View.GONE);
        findViewById(R.id.plan_insterest_qi).setVisibility(View.GONE);
        findViewById(R.id.ll_callulator).setOnClickListener(this);
        findViewById(R.id.plan_back).setOnClickListener(this);
        findViewById(R.id.pm_agreement).setOnClickListener(this);
        findViewById(R.id.pm_record).setOnClickListener(this);
        findViewById(R.id.pm_zhaiquan_record).setOnClickListener(this);
        findViewById(R.id.pm_detail).setOnClickListener(this);
        findViewById(R.id.pm_loan_info).setOnClickListener(this);
        mPlanPeroidAlert = (ImageView) findViewById(R.id.mAlertIcon);
        mTitle = (TextView) findViewById(R.id.plan_title);
        mPeroid = (TextView) findViewById(R.id.plan_peroid);
        mInsterest = (TextView) findViewById(R.id.plan_insterest);
        mOpenTime = (TextView) findViewById(R.id.plan_opentime);
        mLockEndTime = (TextView) findViewById(R.id.plan_lockendtime);
        mCalTitle = (TextView) findViewById(R.id.plan_cal_title);
        mCalProfit = (TextView) findViewById(R.id.plan_cal_profit);
        mUses = (TextView) findViewById(R.id.pm_detail_uses);
        mCertification = (TextView) findViewById(R.id.pm_detail_certification);
        mOverAmount = (TextView) findViewById(R.id.plan_remain);
        mSubmit = (TextView) findViewById(R.id.plan_join);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.plan_refresh_layout);
        mImPMShare = (ImageView) findViewById(R.id.plan_share);
        findViewById(R.id.plan_peroid_question).setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // Stays disabled until bindSubmitButton, called below, decides from the status.
        mSubmit.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHttp();
            }
        });
        bindTitle(issue);
        bindSubmitButton(mStatus);
    }



    protected void bindTitle(String issue) {
        // Keeps the layout's default title when issue is empty or null.
        if (!TextUtils.isEmpty(issue))
            mTitle.setText(issue);
    }

    protected void httpCallBack(PmDetailModel item) {
        // Fields are copied before the views are set because httpCallBackSetView reads period and
        // mStatus from them.
        httpCallBackSetBean(item);
        httpCallBackSetView(item);
    }

    private void httpCallBackSetBean(PmDetailModel item) {
        profitDesc = item.getProfitDesc();
        minInsterest = item.getInsterest();
        idVerified = item.getIdVerified();
        minProfit = item.getTotalProfit();
        mStatus = item.getStatus();
        period = item.getPeriod();
        calculationProfitDouble = item.getCalculationProfitDouble();
        investPermission = item.getInvestPermission();
    }

    private void httpCallBackSetView(PmDetailModel item) {
        Util.setShareImageVisible(item.getShare(), mImPMShare);
        mTitle.setText(item.getIssue());
        mUses.setText("(" + item.getTitle() + ")");
        mPeroid.setText(String.valueOf(period));
        mOpenTime.setText(DateUtil.formatDateDian(item.getOpenTime()));
        mCalTitle.setText(item.getCalculationExplain());
        mInsterest.setText(Util.formatNumb(item.getInsterest(), "#.00"));
        mCalProfit.setText(item.getCalculationProfit());
        mOverAmount.setText(Util.formatIntNumb(item.getOverAmount()));
        mLockEndTime.setText(DateUtil.formatDateDian(item.getRepaymentTime()));
        mCertification.setText(item.getCertification());
        setAlertImage(item);
        // Re-evaluates the button with the status just read from the response.
        bindSubmitButton(mStatus);
    }

    protected void setAlertImage(PmDetailModel item) {
        // The alert icon is shown only when the model has an icon URL; setViewImage then loads
        // that URL into it.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            mPlanPeroidAlert.setVisibility(View.VISIBLE);
            setViewImage(mPlanPeroidAlert, item.getIconUrl(), null);
        } else {
            mPlanPeroidAlert.setVisibility(View.GONE);
        }
    }

    protected void bindSubmitButton(int mStatus) {
        mSubmit.setText(Util.getSmallStatus(mStatus));
        if(mStatus != 2){
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.btn_buy1_d);
        } else {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.drawable.big_button_selector);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click is dropped while a refresh runs, so no screen is opened with fields that may
        // still be stale or unset.
        if (mRefreshLayout.isRefreshing()) return;
        switch (v.getId()) {
            case R.id.plan_back://返回键
                backUpByRightOut();
                break;
            case R.id.ll_callulator:// 收益计算器
                PmGainCalculatorActivity.startToActivity(PmDetailNewActivity.this, minInsterest,
                        minProfit, calculationProfitDouble, period, profitDesc);
                break;
            case R.id.pm_loan_info:// 借款信息
                // Forwards the launch extras unchanged to the loan info screen.
                PMLoanInfoActivity.startToActivity(mContext, getIntent().getExtras());
                break;
            case R.id.plan_peroid_question:// 投资期限的帮助
                if (!TextUtils.isEmpty(profitDesc)) {
                    showAlertDialog(profitDesc, "我知道了");
                }
                break;
            case R.id.plan_join:// 加入项目
                if (mRefreshLayout.isRefreshing()) return;
                // Login state is read from AppData at click time, while permission and
                // verification come from the last response.
                turnToJoinActivity(investPermission, idVerified, AppData.getLoginStatus());
                break;
            case R.id.pm_agreement:// 借款协议
                turnToAgreement();
                break;
            case R.id.pm_detail:// 项目详情
                PmPlanDetailActivity.startToActivity(mContext, getIntent().getExtras());
                break;
            case R.id.pm_zhaiquan_record://债权拆分列表
                ZhaiQuanJoinRecordActivity.startToActivity(mContext, loanId, sid);
                break;
            case R.id.pm_record://投资记录
                PMJoinRecordActivity.startToActivity(mContext, loanId, sid);
                break;
        }
    }

    private void turnToAgreement() {
        // Builds a fixed agreement page description and opens it in the H5 screen, which slides up
        // from the bottom.
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(201);
        item.setType(3);
        item.setTitle("借款协议");
        H5TransitionActivity.startToActivity(mContext, item);
        overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }

    /**
     * 加入计划
     */
    protected void turnToJoinActivity(int investPermission, int idVerified, int loginState) {
        // Each result of checkToNextActivity maps to exactly one action; the order of checks
        // inside it decides which one applies.
        switch (checkToNextActivity(investPermission, idVerified, loginState)) {
            case USER_NO_PERMISSTION:// 未开通
                showToast(mContext, "无购买权限");
                break;
            case USER_NO_LOGIN:// 未登录
                Util.startLoginToBack(mContext);
                break;
            case USER_NO_VERIFIED:// 未认证
                AssetsCertificationActivity.startToActivity(PmDetailNewActivity.this);
                break;
            case USER_TO_BUY:// 可以购买
                JoinPocketMoneyActivity.startToActivity(mContext, loanId, sid);
                break;
        }
    }

    /**
     * 跳转状态
     */
    protected int checkToNextActivity(int investPermission, int idVerified, int loginState) {
        // Checks run in a fixed order and the first -1 wins. For example, investPermission 0,
        // loginState -1 and idVerified -1 give USER_NO_LOGIN, not USER_NO_VERIFIED. Any value
        // other than -1 counts as passing.
        if (investPermission == -1)
            return USER_NO_PERMISSTION;
        else {
            if (loginState == -1)
                return USER_NO_LOGIN;
            else {
                if (idVerified == -1)
                    return USER_NO_VERIFIED;
                else
                    return USER_TO_BUY;
            }
        }
    }

    @Override
    protected void requestHttp() {
        // Restores the detail scroll view if an earlier failure hid it.
        setNoNetWorkGone();
        // Posting setRefreshing starts the spinner after layout has run, including on the first
        // call from onCreate.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        ReqParam param = new ReqParam(mContext);
        param.put("loanId", loanId);
        param.put("sid", sid);
        // The post is asynchronous; the views change only in the callbacks below.
        HttpClientUtils.post(mContext, "C5000/M5002", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // On success the spinner stops 500 ms later rather than at once.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                CommModelResponse resp = new CommModelResponse(mContext);
                resp.parse(response, PmDetailModel.class);
                // msgCode 1 is the only success value; any other value shows msgDesc as a toast
                // and swaps the content for the no-network view.
                if (resp.msgCode == 1) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baseNoNetWorkGONE();
                    PmDetailModel item = (PmDetailModel) resp.item;
                    httpCallBack(item);
                } else {
                    showToast(mContext, resp.msgDesc);
                    // mRefreshLayout stays hidden from here until a later success shows it again.
                    mRefreshLayout.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                });
                // A transport failure hides the detail scroll view rather than the refresh layout;
                // setNoNetWorkGone brings it back on the next request.
                findViewById(R.id.mDetailScrollView).setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

    protected void setNoNetWorkGone() {
        // Acts only when the scroll view is hidden, so a normal refresh leaves the no-network view
        // alone.
        if (findViewById(R.id.mDetailScrollView).getVisibility() == View.GONE) {
            findViewById(R.id.mDetailScrollView).setVisibility(View.VISIBLE);
            baseNoNetWorkGONE();
        }
    }

    @TestAnnotation
    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }
}
