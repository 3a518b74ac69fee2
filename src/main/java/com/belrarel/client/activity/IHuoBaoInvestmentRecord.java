/*
 * Shows the account summary for a savings plan. It has two variants, and typeFrom equal to 2
 * selects the "+" one. The screen first draws a cached record, which the manager loads on an io
 * thread and delivers on the main thread. It then fetches a fresh record from the server on every
 * resume, saves it back to the cache and redraws it through initData. A downward drag on the
 * scroll view while it is at the top stretches a 16:9 header image, and a long enough pull
 * triggers a refresh. Releasing the finger animates the image back to size. Clicks lead to
 * sub-screens, dialogs and H5 pages, and each carries typeFrom or the record's id/sid.
 */
package com.belrarel.client.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.IHuoBaoRecordManager;
import com.belrarel.client.model.IHuoBaoInvestmentRecordModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.IHuoBaoInvestmentRecordResponse;
import com.belrarel.client.protocol.IhuoBaoTicketResponse;
import com.belrarel.client.utils.AnnotationRes.IncreaseInterestRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.MyScrollView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 零存宝投资记录
 */
public class IHuoBaoInvestmentRecord extends BaseActivity implements View.OnTouchListener, MyScrollView.OnScrollChangedListener {

    private LinearLayout mProtocolLayout;
    private TextView mExpectProfit;
    private TextView mInterestTv;
    private TextView mYesterdayProfitTv;
    private TextView mCurrentProfitTv;
    private TextView mCurrentAssetsTv;
    private TextView mAwardInterestTv;
    private TextView mAddInterestExplainTv;
    private ImageView mImageViewBg;
    private MyScrollView mScrollView;
    private DisplayMetrics metrics;
    /**
     * Finger Y where a header stretch starts; distances in moveAction are measured from here.
     */
    private float mFirstPosition = 0;
    /**
     * True once a downward stretch has begun; cleared only on ACTION_UP, so the start position is
     * not re-recorded mid-gesture.
     */
    private boolean mScaling = false;
    private long id;
    private String sid;
    /**
     * Variant selector read from the "type" extra; 2 means the "+" plan, and any other value,
     * including the default 0, means the old plan. It is also sent as demandType to the server and
     * to sub-screens.
     */
    private int typeFrom;
    /**
     * Together with canExitAmount, filled by initData and checked by exitCurrentPlan before the
     * exit screen may open.
     */
    private double platformAmount;
    private double canExitAmount;
    private ImageView mIncreasedInterestExplanation;
    /**
     * Set true by requestHttp and cleared on ACTION_UP; while true, a pull does not fire another
     * request, so one gesture can trigger at most one refresh.
     */
    private boolean isCanRefresh;
    private String interestUrl;
    private ImageView mInterestImg;
    private IHuoBaoRecordManager manager;

    /**
     * The type is stored under "type", which onCreate reads back into typeFrom.
     */
    public static void startToActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Util.xStartActivityByLeftIn(activity, IHuoBaoInvestmentRecord.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihuobao_investrecord);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // The manager must exist before getDataFromDB runs, because that method reads the cached
        // record through it.
        manager = new IHuoBaoRecordManager(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeFrom = bundle.getInt("type");
        }
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Order matters: bindViews looks up the views that initText toggles and that the
        // cached-data callback fills.
        bindViews();
        initText();
        getDataFromDB();
    }

    private void getDataFromDB() {
        // The body runs on an io thread because of subscribeOn, and onNext is delivered on the
        // main thread, so initData touches views safely.
        Observable.create(new Observable.OnSubscribe<IHuoBaoInvestmentRecordModel>() {
            @Override
            public void call(Subscriber<? super IHuoBaoInvestmentRecordModel> subscriber) {
                IHuoBaoInvestmentRecordModel model = manager.getIHuoBaoRecordModel();
                subscriber.onNext(model);
                subscriber.onCompleted();
                // After the cached record is emitted, getPersonDate runs on the same io thread,
                // but only when the login status is not -1.
                if (AppData.getLoginStatus() != -1) {
                    getPersonDate();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IHuoBaoInvestmentRecordModel>() {
            @Override
            public void onCompleted() {
                XLog.d("load complete from db");
            }

            @Override
            public void onError(Throwable e) {
                XLog.d("load error from db");
            }

            @Override
            public void onNext(IHuoBaoInvestmentRecordModel iHuoBaoInvestmentRecordModel) {
                requestDbSuccess(iHuoBaoInvestmentRecordModel);
            }
        });
    }

    protected void requestDbSuccess(IHuoBaoInvestmentRecordModel iHuoBaoInvestmentRecordModel) {
        // A null model means nothing is cached yet; the content is made INVISIBLE, which keeps its
        // layout space, until the network reply arrives.
        if (iHuoBaoInvestmentRecordModel != null) {
            initData(iHuoBaoInvestmentRecordModel);
            baseNoNetWorkGONE();
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the exit, join or auto-invest screens shows
        // updated figures.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        mInterestImg = (ImageView) findViewById(R.id.img_interest);
        mAddInterestExplainTv = (TextView) findViewById(R.id.addInsterestExplain);
        mCurrentAssetsTv = (TextView) findViewById(R.id.currentAssets);
        mYesterdayProfitTv = (TextView) findViewById(R.id.yesterdayProfit);
        mCurrentProfitTv = (TextView) findViewById(R.id.currentProfit);
        mInterestTv = (TextView) findViewById(R.id.insterest);
        mAwardInterestTv = (TextView) findViewById(R.id.awardInsterest);
        mExpectProfit = (TextView) findViewById(R.id.expectProfit);
        mProtocolLayout = (LinearLayout) findViewById(R.id.ihuobao_protocol);
        mIncreasedInterestExplanation = (ImageView) findViewById(R.id.Increased_interest_Explanation);
        mExpectProfit = (TextView) findViewById(R.id.expectProfit);

        mIncreasedInterestExplanation.setOnClickListener(this);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScrollView = (MyScrollView) findViewById(R.id.ihuobao_record_sc);
        mScrollView.setOnTouchListener(this);
        mScrollView.setOnScrollChangedListener(this);
        mImageViewBg = (ImageView) findViewById(R.id.ihuobao_record_bg);
        // The header is sized to the full screen width at a 9:16 ratio. For example, a width of
        // 1080 gives 1080*9/16 = 607 in integer math. moveAction and replyImage use the same
        // formula.
        ViewGroup.LayoutParams lp = mImageViewBg.getLayoutParams();
        lp.width = metrics.widthPixels;
        lp.height = metrics.widthPixels * 9 / 16;

        setClickListener();
    }

    private void setClickListener() {
        mProtocolLayout.setOnClickListener(this);
        mInterestImg.setOnClickListener(this);
        findViewById(R.id.touzi_record).setOnClickListener(this);
        findViewById(R.id.exit_ihuobao).setOnClickListener(this);
        findViewById(R.id.join_ihuobao).setOnClickListener(this);
        findViewById(R.id.auto_touzi).setOnClickListener(this);
        findViewById(R.id.ihuobao_record_back).setOnClickListener(this);
        findViewById(R.id.ihuobao_record_peroid_question).setOnClickListener(this);
        findViewById(R.id.Increased_interest_Explanation).setOnClickListener(this);
    }

    private void initText() {
        TextView protocolLabel = (TextView) findViewById(R.id.ihuobao_protocol_label);
        TextView accountTv = (TextView) findViewById(R.id.account);
        TextView titleTv = (TextView) findViewById(R.id.i_title);
        if (isNewIHuoBao()) {
            titleTv.setText("零存宝+投资记录");
            accountTv.setText("零存宝+资产总额");
            protocolLabel.setText("零存宝+协议");
            mIncreasedInterestExplanation.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("零存宝投资记录");
            accountTv.setText("零存宝资产总额");
            protocolLabel.setText("零存宝协议");
            mIncreasedInterestExplanation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // A refresh is in flight, so moveAction will not start a second one until the finger
        // lifts.
        isCanRefresh = true;
        showProgressBarNew(this);
        ReqParam reqParam = new ReqParam(IHuoBaoInvestmentRecord.this);
        reqParam.put("demandType", typeFrom);
        // The server action is posted with demandType; the reply is parsed into a model and passed
        // to requestSuccess.
        HttpClientUtils.post(mContext, "CT5000/MT5006", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                IHuoBaoInvestmentRecordResponse resp = new IHuoBaoInvestmentRecordResponse(mContext);
                resp.parse(response);
                requestSuccess(resp.msgCode, resp.msgDesc, resp.iHuoBaoInvestmentRecordModel);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestFail();
            }
        });
    }

    /**
     * The no-network view replaces the content only while the assets text still reads "--". Once
     * initData has filled it from the cache or an earlier reply, those figures stay visible.
     */
    protected void requestFail() {
        closeProgressBar();
        reportNetError();
        if ("--".equals(mCurrentAssetsTv.getText())) {
            mScrollView.setVisibility(View.GONE);
            baseNoNetWorkNoLineVISIBLE();
        }
    }

    protected void requestSuccess(int responseCode, String msgDesc, IHuoBaoInvestmentRecordModel iHuoBaoInvestmentRecordModel) {
        // A msgCode of 1 means success: the model is cached for the next launch and then drawn.
        // Any other code shows the server's message and swaps in the no-network view.
        if (responseCode == 1) {
            mScrollView.setVisibility(View.VISIBLE);
            if (iHuoBaoInvestmentRecordModel != null) {
                manager.saveRecordIHuoBaoHuoModel(iHuoBaoInvestmentRecordModel);
                initData(iHuoBaoInvestmentRecordModel);
            }
        } else {
            showToast(msgDesc);
            mScrollView.setVisibility(View.GONE);
            baseNoNetWorkNoLineVISIBLE();
        }
    }

    protected void initData(IHuoBaoInvestmentRecordModel iHuoBaoInvestmentRecordModel) {
        if (iHuoBaoInvestmentRecordModel != null) {
            id = iHuoBaoInvestmentRecordModel.getId();
            sid = iHuoBaoInvestmentRecordModel.getSid();
            mCurrentAssetsTv.setText(Util.formatNumb(iHuoBaoInvestmentRecordModel.getCurrentAssets()));
            mYesterdayProfitTv.setText(Util.formatNumb(iHuoBaoInvestmentRecordModel.getYesterdayProfit()));
            mCurrentProfitTv.setText(Util.formatNumb(iHuoBaoInvestmentRecordModel.getCurrentProfit()));
            // The displayed rate is the base plus the award rate, for example 3.5 + 0.5 → 4.0
            // before formatting.
            mInterestTv.setText(Util.formatNumb(iHuoBaoInvestmentRecordModel.getInsterest() + iHuoBaoInvestmentRecordModel.getAwardInsterest()));
            // The award field shows "+" and the formatted limit when NumberUtil.compare(limit,
            // 0.0) returns false, and is empty otherwise.
            mAwardInterestTv.setText(NumberUtil.compare(iHuoBaoInvestmentRecordModel.getInsterestLimit(), 0.0) == false ? "+" + Util.formatNumb(iHuoBaoInvestmentRecordModel.getInsterestLimit()) : "");
            mExpectProfit.setText(Util.formatNumb(iHuoBaoInvestmentRecordModel.getExpectProfitLimit()));
            platformAmount = iHuoBaoInvestmentRecordModel.getPlatformAmount();
            canExitAmount = iHuoBaoInvestmentRecordModel.getCanExitAmount();

            // Only contractStatus 1 exposes the protocol entry.
            if (iHuoBaoInvestmentRecordModel.getContractStatus() == 1) {
                mProtocolLayout.setVisibility(View.VISIBLE);
            } else {
                mProtocolLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(iHuoBaoInvestmentRecordModel.getAddInsterestExplain())) {
                findViewById(R.id.addInsterestExplainLayout).setVisibility(View.VISIBLE);
                mAddInterestExplainTv.setText(iHuoBaoInvestmentRecordModel.getAddInsterestExplain());
            } else {
                findViewById(R.id.addInsterestExplainLayout).setVisibility(View.GONE);
            }


            // interestUrl is kept for the click on mInterestImg, which opens it in
            // toUpgradeProfitH5.
            interestUrl = iHuoBaoInvestmentRecordModel.getInterestUrl();
            // The upgrade image is shown or hidden only when both assets and yesterday's profit
            // are positive; otherwise its visibility is left as it was.
            if (isAssertCondition(iHuoBaoInvestmentRecordModel.getCurrentAssets(), iHuoBaoInvestmentRecordModel.getYesterdayProfit())) {
                if (TextUtils.isEmpty(iHuoBaoInvestmentRecordModel.getInterestImgUrl())) {
                    mInterestImg.setVisibility(View.GONE);
                } else {
                    mInterestImg.setVisibility(View.VISIBLE);
                    setViewImage(mInterestImg, iHuoBaoInvestmentRecordModel.getInterestImgUrl(), IncreaseInterestRes.class);
                }
            }
        }
    }

    /**
     * Both values must be strictly positive; for example, (100, 0) returns false.
     */
    public boolean isAssertCondition(double currentAssets, double yesterdayProfit) {
        return currentAssets > 0 && yesterdayProfit > 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_interest:
                toUpgradeProfitH5(interestUrl);
                break;
            case R.id.ihuobao_record_peroid_question:
                showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
                break;
            case R.id.Increased_interest_Explanation:
                requestRateikeInstructions();
                break;
            case R.id.ihuobao_protocol:
                toCurrentAgreement();
                break;
            case R.id.auto_touzi:
                AppStatisticsUtil.onEvent(mContext, "40195");
                IHuoBaoAutoInvestment.startToActivity(IHuoBaoInvestmentRecord.this, typeFrom);
                break;
            case R.id.touzi_record:
                AppStatisticsUtil.onEvent(mContext, "40196");
                IHuoBaoInvestmentRecordTab.startToActivity(IHuoBaoInvestmentRecord.this, typeFrom);
                break;
            case R.id.exit_ihuobao:
                exitCurrentPlan();
                break;
            case R.id.join_ihuobao:
                joinCurrentPlan();
                break;
            case R.id.ihuobao_record_back:
                AppStatisticsUtil.onEvent(mContext, "40192");
                backUpByRightOut();
                break;
        }
    }

    private void toUpgradeProfitH5(String interestUrl) {
        // The tracking call fires even when no URL is present; the H5 page, type 1500, opens only
        // for a non-empty URL.
        MaiDianHelper.M_030022(getApplicationContext());
        if (!TextUtils.isEmpty(interestUrl)) {
            BelrarelPublicModel belrarelPublicModel = new BelrarelPublicModel();
            belrarelPublicModel.setDetailUrl(interestUrl);
            belrarelPublicModel.setH5PageType(1500);
            H5Activity.startToActivity(mContext, belrarelPublicModel);
        }
    }

    private void joinCurrentPlan() {
        AppStatisticsUtil.onEvent(mContext, "40197");
        // The old plan asks for confirmation in a dialog first, while the "+" plan opens the
        // detail screen directly. Both pass the id/sid from the last initData.
        if (!isNewIHuoBao()) {
            showDialogForJoinIHuoBao();
        } else {
            IHuoBaoDetailActivity.startToActivity(IHuoBaoInvestmentRecord.this, id, sid);
        }
    }

    private void exitCurrentPlan() {
        AppStatisticsUtil.onEvent(mContext, "40198");
        // The personal quota is checked before the platform's daily balance. For example,
        // canExitAmount 500 with platformAmount 0 shows the second message.
        if (canExitAmount <= 0) {
            showAlertDialog("您的零存宝可退出额度为0元", "我知道了");
        } else if (platformAmount <= 0) {
            showAlertDialog("平台今日可退出余额为0元，请明日再进行退出", "我知道了");
        } else {
            IHuoBaoExitActivity.startToActivity(IHuoBaoInvestmentRecord.this, typeFrom);
        }
    }

    private void toCurrentAgreement() {
        AppStatisticsUtil.onEvent(mContext, "40194");
        BelrarelPublicModel belrarelPublicModel = new BelrarelPublicModel();
        // Page type 1300 with a title matching the variant; typeFrom is forwarded so the agreement
        // matches the plan.
        belrarelPublicModel.setH5PageType(1300);
        if (isNewIHuoBao()) {
            belrarelPublicModel.setTitle("零存宝+协议");
        } else {
            belrarelPublicModel.setTitle("零存宝协议");
        }
        H5TransitionActivity.startToActivity(IHuoBaoInvestmentRecord.this, belrarelPublicModel, typeFrom);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event so the scroll view does not move. Returning false lets
        // it scroll.
        ViewGroup.LayoutParams lp = mImageViewBg.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // consume the event while the header image is being stretched
                if (!moveAction(event, lp))
                    return true;
                break;

            // Releasing ends the stretch, animates the image back to size and re-enables
            // pull-to-refresh for the next gesture.
            case MotionEvent.ACTION_UP:
                mScaling = false;
                replyImage();
                isCanRefresh = false;
                break;
        }
        return false;
    }

    private boolean moveAction(MotionEvent event, ViewGroup.LayoutParams lp) {
        // While not stretching, each move at scroll top resets the start to the current Y, so the
        // first such move yields distance 0 and immediately enters the stretching state. Off the
        // top, moves are passed through.
        if (!mScaling) {
            if (mScrollView.getScrollY() == 0) {
                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
            } else {
                return true;
            }
        }
        // Example: a finger 500 px below the start gives (int)(500*0.6) = 300. The width becomes
        // 1080+300 = 1380 and the height 1380*9/16 = 776.
        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
        if (distance >= 0) { // 当前位置比记录位置要大
            mScaling = true;
            lp.width = metrics.widthPixels + distance;
            lp.height = (metrics.widthPixels + distance) * 9 / 16;
            mImageViewBg.setLayoutParams(lp);
            if (!isCanRefresh) {
                // A pull beyond 250 scaled px refreshes. requestHttp then sets isCanRefresh, so
                // later moves in the same gesture do not repeat it.
                if (distance > 250) {
                    requestHttp();
                }
            }
            return false;
        } else {
            // A finger above the start gives a negative distance; the image is left alone and the
            // scroll view handles the move.
            return true;
        }
    }

    /**
     * Over 200 ms, the image size is interpolated linearly from its current size back to the
     * screen-width 16:9 size.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = mImageViewBg.getLayoutParams();
        final float w = mImageViewBg.getLayoutParams().width;// 图片当前宽度
        final float h = mImageViewBg.getLayoutParams().height;// 图片当前高度

        final float newW = metrics.widthPixels;// 图片原宽度
        // The division is integer before conversion to float, for example 1080*9/16 = 607.0.
        final float newH = metrics.widthPixels * 9 / 16;// 图片原高度

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // cVal goes from 0 to 1. With w = 1380 and newW = 1080, cVal 0.5 gives 1380 -
                // 300*0.5 = 1230.
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                mImageViewBg.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        XLog.d("left = " + l + "top = " + t + "oldLeft = " + oldl + "oldTop = " + oldt);
    }

    /**
     * Only typeFrom changes. Labels set by initText and the explanation icon are not re-applied.
     */
    protected void setNewIHuoBao(int type) {
        typeFrom = type;
    }

    private boolean isNewIHuoBao() {
        return typeFrom == 2;
    }

    private void showDialogForJoinIHuoBao() {
        // Type 1 dialog. Its positive button opens the plan detail with the current id and sid,
        // and its negative button only dismisses.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setType(1);
        builder.setMessage(getResources().getString(R.string.old_ihuobao_info));
        builder.setPositiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                IHuoBaoDetailActivity.startToActivity(IHuoBaoInvestmentRecord.this, id, sid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * No demandType is sent. On success, the in-use and to-use ticket lists go to the explanation
     * screen. On failure, the progress indicator closes with no message.
     */
    private void requestRateikeInstructions() {
        showProgress(this);
        ReqParam param = new ReqParam(this);
        HttpClientUtils.post(mContext, "CT5000/MT5015", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                IhuoBaoTicketResponse resp = new IhuoBaoTicketResponse(mContext);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    IncreasedInterestExplanationActivity.startToActivity(IHuoBaoInvestmentRecord.this, resp.ihuoBaoTicketModel.getUseingList(), resp.ihuoBaoTicketModel.getToUseList());
                } else {
                    showToast(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
            }
        });
    }
}
