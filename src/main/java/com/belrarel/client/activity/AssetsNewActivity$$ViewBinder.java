/*
 * Fills the 23 view fields of an AssetsNewActivity from its layout and clears them again. bind
 * looks up each id through the ButterKnife Finder in the given source and assigns the result to
 * the matching field. Where the field is narrower than View, the result goes through castView
 * first. unbind sets the same fields back to null. The fields are package-private in the activity,
 * which is what allows this class in the same package to write them directly.
 */
package com.belrarel.client.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.belrarel.client.R;
import com.belrarel.client.view.MyScrollView;

/**
 * AssetsNewActivity 视图绑定器
 */
public class AssetsNewActivity$$ViewBinder<T extends AssetsNewActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Reached through the ButterKnife.bind(this) call in the activity's onCreate. Every lookup is
     * required, so a layout lacking any of these ids makes binding fail at that id instead of
     * leaving a null field. The quoted field name is only the text used in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each lookup overwrites it just before the
        // assignment that reads it.
        View view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        // castView converts to the field's declared type, here MyScrollView, so the view under
        // this id must be of that class or the cast fails.
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");

        view = finder.findRequiredView(source, R.id.assets_piechar, "field 'mPieChart'");
        target.mPieChart = finder.castView(view, R.id.assets_piechar, "field 'mPieChart'");

        view = finder.findRequiredView(source, R.id.assets_lastProfit, "field 'mTvLastProfit'");
        target.mTvLastProfit = finder.castView(view, R.id.assets_lastProfit, "field 'mTvLastProfit'");

        view = finder.findRequiredView(source, R.id.assets_lastProfit_point, "field 'mTvLastProfitPoint'");
        target.mTvLastProfitPoint = finder.castView(view, R.id.assets_lastProfit_point, "field 'mTvLastProfitPoint'");

        view = finder.findRequiredView(source, R.id.assets_avail_account, "field 'mTvAvailAccount'");
        target.mTvAvailAccount = finder.castView(view, R.id.assets_avail_account, "field 'mTvAvailAccount'");

        view = finder.findRequiredView(source, R.id.assets_redbag, "field 'mTvRedbag'");
        target.mTvRedbag = finder.castView(view, R.id.assets_redbag, "field 'mTvRedbag'");

        view = finder.findRequiredView(source, R.id.assets_addInsterest, "field 'mTvAddInsterest'");
        target.mTvAddInsterest = finder.castView(view, R.id.assets_addInsterest, "field 'mTvAddInsterest'");

        view = finder.findRequiredView(source, R.id.assets_chart_layout, "field 'mChartLayout'");
        target.mChartLayout = finder.castView(view, R.id.assets_chart_layout, "field 'mChartLayout'");

        view = finder.findRequiredView(source, R.id.chartBackLayout, "field 'mChartBackLayout'");
        // The chart background and the six chart-row containers are declared as plain View in the
        // activity, so the found view is stored without going through castView.
        target.mChartBackLayout = view;

        view = finder.findRequiredView(source, R.id.chart_current_new_layout, "field 'mChartCurrentNewView'");
        target.mChartCurrentNewView = view;

        view = finder.findRequiredView(source, R.id.chart_current_layout, "field 'mChartInfoCurrentView'");
        target.mChartInfoCurrentView = view;

        view = finder.findRequiredView(source, R.id.chart_plan_layout, "field 'mChartInfoPlanView'");
        target.mChartInfoPlanView = view;

        view = finder.findRequiredView(source, R.id.chart_yuetou_layout, "field 'mChartInfoYuetouView'");
        target.mChartInfoYuetouView = view;

        view = finder.findRequiredView(source, R.id.chart_loan_layout, "field 'mChartInfoLoanView'");
        target.mChartInfoLoanView = view;

        view = finder.findRequiredView(source, R.id.chart_other_layout, "field 'mChartInfoOtherView'");
        target.mChartInfoOtherView = view;

        view = finder.findRequiredView(source, R.id.assets_chart_current_new_num, "field 'mChartInfoCurrentNewTv'");
        target.mChartInfoCurrentNewTv = finder.castView(view, R.id.assets_chart_current_new_num, "field 'mChartInfoCurrentNewTv'");

        view = finder.findRequiredView(source, R.id.assets_chart_current_num, "field 'mChartInfoCurrentTv'");
        target.mChartInfoCurrentTv = finder.castView(view, R.id.assets_chart_current_num, "field 'mChartInfoCurrentTv'");

        view = finder.findRequiredView(source, R.id.assets_chart_plan_num, "field 'mChartInfoPlanTv'");
        target.mChartInfoPlanTv = finder.castView(view, R.id.assets_chart_plan_num, "field 'mChartInfoPlanTv'");

        view = finder.findRequiredView(source, R.id.assets_chart_yuetou_num, "field 'mChartInfoYuetouTv'");
        target.mChartInfoYuetouTv = finder.castView(view, R.id.assets_chart_yuetou_num, "field 'mChartInfoYuetouTv'");

        view = finder.findRequiredView(source, R.id.assets_chart_loan_num, "field 'mChartInfoLoanTv'");
        target.mChartInfoLoanTv = finder.castView(view, R.id.assets_chart_loan_num, "field 'mChartInfoLoanTv'");

        view = finder.findRequiredView(source, R.id.assets_chart_other_num, "field 'mChartInfoOtherTv'");
        target.mChartInfoOtherTv = finder.castView(view, R.id.assets_chart_other_num, "field 'mChartInfoOtherTv'");

        view = finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
        // The refresh layout and the grid below are the last two bindings. The activity later
        // attaches its pull-to-refresh listener and an ItemTouchHelper to them, so both ids must
        // resolve to those exact widget classes.
        target.mRefreshLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source, R.id.assetsGridView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.assetsGridView, "field 'mRecyclerView'");

    }

    /**
     * Clears every field that bind set, in the same order. After this the activity holds none of
     * these views, and any of its code that touches them would dereference null.
     */
    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.mPieChart = null;
        target.mTvLastProfit = null;
        target.mTvLastProfitPoint = null;
        target.mTvAvailAccount = null;
        target.mTvRedbag = null;
        target.mTvAddInsterest = null;
        target.mChartLayout = null;
        target.mChartBackLayout = null;
        target.mChartCurrentNewView = null;
        target.mChartInfoCurrentView = null;
        target.mChartInfoPlanView = null;
        target.mChartInfoYuetouView = null;
        target.mChartInfoLoanView = null;
        target.mChartInfoOtherView = null;
        target.mChartInfoCurrentNewTv = null;
        target.mChartInfoCurrentTv = null;
        target.mChartInfoPlanTv = null;
        target.mChartInfoYuetouTv = null;
        target.mChartInfoLoanTv = null;
        target.mChartInfoOtherTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
