/*
 * Shows the detail of one plan identified by loanId and sid from the launch extras. onCreate binds
 * the views first and then posts the request, so the views exist when the asynchronous response
 * arrives. On success, initData fills the progress bar, percentage, amount and safety line, and
 * builds one child row per label in the explain list. Each row's sections are shown or hidden
 * depending on which label fields carry content. A rejected response or a transport failure hides
 * the scroll view and shows the base no-network view. The safety title and URL cached by initData
 * are what a tap on the safety text opens.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.PlanSeekBarView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * TODO: 口袋宝计划详情
 */
public class PmPlanDetailActivity extends BasePlanActivity {
    /**
     * Row inflater, created in onCreate from the base context before any row is built.
     */
    private LayoutInflater mInflater;
    private ScrollView mScrollView;
    private LinearLayout mPlanDetailRootView;
    private PlanSeekBarView mPlanSeekBar;
    private TextView mTvPlanMoney;
    private TextView mTvPercent;

    /**
     * Filled from the response; onClick opens the safety page only once mSafetyUrl is non-empty.
     */
    private String mSafetyTitle;
    private String mSafetyUrl;

    private TextView mTvSafe;
    /**
     * Both values are sent as request parameters; without extras, loanId is 0 and sid is null.
     */
    private long loanId;
    private String sid;

    public static void startToActivity(Activity activity, Bundle bundle) {
        Util.xStartActivityByLeftIn(activity, PmPlanDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_plan_detail);
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        mInflater = LayoutInflater.from(mContext);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loanId = extras.getLong("loanId");
            sid = extras.getString("sid");
        }
        bindViews();
        // Runs after bindViews because the response handlers write to mScrollView and the other
        // views found there.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        // Both clickable views route to this activity's onClick, which switches on the view id.
        findViewById(R.id.plan_detail_back).setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.dplan_detail_scrollview);
        mPlanDetailRootView = (LinearLayout) findViewById(R.id.mPlanDetailRootView);
        mPlanSeekBar = (PlanSeekBarView) findViewById(R.id.mViewPlanDetailSeekBar);
        mTvPercent = (TextView) findViewById(R.id.mViewPlanDetailPercent);
        mTvPlanMoney = (TextView) findViewById(R.id.mViewPlanDetailJinErTv);
        mTvSafe = (TextView) findViewById(R.id.dplan_detail_safe);
        mTvSafe.setOnClickListener(this);
    }

    private void initData(DPDetailModel item) {
        if (item != null) {
            // The progress text is parsed as a double and truncated, so "45.8" gives 45 on the bar
            // and "45%" as text; a null progress gives 0 and "0%".
            mPlanSeekBar.setProgress(item.getProgressDesc() == null ? 0 : (int) Double.parseDouble(item.getProgressDesc()));
            mTvPercent.setText(item.getProgressDesc() == null ? "0%" : (int) Double.parseDouble(item.getProgressDesc()) + "%");
            mTvPlanMoney.setText(Util.formatIntNumb(Double.valueOf(item.getAmount())));

            mSafetyTitle = item.getSafelyTitle();
            mSafetyUrl = item.getSafelyUrl();

            // This line only ever makes the safety text visible; with no explanation, its
            // visibility stays as the layout sets it.
            if (!TextUtils.isEmpty(item.getSafelyExplain())) {
                mTvSafe.setVisibility(View.VISIBLE);
                mTvSafe.setText(item.getSafelyExplain());
            }

            // Rows are appended to mPlanDetailRootView without clearing it, so each call adds to
            // the rows already present.
            for (int i = 0; i < item.getExplainList().size(); i++) {
                addLabel(item.getExplainList().get(i));
            }
        }
    }

    private void addLabel(DPDetailLabel label) {
        // Null labels are skipped, so a list with gaps still renders the remaining labels in
        // order.
        if (label != null) {
            // Inflated with no parent, so the row's root layout attributes are ignored and addView
            // attaches it with default parameters.
            View view = mInflater.inflate(R.layout.view_plan_detail_child, null);
            addItemView(view, label);
            mPlanDetailRootView.addView(view);
        }
    }

    /**
     * Fills one inflated row. The icon and title color come from the label type. The alert, main
     * text, middle list and bottom text each appear only when the label has content for them.
     */
    private void addItemView(View layoutLayout, DPDetailLabel label) {
        ImageView mViewPlanDetailIcon = (ImageView) layoutLayout.findViewById(R.id.mViewPlanDetailLableIcon);
        setlableIcon(mViewPlanDetailIcon, label.getType());

        TextView mViewPlanLabelTitleTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableTitleTv);
        setlableTextColor(mViewPlanLabelTitleTv, label.getType());
        mViewPlanLabelTitleTv.setText(label.getTitle());

        TextView mViewPlanLabelAlertTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableAlertTv);
        if (!TextUtils.isEmpty(label.getAlert())) {
            mViewPlanLabelAlertTv.setVisibility(View.VISIBLE);
            mViewPlanLabelAlertTv.setText(label.getAlert());
        } else {
            mViewPlanLabelAlertTv.setVisibility(View.GONE);
        }


        LinearLayout mViewPlanLableCenterLl = (LinearLayout) layoutLayout.findViewById(R.id.mViewPlanLableCenterLl);
        TextView mViewPlanLableRemarkTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableMainTv);
        // Both views start hidden, and the checks below show them again only when there is text.
        mViewPlanLableRemarkTv.setVisibility(View.GONE);
        TextView mViewPlanLableButtomTv = (TextView) layoutLayout.findViewById(R.id.mViewPlanLableButtomTv);
        mViewPlanLableButtomTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(label.getMainContent())) {
            mViewPlanLableRemarkTv.setVisibility(View.GONE);
        } else {
            mViewPlanLableRemarkTv.setVisibility(View.VISIBLE);
            mViewPlanLableRemarkTv.setText(label.getMainContent());
        }

        // Each middle entry becomes a child of the center layout, styled by the label type; a null
        // or empty list hides the whole block.
        if (label.getMiddleContent() != null && !label.getMiddleContent().isEmpty()) {
            mViewPlanLableCenterLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < label.getMiddleContent().size(); i++) {
                addChildView(mViewPlanLableCenterLl, label.getMiddleContent().get(i), label.getType());
            }
        } else {
            mViewPlanLableCenterLl.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(label.getBottomContent())) {
            mViewPlanLableButtomTv.setVisibility(View.GONE);
        } else {
            mViewPlanLableButtomTv.setVisibility(View.VISIBLE);
            // The bottom background depends on the label type and is set before the text.
            setLabelBottomBackColor(mViewPlanLableButtomTv, label.getType());
            mViewPlanLableButtomTv.setText(label.getBottomContent());
        }
    }

    /**
     * Types 1, 2 and 3 map to colors 6, 7 and 8; any other type falls back to color 6, the same as
     * type 1.
     */
    private void setLabelBottomBackColor(View iconType, int type) {
        switch (type) {
            case 1:
                //Default
                iconType.setBackgroundResource(R.color.v4_planDetailColor_6);
                break;
            case 2:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_7);
                break;
            case 3:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_8);
                break;
            default:
                iconType.setBackgroundResource(R.color.v4_planDetailColor_6);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.plan_detail_back:
                backUpByRightOut();
                break;
            case R.id.dplan_detail_safe:
                // With no URL from the response, the tap does nothing. Otherwise the title and URL
                // go to the H5 screen in a serializable model under the key "data", with page type
                // 404.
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
        ReqParam param = new ReqParam(mContext);
        param.put("loanId", loanId);
        param.put("sid", sid);
        // Posts loanId and sid to the C5000/M5007 endpoint; the outcome decides whether the
        // content or the no-network view is shown.
        HttpClientUtils.post("C5000/M5007", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                DPlanDetailResponse resp = new DPlanDetailResponse(mContext);
                resp.parse(json);
                // Only msgCode 1 fills the page. Any other code shows msgDesc as a toast and the
                // same no-network view as a transport failure.
                if (resp.msgCode == 1) {
                    initData(resp.item);
                    mScrollView.setVisibility(View.VISIBLE);
                    baseNoNetWorkGONE();
                    return;
                } else {
                    showToast(resp.msgDesc);
                    mScrollView.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Transport failures show no toast; they only swap the content for the no-network
                // view.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mScrollView.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

}
