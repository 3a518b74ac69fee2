/*
 * Fetches one plan's detail from the server using the planId and sid passed in the launch Bundle,
 * then builds the page inside a vertical container. Each explanation label becomes one inflated
 * card. The label's integer type picks the card's icon, its title colour, whether its alert is
 * shown and the colour of its bottom strip. The label at the index the server reports as
 * chartInfoPosition is skipped. A failed request hides the scroll view and shows the no-network
 * state, and the next requestHttp call reverses that. Clicks on back or on the safety text log a
 * statistics event chosen from period and isNewLabel.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.DPDetailLabel;
import com.belrarel.client.model.DPDetailModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.DPlanDetailResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.PlanHistogramView;
import com.belrarel.client.view.temp.Point;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class DPlanDetailActivity extends BasePlanActivity {


    /**
     * Created in onCreate before bindViews and requestHttp, so it is ready when addLabel inflates
     * cards after a response.
     */
    private LayoutInflater mInflater;

    /**
     * 模板布局
     */
    private LinearLayout mPlanDetailRootView;

    /**
     * ScrollView
     */
    private ScrollView mScrollView;

    /**
     * 安全保障说明
     */
    private TextView mTvSafe;

    /**
     * chartInfo在说明列表中的位置，该位置不添加标签（-1表示不存在）
     */
    private int chartInfoPosition = -1;

    /**
     * 计划Id
     */
    private long planId;
    /**
     * sid
     */
    private String sid;
    /**
     * 加息利率
     */
    private double awardInsterest;
    /**
     * 计划期限
     */
    private int period;
    /**
     * planDetail新标签 标签
     */
    private boolean isNewLabel;
    /**
     * Filled by initData from a successful response and read in onClick; until then both are null,
     * so a tap on the safety text opens nothing.
     */
    private String mSafetyTitle;
    private String mSafetyUrl;

    /**
     * The caller's Bundle should carry planId, sid, awardInsterest, period and isNewLabel, which
     * onCreate reads back.
     */
    public static void startToActivity(Activity activity, Bundle b) {
        Util.xStartActivityByLeftIn(activity, DPlanDetailActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dplan_detail);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        mInflater = LayoutInflater.from(mContext);
        Bundle b = getIntent().getExtras();
        // Without extras the fields keep their defaults (0, null, 0.0, 0, false), and the request
        // is still sent with planId 0.
        if (b != null) {
            planId = b.getLong("planId");
            sid = b.getString("sid");
            awardInsterest = b.getDouble("awardInsterest");
            period = b.getInt("period");
            isNewLabel = b.getBoolean("isNewLabel");
        }
        // bindViews must run first because requestHttp reads mScrollView's visibility.
        bindViews();
        requestHttp();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.plan_detail_back).setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.dplan_detail_scrollview);
        mPlanDetailRootView = (LinearLayout) findViewById(R.id.mPlanDetailRootView);
        mTvSafe = (TextView) findViewById(R.id.dplan_detail_safe);
        mTvSafe.setOnClickListener(this);
    }

    /**
     * Does nothing for a null item, but getExplainList() is used without a null check, so the
     * model must return a list; with chartInfoPosition 1 and three labels, only labels 0 and 2
     * become cards.
     */
    private void initData(DPDetailModel item) {
        if (item != null) {
            mSafetyTitle = item.getSafelyTitle();
            mSafetyUrl = item.getSafelyUrl();
            // The safety text is only ever made visible here, never hidden, so its state without
            // text comes from the layout.
            if (!TextUtils.isEmpty(item.getSafelyExplain())) {
                mTvSafe.setVisibility(View.VISIBLE);
                mTvSafe.setText(item.getSafelyExplain());
            }
            for (int i = 0; i < item.getExplainList().size(); i++) {// 数据源
                if (chartInfoPosition != i) {
                    addLabel(item.getExplainList().get(i));
                }
            }
        }
    }

    /**
     * 添加标签模板
     *
     * @param label
     */
    private void addLabel(DPDetailLabel label) {
        if (label != null) {
            // Inflated with a null parent, so the card gets default LinearLayout params when added
            // instead of the root's XML layout attributes.
            View view = mInflater.inflate(R.layout.view_plan_detail_child, null);
            addItemView(view, label);
            mPlanDetailRootView.addView(view);
        }
    }

    @Override
    public void setlableTextColor(TextView iconType, final int type) {
        // Type 1 and any unlisted type share the same colour, while types 2 to 4 each have their
        // own.
        switch (type) {
            case 1:
                iconType.setTextColor(getResources().getColor(R.color.plan_cell_income));
                break;
            case 2:
                iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
                break;
            case 3:
                iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
                break;
            case 4:
                iconType.setTextColor(getResources().getColor(R.color.plan_cell_increment));
                break;
            default:
                iconType.setTextColor(getResources().getColor(R.color.plan_cell_income));
                break;
        }
    }

    @Override
    protected void setlableIcon(ImageView iconType, final int type) {
        // Types 1 to 6 each map to an icon, and any other value falls back to the type 1 icon.
        switch (type) {
            case 1:
                iconType.setImageResource(R.drawable.icon_proceeds);
                break;
            case 2:
                iconType.setImageResource(R.drawable.icon_quitexplain);
                break;
            case 3:
                iconType.setImageResource(R.drawable.icon_people);
                break;
            case 4:
                iconType.setImageResource(R.drawable.icon_increase_plan);
                break;
            case 5:
                iconType.setImageResource(R.drawable.icon_dingtou);
                break;
            case 6:
                iconType.setImageResource(R.drawable.icon_xutou);
                break;
            default:
                iconType.setImageResource(R.drawable.icon_proceeds);
        }
    }

    /**
     * Only types 1 to 3 have their own strip colour, and type 4 or any other value uses
     * plan_cell_increment.
     */
    private void setlableBottomBackColor(View iconType, final int type) {
        switch (type) {
            case 1:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_6);
                break;
            case 2:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_7);
                break;
            case 3:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_8);
                break;
            default:
                iconType.setBackgroundResource(R.color.plan_cell_increment);
        }
    }

    /**
     * 根据模板布局添加view
     *
     * @param layoutLayout
     * @param label
     */
    private void addItemView(View layoutLayout, DPDetailLabel label) {
        // Fills one freshly inflated card, so views from earlier cards are never reused and middle
        // rows cannot pile up across calls.
        ImageView mViewPlanDetailIcon = (ImageView) layoutLayout.findViewById(R.id.mViewPlanDetailLableIcon);
        setlableIcon(mViewPlanDetailIcon, label.getType());
        TextView mViewPlanLableTitleTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableTitleTv);
        setlableTextColor(mViewPlanLableTitleTv, label.getType());
        mViewPlanLableTitleTv.setText(label.getTitle());
        TextView mViewPlanLableAlertTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableAlertTv);
        // A type 4 card hides its alert even when the label carries one.
        if (label.getType() == 4 || TextUtils.isEmpty(label.getAlert())) {
            mViewPlanLableAlertTv.setVisibility(View.GONE);
        } else {
            mViewPlanLableAlertTv.setVisibility(View.VISIBLE);
            mViewPlanLableAlertTv.setText(label.getAlert());
        }
        LinearLayout mViewPlanLableCenterLl = (LinearLayout) layoutLayout.findViewById(R.id.mViewPlanLableCenterLl);
        TextView mViewPlanLableRemarkTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableRemarkTv);
        // Remark and bottom text start hidden and are shown only when their content is non-empty.
        mViewPlanLableRemarkTv.setVisibility(View.GONE);
        TextView mViewPlanLableButtomTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableButtomTv);
        mViewPlanLableButtomTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(label.getExplainContent())) {
            mViewPlanLableRemarkTv.setVisibility(View.VISIBLE);
            mViewPlanLableRemarkTv.setText(label.getExplainContent());
        }
        // A null or empty middle list hides the centre container; otherwise each entry is appended
        // together with the label type.
        if (label.getMiddleContent() == null || label.getMiddleContent().size() == 0) {
            mViewPlanLableCenterLl.setVisibility(View.GONE);
        } else {
            mViewPlanLableCenterLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < label.getMiddleContent().size(); i++) {
                addChildView(mViewPlanLableCenterLl, label.getMiddleContent().get(i),
                        label.getType());
            }
        }
        if (TextUtils.isEmpty(label.getBottomContent())) {
            mViewPlanLableButtomTv.setVisibility(View.GONE);
        } else {
            mViewPlanLableButtomTv.setVisibility(View.VISIBLE);
            setlableBottomBackColor(mViewPlanLableButtomTv, label.getType());
            mViewPlanLableButtomTv.setText(label.getBottomContent());
        }
    }

    /**
     * 模板布局添加的柱状图view
     *
     * @param contentLayout
     * @param chartInfo
     * @param title
     */
    private void addTempView(LinearLayout contentLayout, HashMap<String, String> chartInfo, String title) {
        // Each map entry becomes a Point holding the value parsed as a double and the key as its
        // label, so a non-numeric value throws NumberFormatException; every point carries the same
        // premium formatted from awardInsterest.
        final ArrayList<Point> list = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iter = chartInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            Point point = new Point(Double.parseDouble(value), key);
            point.premium = Util.formatDoubleNumb(awardInsterest);
            list.add(point);
        }

        // 排序：升序
        Collections.sort(list, new Comparator<Point>() {
            @Override
            public int compare(Point p1, Point p2) {
                if (p1.value < p2.value) {
                    return -1;
                } else if (p1.value == p2.value) {
                    return 1;
                } else {
                    return 1;
                }
            }
        });

        final PlanHistogramView mTempView = new PlanHistogramView(mContext);
        // The chart gets full width, a height of 180dp converted to pixels, and a 10dp top margin.
        LinearLayout.LayoutParams mTempViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 180));
        mTempViewParams.setMargins(0, Util.dip2px(mContext, 10), 0, 0);
        mTempView.setLayoutParams(mTempViewParams);
        mTempView.setAlertText(title);
        mTempView.setPeriod(period);
        mTempView.setScrllView(mScrollView);
        mTempView.setIsFlowingToMove(true);
        // Points are handed over on the first global layout, once the view has been measured; the
        // listener then removes itself so this runs only once. The annotations silence the lint
        // check, because removeOnGlobalLayoutListener needs API 16.
        mTempView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        mTempView.addList(list);
                        mTempView.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                    }
                });
        contentLayout.addView(mTempView);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to the analytics agent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.plan_detail_back:
                // addAppAnalysis logs at most one of these ids, chosen by period and isNewLabel.
                addAppAnalysis("20199", "20181",
                        "20287", "20223",
                        "20205");
                backUpByRightOut();
                break;
            case R.id.dplan_detail_safe:
                // 投资交易保障跳转H5
                addAppAnalysis("20190", "20058",
                        "20060", "20214",
                        "20062");
                // The H5 page opens only after a response has supplied a URL; the title is passed
                // as it is, even if null.
                if (!TextUtils.isEmpty(mSafetyUrl)) {
                    Bundle b = new Bundle();
                    BelrarelPublicModel item = new BelrarelPublicModel();
                    item.setDetailUrl(mSafetyUrl);
                    item.setColumnTitle(mSafetyTitle);
                    item.setH5PageType(404);
                    b.putSerializable("data", item);
                    H5TransitionActivity.startToActivity(this, b);
                }
                break;
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // A view hidden by an earlier failure is restored: the no-network view is hidden and the
        // content shown again before the new request.
        if (mScrollView.getVisibility() == View.GONE) {
            baseNoNetWorkGONE();
            mScrollView.setVisibility(View.VISIBLE);
        }
        ReqParam req = new ReqParam(mContext);
        req.put("planId", planId); // 计划Id
        req.put("sid", sid); //sid
        // On success, chartInfoPosition is stored before initData runs, because initData reads it
        // to skip that label; any msgCode other than 1 only shows msgDesc as a toast.
        HttpClientUtils.post("C4000/M4017", req, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                DPlanDetailResponse response = new DPlanDetailResponse(mContext);
                response.parse(json);
                if (response.msgCode == 1) {
                    chartInfoPosition = response.chartInfoPosition;
                    initData(response.item);
                } else {
                    showToast(mContext, response.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The GONE scroll view set here is the signal requestHttp checks on the next
                // attempt.
                baseNoNetWorkVISIBLE();
                mScrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 统计事件
     * @param newThreePoint 期限为3时新标签的事件
     * @param oldThreePoint 期限为3时老标签的事件
     * @param sixPoint 期限为6时的事件
     * @param newTwiPoint 期限为12时新标签的事件
     * @param oldTwiPoint 期限为12时老标签的事件
     */
    private void addAppAnalysis(String newThreePoint, String oldThreePoint,
                                String sixPoint, String newTwiPoint, String oldTwiPoint) {
        // Period 3 and period 12 need both of their ids to be non-empty, and isNewLabel picks
        // between them. Period 6 needs only sixPoint, and any other period logs nothing. For
        // example, period 12 with isNewLabel false logs oldTwiPoint, the fifth argument.
        if (period == 3 && !TextUtils.isEmpty(newThreePoint) && !TextUtils.isEmpty(oldThreePoint)) {
            AppStatisticsUtil.onEvent(mContext, isNewLabel ? newThreePoint : oldThreePoint);
        } else if (period == 6 && !TextUtils.isEmpty(sixPoint)) {
            AppStatisticsUtil.onEvent(mContext, sixPoint);
        } else if (period == 12 && !TextUtils.isEmpty(newTwiPoint) && !TextUtils.isEmpty(oldTwiPoint)) {
            AppStatisticsUtil.onEvent(mContext, isNewLabel ? newTwiPoint : oldTwiPoint);
        }
    }
}
