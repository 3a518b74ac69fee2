/*
 * Shows one plan's detail page. It reads an id and sid from the launching intent and posts them to
 * the server on every resume, pull-to-refresh and countdown finish, then fills the bound views
 * from the returned model. Values from the last successful response are kept in fields: share
 * data, interest URL, profit text, minimum interest and profit, plan type and the id verification
 * flag. The click handlers that open the calculator, share, agreement, interest page or join flow
 * later read these fields. The refresh spinner doubles as a loading flag, since submit and
 * calculator clicks are ignored while it is showing.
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
import com.belrarel.client.model.IHuoBaoDetailModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.ProcessDescBean;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AnnotationRes.IncreaseInterestOtherRes;
import com.belrarel.client.utils.AnnotationRes.TestAnnotation;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.StepComparator;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailButtonRootView;
import com.belrarel.client.view.DetailSubmitTextView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class IHuoBaoDetailActivity extends BaseActivity implements DetailSubmitTextView.DetailButtonCountUpdateFinishImpl {
    /**
     * Copied from the response's idVerified on each successful load; -1 sends a submit click to
     * identity certification. It stays 0 until a response arrives.
     */
    private int checkInfo;
    /**
     * id and sid come from the intent extras. They are sent with every request and passed on to
     * the screens opened from here.
     */
    private long id;
    private String sid;
    private String interestUrl; //加息规则Url
    private String profitDesc;//预期收益不准确，点击查看计算规则
    /**
     * Any non-empty value counts as a new label (see isNewLabel). A new label shows mAlertIcon and
     * is passed on to the calculator and detail screens.
     */
    private String iconUrl; //用来控制new标签显示
    private String calculationExplain2;
    private double minInterest; //最小加息
    private double minProfit; //最少预期收益
    IHuoBaoDetailModel obj;
    private double calculateMoney;
    /**
     * Set from each load and used to choose the agreement type in openAgreementH5Activity; 0 until
     * the first response.
     */
    private int planType;

    @Bind(R.id.plan_title)
    TextView mTitle;
    @Bind(R.id.plan_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.ll_dplan_detail_bottom)
    DetailButtonRootView mDetailButtonRootView;
    @Bind(R.id.plan_peroid_title)
    TextView mTvInterestTitle;
    @Bind(R.id.plan_insterest)
    TextView mTvInterest;
    @Bind(R.id.plan_reward_insterest)
    TextView mTvPlanRewardInterest;
    @Bind(R.id.mAlertIcon)
    ImageView mAlertIcon;
    @Bind(R.id.dplanFormLayout)
    LinearLayout mPlanFormLayout;
    @Bind(R.id.plan_cal_title)
    TextView mPlanCalTitle;
    @Bind(R.id.plan_maxprofit)
    TextView mPlanMaxProfit;
    @Bind(R.id.ihuobao_detail_increase_icon)
    ImageView mIncreaseIcon;
    @Bind(R.id.tv_cal_point)
    TextView mTvCalPoint;// 计算信息
    @Bind(R.id.ihuobao_step_one_top)
    TextView mStepOneTop;
    @Bind(R.id.ihuobao_step_one_buttom)
    TextView mStepOneBottom;
    @Bind(R.id.ihuobao_step_two_top)
    TextView mStepTwoTop;
    @Bind(R.id.ihuobao_step_two_buttom)
    TextView mStepTwoBottom;
    @Bind(R.id.ihuobao_step_three_top)
    TextView mStepThreeTop;
    @Bind(R.id.ihuobao_step_three_buttom)
    TextView mStepThreeBottom;
    @Bind(R.id.plan_share)
    ImageView imgShare;
    private IHuoBaoDetailModel.ShareBean shareBean;
    @Bind(R.id.mPlanPartButtomRight)
    TextView mTvPlanPartBottomRight;
    
    /**
     * Registered for message code 105 in onCreate. It closes the screen unless the screen is
     * already finishing. Returning false marks the message as not consumed.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    if (!(IHuoBaoDetailActivity.this).isFinishing()) {
                        IHuoBaoDetailActivity.this.finish();
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * The "id" and "sid" keys must match the ones onCreate reads back.
     */
    public static void startToActivity(Activity activity, long id, String sid) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("sid", sid);
        Util.xStartActivityByLeftIn(activity, IHuoBaoDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihuobao_new);
        // Binding must follow setContentView, because every bound id is looked up in the inflated
        // layout. It must also precede bindViews, which uses the fields.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        regMsg(105, msgCallback);
        // Without extras, id stays 0 and sid stays null, and requests still go out with those
        // values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("id");
            sid = bundle.getString("sid");
        }
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate. Reloading on each resume also
        // refreshes the page after returning from the screens it opens.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        mTvPlanPartBottomRight.setText("投资记录");
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHttp();
            }
        });
        mDetailButtonRootView.setDetailButtonDetailSubmitOnClick(new DetailButtonRootView.DetailButtonDetailSubmitOnClick() {
            @Override
            public void setSubmitOnClick() {
                // Clicks while the spinner shows are dropped, so submit never runs during a load.
                // checkInfo and the login status are read at click time.
                if (!mRefreshLayout.isRefreshing()) {
                    submitJoinOnClick(checkInfo, AppData.getLoginStatus());
                }
            }
        });
        mTitle.setText("零存宝＋");
    }

    @OnClick(R.id.plan_peroid_question)
    void showDescripDialog() {
        // Nothing happens until a load has supplied a non-empty profit description.
        if (!TextUtils.isEmpty(profitDesc))
            showAlertDialog(profitDesc, "我知道了");
    }

    @OnClick(R.id.plan_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.plan_part_calculator_ihuobao)
    public void openIhuobaoGainCalculator() {
        // Same refresh guard as submit. The calculator receives minInterest, minProfit and
        // calculateMoney, which are only current once the load has finished.
        if (!mRefreshLayout.isRefreshing()) {
            IHuoBaoGainCalculatorActivity.startToActivity(this, minInterest, minProfit, calculateMoney, isNewLabel(iconUrl), profitDesc, calculationExplain2);
        }
    }

    /**
     * 跳转投资记录
     */
    @OnClick(R.id.plan_record)
    void openJoinRecordActivity() {
        DepositJoinRecordActivity.startToActivity(this, id, sid, 3);
    }

    @OnClick(R.id.plan_share)
    void openShareActivity() {
        // Reads the share bean stored by the last successful load.
        ShareActivity.xStartActivity(this, Util.createShareBundle(
        		shareBean.getShareContent()
        		, shareBean.getShareIcon()
        		, shareBean.getShareTitle()
        		, shareBean.getShareUrl()));
    }

    /**
     * 跳转详情
     */
    @OnClick(R.id.plan_details)
    void openPlanDetailActivity() {
        IhuobaoPlanDetailActivity.startToActivity(mContext, id, isNewLabel(iconUrl));
    }

    /**
     * 跳转协议
     */
    @OnClick(R.id.plan_agreement)
    void openAgreementH5Activity() {
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(1100);
        // planType is 0 until a response arrives, so the agreement type depends on whether the
        // page has loaded.
        item.setType(Util.getIhbProtocolTypeByPlanType(planType));
        item.setTitle("零存宝+协议范本");
        H5TransitionActivity.startToActivity(this, item);
        overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }

    /**
     * 借款列表
     */
    @OnClick(R.id.plan_form)
    void openLableFormActivity() {
        LabelFormActivity.startToActivity(this, 5,
                0, id);
    }

    @OnClick(R.id.ihuobao_detail_increase_icon)
    void openH5OfInterest() {
        // The tracking event is recorded on every click, even when no interest URL is set and
        // nothing opens.
        MaiDianHelper.M_020010(getApplicationContext());
        if (!TextUtils.isEmpty(interestUrl)) {
            BelrarelPublicModel modle = new BelrarelPublicModel();
            modle.setDetailUrl(interestUrl);
            modle.setH5PageType(1500);
            H5Activity.startToActivity(mContext, modle);
        }
    }

    /**
     * Stores the model-backed fields first, then updates the views. Both steps run on each
     * successful response.
     */
    protected void httpCallBack(final IHuoBaoDetailModel obj) {
        httpCallBackSetBean(obj);
        httpCallBackSetView(obj);
    }

    private void httpCallBackSetView(final IHuoBaoDetailModel obj) {
        // imgShare 分享
        Util.setShareImageVisible(obj.getShare(), imgShare);
        // 奖励加息
        if (obj.getAwardInsterest() > 0) {
            // Award interest above zero is shown with a plus prefix next to the base interest.
            // Zero or a negative value hides it.
            mTvPlanRewardInterest.setVisibility(View.VISIBLE);
            mTvPlanRewardInterest.setText("+" + Util.formatNumb(obj.getAwardInsterest(), "#,##0.00"));
        } else {
            mTvPlanRewardInterest.setVisibility(View.GONE);
        }
        //页面信息
        if (obj.getIsShowDetail() == 1) {
            //显示
            mPlanFormLayout.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            mPlanFormLayout.setVisibility(View.GONE);
        }
        //计算模型
        mPlanCalTitle.setText(obj.getCalculationExplain());
        mTvCalPoint.setText(obj.getCalculationExplain2());
        mPlanMaxProfit.setText(Util.formatNumb(obj.getCalculationProfit()));
        mTvInterest.setText(Util.formatNumb(obj.getInsterest(), "#,##0.00"));
        mTvInterestTitle.setText(obj.getInsterestExplain());

        int mStatus = obj.getStatus();
        // Stored for the calculator; for example, base 6.0 and award 1.5 give 7.5.
        minInterest = obj.getInsterest() + obj.getAwardInsterest();
        minProfit = obj.getCalculationProfitDouble();
        calculateMoney = obj.getCalculateMoney();

        planType = obj.getPlanType();

        // 设置step步骤显示
        List<ProcessDescBean> processTemps = obj.getProcessDesc();
        setProgressDesc(processTemps);

        // 设置N图标显示
        iconUrl = obj.getIconUrl();
        // This is the same non-empty test whose result the calculator and detail screens receive,
        // so the label shown here matches what they get.
        if (isNewLabel(iconUrl)) {
            mAlertIcon.setVisibility(View.VISIBLE);
            setViewImage(mAlertIcon, obj.getIconUrl(), null);
        } else {
            mAlertIcon.setVisibility(View.GONE);
        }

        // 认购按钮显示
        mDetailButtonRootView.cancelDown().setProductType(2)
                .setOverAmount(obj.getOverAmount())
                .dealWithViewState(mStatus,
                        obj.getOpenTime(), obj.getNowTime(), System.currentTimeMillis(),
                        this);
        // The button state above is built from the status, the open time, the server's current
        // time and the device clock. This activity is the callback, and its countDownFinish
        // reloads the page. Any permission value other than 1 then changes the button through
        // setInvestPermissionIsEnable.
        if (obj.getInvestPermission() != 1) {
            mDetailButtonRootView.setInvestPermissionIsEnable();
        }

        interestUrl = obj.getInterestUrl();
        // 加息图标
        if (TextUtils.isEmpty(obj.getInterestImgUrl())) {
            // An empty interest image URL hides the icon. That icon is the only view bound to
            // openH5OfInterest.
            mIncreaseIcon.setVisibility(View.GONE);
        } else {
            mIncreaseIcon.setVisibility(View.VISIBLE);
            setViewImage(mIncreaseIcon, obj.getInterestImgUrl(), IncreaseInterestOtherRes.class);
        }
    }

    private void httpCallBackSetBean(final IHuoBaoDetailModel obj) {
        // 设置投资信息
        this.obj = obj;
        shareBean = obj.getShare();
        profitDesc = obj.getProfitDesc();
        calculationExplain2 = obj.getCalculationExplain2();
    }

    /**
     * 设置step步骤显示
     */
    protected void setProgressDesc(List<ProcessDescBean> processTemps) {
        // Steps are filled only when exactly three entries arrive. Any other count, such as 0 or
        // 4, clears all three rows by passing null.
        if (processTemps.size() == 3) {
            // Sorting happens in place on the model's own list, before the rows are filled in
            // order.
            setCollectionsSort(processTemps);
            Util.setProcessStepTextView(mStepOneTop, mStepOneBottom, processTemps.get(0));
            Util.setProcessStepTextView(mStepTwoTop, mStepTwoBottom, processTemps.get(1));
            Util.setProcessStepTextView(mStepThreeTop, mStepThreeBottom, processTemps.get(2));
        } else {
            Util.setProcessStepTextView(mStepOneTop, mStepOneBottom, null);
            Util.setProcessStepTextView(mStepTwoTop, mStepTwoBottom, null);
            Util.setProcessStepTextView(mStepThreeTop, mStepThreeBottom, null);
        }
    }

    /**
     * 流程步骤排序
     */
    protected void setCollectionsSort(List<ProcessDescBean> beanArrayList) {
        Collections.sort(beanArrayList, new StepComparator());
    }

    /**
     * 是否是新标签，流程图
     */
    protected boolean isNewLabel(String iconUrl) {
        // null and the empty string give false. Any other string, even one made only of spaces,
        // gives true.
        return !TextUtils.isEmpty(iconUrl);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only records the click with the analytics agent and logs the view id; it opens nothing.
        VdsAgent.onClick(this, v);
        XLog.d("onclickId:" + v.getId());
    }

    /**
     * 认购按钮
     */
    protected void submitJoinOnClick(int checkInfo, int loginStatus) {
        // Login status -1 is checked first, so a logged-out user goes to login even when checkInfo
        // is also -1.
        if (loginStatus == -1) {
            Util.finishActivityAfterLoginToBack(mContext);
        } else if (checkInfo == -1) {
            // 跳转到实名认证
            AssetsCertificationActivity.startToActivity(IHuoBaoDetailActivity.this);
        } else {
            JoinCurrentActivity.startToActivity(this, id, sid);
        }
    }

    /**
     * 请求网络
     */
    @Override
    public void requestHttp() {
        // 去掉网络提示页
        setNoNetViewToGone();

        // 打开刷新状态
        setRefreshLayoutState(true);

        // The request carries the id and sid from the intent. The spinner turned on just before
        // blocks submit and calculator clicks until a callback turns it off.
        ReqParam reqParam = new ReqParam(IHuoBaoDetailActivity.this);
        reqParam.put("id", id);
        reqParam.put("sid", sid);
        HttpClientUtils.post("CT5000/MT5004", reqParam, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The spinner is switched off before parsing, so it stops whether the result is a
                // success or an error code.
                setRefreshLayoutState(false);

                CommModelResponse resp = new CommModelResponse(IHuoBaoDetailActivity.this.mContext);
                resp.parse(response, IHuoBaoDetailModel.class);

                // msgCode 1 is the only success value. Any other code toasts the server's message
                // and hides the refresh layout, which only this branch shows again.
                if (resp.msgCode == 1) {
                    mDetailButtonRootView.cancelDown();
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baseNoNetWorkGONE();
                    IHuoBaoDetailModel obj = (IHuoBaoDetailModel) resp.item;
                    // Set before httpCallBack, so the submit handler sees the new verification
                    // flag.
                    checkInfo = obj.getIdVerified();
                    // 请求网络回调
                    httpCallBack(obj);
                } else {
                    showToast(IHuoBaoDetailActivity.this.mContext, resp.msgDesc);
                    mRefreshLayout.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable,
                        errorResponse);
                setRefreshLayoutState(false);

                // A transport failure hides the scroll view rather than the refresh layout.
                // setNoNetViewToGone brings the scroll view back on the next request.
                baseNoNetWorkVISIBLE();
                findViewById(R.id.mDetailScrollView).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 去掉没网的布局
     */
    protected void setNoNetViewToGone() {
        // Acts only after a failure has hidden the scroll view; otherwise the views are left as
        // they are.
        if (findViewById(R.id.mDetailScrollView).getVisibility() == View.GONE) {
            findViewById(R.id.mDetailScrollView).setVisibility(View.VISIBLE);
            baseNoNetWorkGONE();
        }
    }

    /**
     * 设置刷新状态
     */
    private void setRefreshLayoutState(boolean isRefresh) {
        // Turning the spinner off is delayed 500 ms, so even a fast response leaves it visible
        // briefly. Turning it on is posted to the view's queue instead of being set directly.
        if (!isRefresh) {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(false);
                }
            }, 500);
        } else {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result code pair 1000/1000 closes this screen; other results leave
        // it open.
        if (requestCode == 1000 && resultCode == 1000) {
            finish();
        }
    }

    @Override
    public void countDownFinish() {
        // Called by the detail button once its countdown ends. It reloads the page so the button
        // state comes from a fresh response.
        requestHttp();
    }

    /**
     * These setters let tests fill the fields that the share, interest and description handlers
     * read, without a network load.
     */
    @TestAnnotation
    protected void setShareBean(IHuoBaoDetailModel.ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @TestAnnotation
    protected void setInterestUrl(String interestUrl) {
        this.interestUrl = interestUrl;
    }

    @TestAnnotation
    protected void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

}
