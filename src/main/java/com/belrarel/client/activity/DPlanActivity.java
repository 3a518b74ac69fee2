/*
 * Shows one plan's detail page, loading it from the server and letting the user open the
 * calculator, agreement, detail, join record, label form and share screens or join/book the plan.
 * startToActivity packs the plan id, sid, lock period and a StateControllerMode into the launch
 * extras; onCreate reads them, picks a click tracker for the period and wires the views. Each
 * onResume and each pull-to-refresh call requestHttp, whose success path runs httpCallBackSetBean
 * before httpCallBackSetView, so fields such as the button type and status are current when the
 * bottom button is drawn. Most clicks and the submit button are ignored while the refresh spinner
 * shows, including the extra 500 ms it stays on after a successful response.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.DPlanModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.ProcessDescBean;
import com.belrarel.client.model.StateControllerMode;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AnnotationRes.TestAnnotation;
import com.belrarel.client.utils.StepComparator;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.buriedpoint.BaseDPlanPoint;
import com.belrarel.client.utils.buriedpoint.ThreePoint;
import com.belrarel.client.view.DetailButtonRootView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DPlanActivity extends BaseActivity {


    /**
     * ButterKnife fills these view fields in onCreate; they stay null until then and after unbind.
     */
    @Bind(R.id.plan_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.plan_container)
    LinearLayout planContainerLayout;
    @Bind(R.id.ll_dplan_detail_bottom)
    DetailButtonRootView detailButtonRootView;
    @Bind(R.id.plan_peroid)
    TextView mTvPeroid;
    @Bind(R.id.plan_insterest)
    TextView mTvInsterest;
    @Bind(R.id.plan_reward_insterest)
    TextView mRewardInsterest;
    @Bind(R.id.mAlertIcon)
    ImageView mAlertIcon;
    @Bind(R.id.plan_part_period_tv)
    TextView mTvPeroidOfPeroidMoney;
    @Bind(R.id.plan_part_period_start_money_tv)
    TextView mTvMoneyOfPeroidMoney;
    @Bind(R.id.plan_step_one_top)
    TextView mStepOneTop;
    @Bind(R.id.plan_step_one_buttom)
    TextView mStepOneButtom;
    @Bind(R.id.plan_step_two_top)
    TextView mStepTwoTop;
    @Bind(R.id.plan_step_two_buttom)
    TextView mStepTwoButtom;
    @Bind(R.id.plan_step_three_top)
    TextView mStepThreeTop;
    @Bind(R.id.plan_step_three_bottom)
    TextView mStepThreeButtom;
    @Bind(R.id.plan_cal_title)
    TextView mCalCulatorTitle;
    @Bind(R.id.plan_cal_point)
    TextView mCalCulatorPoint;
    @Bind(R.id.plan_minprofit)
    TextView mMinProfit;
    @Bind(R.id.plan_share)
    ImageView imDplanShare;// 分享

    @Bind(R.id.dplanFormLayout)
    LinearLayout dplanFormLayout;//标签表单
    /**
     * Null for every period except 3 (see initPoint), which turns all tracking calls into no-ops.
     */
    BaseDPlanPoint dPlanPoinit;
    private String profitDesc; // 数据
    private DPlanModel.ShareBean shareBean;
    /**
     * Copied from the response's ID-verified value; turnToBooking treats -1 as not verified.
     */
    private int checkInfo; //实名认证查询
    private int periodOfProduct;// 计划锁定期
    private String maxInterest;//计算收益
    private int statusOfProduct;// 活动状态
    private String iconUrl;// 标签图标链接(空代表无标签)
    private int isReservation;// 按钮类型（3=预约）
    private String calculationExplain2;
    private double maxProfit;
    private double awardInsterest;//加息
    private int planType;//计划类型(用于协议类型判断)
    private long planId; // 数据
    private String sid;// 数据
    private StateControllerMode stateControllerMode;

    /**
     * controllerMode must be non-null since it is renamed here; for period 3 its class name
     * becomes "DPlanActivity3", which onCreate later passes to setClassName.
     */
    public static void startToActivity(Activity activity, long planId, String sid, int period,
            StateControllerMode controllerMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("planId", planId);
        bundle.putString("sid", sid);
        bundle.putInt("Period", period);
        controllerMode.setClassName(DPlanActivity.class.getSimpleName() + period);
        bundle.putParcelable("obj", controllerMode);
        Util.xStartActivityByLeftIn(activity, DPlanActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder needs the layout inflated first, and bindViews below needs the bound
        // detailButtonRootView and mRefreshLayout.
        setContentView(R.layout.activity_dplan_new);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // msgCallback is a field initializer, so it already exists when this registration runs.
        regMsg(105, msgCallback);
        Bundle bundleObject = getIntent().getExtras();
        if (bundleObject != null) {
            planId = bundleObject.getLong("planId");
            sid = bundleObject.getString("sid");
            periodOfProduct = bundleObject.getInt("Period");
            stateControllerMode = bundleObject.getParcelable("obj");
        }
        // Opened without extras or without "obj", a default mode named after the runtime class is
        // built so that bindViews and setClassName never see null.
        if (stateControllerMode == null) {
            stateControllerMode = new StateControllerMode(false);
            stateControllerMode.setClassName(getClass().getSimpleName());
        }
        dPlanPoinit = initPoint(periodOfProduct);
        bindViews();
        setClassName(stateControllerMode.getClassName());

    }

    /**
     * Only a lock period of 3 gets a tracker, built with its own event code and label; any other
     * period returns null.
     */
    protected BaseDPlanPoint initPoint(int periodOfProduct) {
        BaseDPlanPoint mPlanPoint = null;
        switch (periodOfProduct) {
            case 3:
                mPlanPoint = new ThreePoint(this, "020004", "点击详情页3");
                break;
            default:
                break;
        }
        return mPlanPoint;

    }

    /**
     * Positions used on this page: 0 back, 1 agreement, 2 plan detail, 3 label form, 4 join
     * record, 5 calculator, 6 join or booking, 7 share.
     */
    protected void appUploadBuriedPoint(int positionOfBuriedPoint) {
        if (dPlanPoinit != null) {
            dPlanPoinit.addPoint(String.valueOf(positionOfBuriedPoint));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page each time it returns to the foreground, for example
        // after a join or booking screen closes.
        requestHttp();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.addContentView(view, layoutParams);
    }

    @Override
    protected void bindViews() {
        // The submit action reads isReservation and checkInfo at click time, so it uses the values
        // from the latest response rather than those at setup.
        detailButtonRootView.setDetailButtonDetailSubmitOnClick(new DetailButtonRootView.DetailButtonDetailSubmitOnClick() {
            @Override
            public void setSubmitOnClick() {
                if (! mRefreshLayout.isRefreshing()) {
                    submitJoin(isReservation, DPlanActivity.this, checkInfo);
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHttp();
            }
        });
        // The launcher's mode decides whether the join button area is shown at all; it is set once
        // here, not per response.
        if (stateControllerMode.isGoneJoinButton()) {
            detailButtonRootView.setVisibility(View.GONE);
        } else {
            detailButtonRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Forwards to the analytics agent; the ButterKnife click handlers below do not pass
        // through this method.
        VdsAgent.onClick(this, view);
    }

    @OnClick(R.id.ll_dp_rootView)
    public void openDGainCalculatorActivity() {
        appUploadBuriedPoint(5);
        if( ! mRefreshLayout.isRefreshing()){
            // Before the first response arrives, these fields still hold their defaults (0, null),
            // which are passed on as is.
            DGainCalculatorActivity.startToActivity(this, periodOfProduct, maxInterest, maxProfit, isNewLabel(iconUrl), profitDesc,calculationExplain2);
        }

    }

    @OnClick(R.id.plan_back)
    public void backActivity(){
        onViewClick(R.id.plan_back);
    }
    @OnClick(R.id.plan_share)
    void openShareActivity(){
        onViewClick(R.id.plan_share);
    }
    @OnClick(R.id.plan_peroid_question)
    void showDescripDialog(){
        onViewClick(R.id.plan_peroid_question,profitDesc);
    }

    @OnClick(R.id.plan_record)
    void openJoinRecordActivity(){
        onViewClick(R.id.plan_record);
    }
    @OnClick(R.id.plan_details)
    void openPlanDetailActivity(){
        onViewClick(R.id.plan_details);
    }
    @OnClick(R.id.plan_agreement)
    void openAgreementH5Activity(){
        onViewClick(R.id.plan_agreement);
    }

    @OnClick(R.id.plan_form)
    void openLableFormActivity(){
        onViewClick(R.id.plan_form);
    }
    /**
     * 网络回调数据
     */
    protected void httpCallBack(DPlanModel item) {

        httpCallBackSetBean(item);
        httpCallBackSetView(item);
    }

    protected void httpCallBackSetView(DPlanModel item) {
        Util.setShareImageVisible(item.getShare(), imDplanShare);

        //是否显示标签表单
        if (item.getIsShowDetail() == 1) {
            dplanFormLayout.setVisibility(View.VISIBLE);
        } else {
            dplanFormLayout.setVisibility(View.GONE);
        }

        // The text is set but the view is then hidden, so the period is only visible through the
        // "个月锁定期" label below.
        mTvPeroid.setText(item.getPeriod() + "");
        mTvPeroid.setVisibility(View.GONE);
        // "#,##0.00" groups thousands and keeps two decimals, e.g. 1234.5 becomes "1,234.50" and
        // 12 becomes "12.00".
        mTvInsterest.setText(
                Util.formatNumb(Double.valueOf(item.getInsterest()), "#,##0.00"));
        // A zero award rate leaves the reward text untouched instead of showing "+0.00".
        if (item.getAwardInsterest() != 0.0) {
            mRewardInsterest.setText("+" + Util.formatNumb(Double.valueOf(item.getAwardInsterest()), "#,##0.00"));
        }
        mTvPeroidOfPeroidMoney.setText(item.getPeriod() + "个月锁定期");


        mTvMoneyOfPeroidMoney.setText(Util.formatIntNumb(Double.valueOf(item.getMinAmount())) + "元起投");
        awardInsterest = item.getAwardInsterest();
        List<ProcessDescBean> processTemps = item.getProcessDesc();
        setProgressDescView(processTemps);
        mCalCulatorTitle.setText(item.getCalculationExplain1());
        // For a 12-month plan the explanation keeps its asterisks; for any other period every "*"
        // is removed, e.g. "a*b*" becomes "ab". The same text feeds the calculator screen.
        calculationExplain2 = item.getPeriod() == 12 ?
                item.getCalculationExplain2() : item.getCalculationExplain2().replace("*", "");
        mCalCulatorPoint.setText(item.getPeriod() == 12 ?
                item.getCalculationExplain2() : item.getCalculationExplain2().replace("*", ""));
        mMinProfit.setText(item.getMaxProfit());
        // A later response with an empty URL hides the label icon again.
        if (isNewLabel(item.getIconUrl())) {
            mAlertIcon.setVisibility(View.VISIBLE);
            setViewImage(mAlertIcon, item.getIconUrl(), null);
        } else {
            mAlertIcon.setVisibility(View.GONE);
        }
        // The button is reset through cancelDown before its type, product type 1, over-amount and
        // state are applied; both the server's now time and the device clock are passed so the
        // view can compare them.
        detailButtonRootView.cancelDown().setButtonType(isReservation).setProductType(1)
                .setOverAmount(item.getOverAmount())
                .dealWithViewState(statusOfProduct, item.getOpenTime(), item.getNowTime(), System.currentTimeMillis(), null);
    }


    /**
     * Stores only the values later clicks and the button need, so any click after a refresh uses
     * the newest response.
     */
    protected void httpCallBackSetBean(DPlanModel item) {
        profitDesc = item.getProfitDesc();
        shareBean = item.getShare();
        /* 实名认证 */
        checkInfo = item.getIdVerified();
        /* 计算器 */
        periodOfProduct = item.getPeriod();
        maxInterest = item.getMaxInsterest();
        maxProfit = item.getMaxProfitDouble();

        statusOfProduct = item.getStatus();
        isReservation = item.getButtonType();
        planType = item.getPlanType();
        iconUrl = item.getIconUrl();
    }

    /**
     * A null list leaves the three steps as they were; exactly three entries are sorted and shown
     * in order; any other count, such as two or four, clears all three steps.
     */
    protected void setProgressDescView(List<ProcessDescBean> processTemps) {
        if (processTemps == null) {
        } else if (processTemps.size() == 3) {
            setCollectionsSort(processTemps);
            Util.setProcessStepTextView(mStepOneTop, mStepOneButtom, processTemps.get(0));
            Util.setProcessStepTextView(mStepTwoTop, mStepTwoButtom, processTemps.get(1));
            Util.setProcessStepTextView(mStepThreeTop, mStepThreeButtom, processTemps.get(2));
        } else {
            Util.setProcessStepTextView(mStepOneTop, mStepOneButtom, null);
            Util.setProcessStepTextView(mStepTwoTop, mStepTwoButtom, null);
            Util.setProcessStepTextView(mStepThreeTop, mStepThreeButtom, null);
        }
    }

    protected void setCollectionsSort(List<ProcessDescBean> beanArrayList) {
        // Sorts the response's own list in place, so the model's step order changes too.
        Collections.sort(beanArrayList, new StepComparator());

    }

    /**
     * 收到 105 消息时关闭页面
     */
    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    // The check avoids calling finish twice when the page is already closing.
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
            }
            // Returning false lets the Handler continue its own handling of the message after this
            // callback.
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the page's back logic on key down, then still hands the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (stateControllerMode != null)
                back(DPlanActivity.this, stateControllerMode.getFrom());
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setStateControllerMode(StateControllerMode stateControllerMode) {
        this.stateControllerMode = stateControllerMode;
    }

    /**
     * With from == -1 the main screen is started first; in both cases the page then closes with
     * the right-out animation.
     */
    protected void back(DPlanActivity activity, int from) {
        appUploadBuriedPoint(0);
        XLog.d("---back1");
        if (from == -1) {
            XLog.d("---2");
            activity.backToMain();
        }

        backUpByRightOut();
    }

    protected void backToMain() {
        // The message is sent before the main screen starts so listeners can react first.
        ThreadUtil.sendMessage(100032);
        Util.xStartActivity(DPlanActivity.this, MainActivityGroup.class);
    }

    public void onViewClick(int id) {
        onViewClick(id, "");
    }

    /**
     * Every action, including back from the title bar, is skipped while the spinner is on, so a
     * tap during loading does nothing.
     */
    public void onViewClick(int id, String dialogMessage) {
        if (! mRefreshLayout.isRefreshing()) {

            switch (id) {
                case R.id.plan_back:
                    if (stateControllerMode != null)
                        back(this, stateControllerMode.getFrom());
                    break;
                case R.id.plan_agreement: // 协议
                    appUploadBuriedPoint(1);
                    turnToAgreement();
                    break;
                case R.id.plan_details: // 计划详情
                    appUploadBuriedPoint(2);
                    turnToPlanDetail();
                    break;
                case R.id.plan_form: // 标签表单
                    appUploadBuriedPoint(3);
                    // Label type 6 is used when the plan has a non-empty icon URL, otherwise 2.
                    LabelFormActivity.startToActivity(this, isNewLabel(iconUrl) ? 6 : 2, periodOfProduct, planId);
                    break;
                case R.id.plan_record: // 加入记录
                    appUploadBuriedPoint(4);
                    turnToJoinRecord();
                    break;
                case R.id.plan_peroid_question:// 收益question
                    // showDescripDialog passes profitDesc; it is empty or null before the first
                    // response, in which case no dialog is shown.
                    if (!TextUtils.isEmpty(dialogMessage)) {
                        showAlertDialog(dialogMessage, "我知道了");
                    }
                    break;
                case R.id.plan_share:// 分享点击
                    appUploadBuriedPoint(7);
                    // No share screen opens until a response has supplied share data.
                    if (shareBean != null) {
                        ShareActivity.xStartActivity(
                                DPlanActivity.this,
                                Util.createShareBundle(shareBean.getShareContent(),
                                        shareBean.getShareIcon(),
                                        shareBean.getShareTitle(),
                                        shareBean.getShareUrl()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加入记录
     */
    private void turnToJoinRecord() {
        DepositJoinRecordActivity.startToActivity(mContext, planId, sid, 2);
    }

    /**
     * 计划详情
     */
    private void turnToPlanDetail() {
        // Forwards the launch extras (planId, sid, Period, obj) with three values from the latest
        // response added.
        Bundle bundle = getIntent().getExtras();
        bundle.putDouble("awardInsterest", awardInsterest);
        bundle.putInt("period", periodOfProduct);
        bundle.putBoolean("isNewLabel", isNewLabel(iconUrl));
        DPlanDetailActivity.startToActivity(mContext, bundle);
    }

    /**
     * 协议
     */
    private void turnToAgreement() {
        Bundle bundle = new Bundle();
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(201);
        // The protocol type shown depends on the planType from the latest response.
        item.setType(Util.getDProtocolTypeByPlanType(planType));
        item.setTitle("整存宝+协议");
        bundle.putSerializable("data", item);
        H5TransitionActivity.startToActivity(mContext, bundle);
    }

    /**
     * Null and "" both count as no label.
     */
    private boolean isNewLabel(String iconUrl) {
        return !TextUtils.isEmpty(iconUrl);
    }

    // 所有按钮的状态传入
    protected void submitJoin(int isReservation, DPlanActivity activity, int checkInfo) {
        // Button type 3 goes to booking; every other type goes to joining.
        if (isReservation == PROJECT_RESERVATION) {
            activity.turnToBooking(checkInfo, AppData.getLoginStatus());
        } else {
            activity.turnToJoinDepositActivity(AppData.getLoginStatus());
        }
    }

    protected static final int PROJECT_RESERVATION = 3;

    protected void turnToBooking(int checkInfo, int loginStatus) {
        appUploadBuriedPoint(6);
        // A login status of -1 sends the user to log in and stops here, before the verification
        // check.
        if (loginStatus == -1) {
            Util.finishActivityAfterLoginToBack(mContext);
            return;
        }
        // An unverified user (-1) is sent to certification instead of booking.
        if (checkInfo == -1) {
            AssetsCertificationActivity.startToActivity(this);
        } else {
            AddBookingActivity.startToActivity(this, periodOfProduct);
        }
    }

    protected void turnToJoinDepositActivity(int loginStatus) {
        appUploadBuriedPoint(6);
        if (loginStatus == -1) {
            Util.finishActivityAfterLoginToBack(mContext);
            return;
        }
        JoinDepositActivity.startToActivity(mContext, planId, sid, periodOfProduct);
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // A previous failure may have hidden the scroll view; it is shown again and the no-network
        // view hidden before the new request.
        if (findViewById(R.id.mDetailScrollView).getVisibility() == View.GONE) {
            findViewById(R.id.mDetailScrollView).setVisibility(View.VISIBLE);
            baseNoNetWorkGONE();
        }
        // Posting runs the spinner change on the view's queue, after the current layout, so the
        // indicator appears even when called from onCreate or onResume.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });

        ReqParam param = new ReqParam(this);
        param.put("planId", planId);
        param.put("sid",sid);
        HttpClientUtils.post("C4000/M4002", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The 500 ms delay keeps the spinner, and so the isRefreshing guards, on slightly
                // past the update.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                CommModelResponse resp = new CommModelResponse(mContext);
                resp.parse(response, DPlanModel.class);

                // msgCode 1 marks success; any other code hides the content, shows the no-network
                // view and toasts the server's message.
                if (resp.msgCode == 1) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baseNoNetWorkGONE();
                    httpCallBack((DPlanModel) resp.item);
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);

                    }
                });
                // On network failure the page content stays visible unless the check below holds;
                // the error is reported either way.
                if (detailButtonRootView.isRemainTvIsNull()) {// 不需要倒计时
                    findViewById(R.id.mDetailScrollView).setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
                reportNetError(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 1000 for the page to close.
        if (requestCode == 1000 && resultCode == 1000) {
            finish();
        }
    }

    /**
     * Replaces the tracker chosen in onCreate, so later clicks report through the given one.
     */
    @TestAnnotation
    public void setdPlanPoinit(BaseDPlanPoint dPlanPoinit) {
        this.dPlanPoinit = dPlanPoinit;
    }
}
