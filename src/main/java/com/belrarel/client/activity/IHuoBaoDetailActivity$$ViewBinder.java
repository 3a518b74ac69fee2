/*
 * Binds the detail screen's views and click handlers onto an IHuoBaoDetailActivity instance. bind
 * looks up each layout id through the finder, casts it into the matching target field, and for
 * clickable ids attaches a listener that calls the target's handler method. unbind clears the same
 * field references afterwards. Every lookup is required, so bind only works once the layout is in
 * place; the activity triggers it through ButterKnife.bind right after setContentView.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

/**
 * The type bound T lets the same binder serve the activity or a subclass of it. Fields and handler
 * methods are reached directly, so they cannot be private in the activity.
 */
public class IHuoBaoDetailActivity$$ViewBinder<T extends IHuoBaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes findRequiredView throw, and the quoted description
   * text only feeds that error message. The single view variable is reused, so each listener is
   * attached before view is reassigned to the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plan_title, "field 'mTitle'");
    // castView casts to the field's declared type. A layout element of another type fails here,
    // with the same description in the message.
    target.mTitle = finder.castView(view, R.id.plan_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_dplan_detail_bottom, "field 'mDetailButtonRootView'");
    target.mDetailButtonRootView = finder.castView(view, R.id.ll_dplan_detail_bottom, "field 'mDetailButtonRootView'");
    view = finder.findRequiredView(source, R.id.plan_peroid_title, "field 'mTvInterestTitle'");
    target.mTvInterestTitle = finder.castView(view, R.id.plan_peroid_title, "field 'mTvInterestTitle'");
    view = finder.findRequiredView(source, R.id.plan_insterest, "field 'mTvInterest'");
    target.mTvInterest = finder.castView(view, R.id.plan_insterest, "field 'mTvInterest'");
    view = finder.findRequiredView(source, R.id.plan_reward_insterest, "field 'mTvPlanRewardInterest'");
    target.mTvPlanRewardInterest = finder.castView(view, R.id.plan_reward_insterest, "field 'mTvPlanRewardInterest'");
    view = finder.findRequiredView(source, R.id.mAlertIcon, "field 'mAlertIcon'");
    target.mAlertIcon = finder.castView(view, R.id.mAlertIcon, "field 'mAlertIcon'");
    view = finder.findRequiredView(source, R.id.dplanFormLayout, "field 'mPlanFormLayout'");
    target.mPlanFormLayout = finder.castView(view, R.id.dplanFormLayout, "field 'mPlanFormLayout'");
    view = finder.findRequiredView(source, R.id.plan_cal_title, "field 'mPlanCalTitle'");
    target.mPlanCalTitle = finder.castView(view, R.id.plan_cal_title, "field 'mPlanCalTitle'");
    view = finder.findRequiredView(source, R.id.plan_maxprofit, "field 'mPlanMaxProfit'");
    target.mPlanMaxProfit = finder.castView(view, R.id.plan_maxprofit, "field 'mPlanMaxProfit'");
    // This id feeds both a field and a click handler, so the one lookup is first cast into
    // mIncreaseIcon and then given a listener.
    view = finder.findRequiredView(source, R.id.ihuobao_detail_increase_icon, "field 'mIncreaseIcon' and method 'openH5OfInterest'");
    target.mIncreaseIcon = finder.castView(view, R.id.ihuobao_detail_increase_icon, "field 'mIncreaseIcon'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openH5OfInterest();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cal_point, "field 'mTvCalPoint'");
    target.mTvCalPoint = finder.castView(view, R.id.tv_cal_point, "field 'mTvCalPoint'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_one_top, "field 'mStepOneTop'");
    target.mStepOneTop = finder.castView(view, R.id.ihuobao_step_one_top, "field 'mStepOneTop'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_one_buttom, "field 'mStepOneBottom'");
    target.mStepOneBottom = finder.castView(view, R.id.ihuobao_step_one_buttom, "field 'mStepOneBottom'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_two_top, "field 'mStepTwoTop'");
    target.mStepTwoTop = finder.castView(view, R.id.ihuobao_step_two_top, "field 'mStepTwoTop'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_two_buttom, "field 'mStepTwoBottom'");
    target.mStepTwoBottom = finder.castView(view, R.id.ihuobao_step_two_buttom, "field 'mStepTwoBottom'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_three_top, "field 'mStepThreeTop'");
    target.mStepThreeTop = finder.castView(view, R.id.ihuobao_step_three_top, "field 'mStepThreeTop'");
    view = finder.findRequiredView(source, R.id.ihuobao_step_three_buttom, "field 'mStepThreeBottom'");
    target.mStepThreeBottom = finder.castView(view, R.id.ihuobao_step_three_buttom, "field 'mStepThreeBottom'");
    // Same pattern as the increase icon: field imgShare and handler openShareActivity share this
    // lookup.
    view = finder.findRequiredView(source, R.id.plan_share, "field 'imgShare' and method 'openShareActivity'");
    target.imgShare = finder.castView(view, R.id.plan_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openShareActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.mPlanPartButtomRight, "field 'mTvPlanPartBottomRight'");
    target.mTvPlanPartBottomRight = finder.castView(view, R.id.mPlanPartButtomRight, "field 'mTvPlanPartBottomRight'");
    // From here on the ids only get handlers. No field holds these views, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.plan_peroid_question, "method 'showDescripDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showDescripDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_part_calculator_ihuobao, "method 'openIhuobaoGainCalculator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openIhuobaoGainCalculator();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_record, "method 'openJoinRecordActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openJoinRecordActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_details, "method 'openPlanDetailActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openPlanDetailActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_agreement, "method 'openAgreementH5Activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openAgreementH5Activity();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_form, "method 'openLableFormActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openLableFormActivity();
      }
    });
  }

  /**
   * Clears only the twenty field references set in bind. The click listeners stay attached to the
   * views and still hold the target they captured.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mDetailButtonRootView = null;
    target.mTvInterestTitle = null;
    target.mTvInterest = null;
    target.mTvPlanRewardInterest = null;
    target.mAlertIcon = null;
    target.mPlanFormLayout = null;
    target.mPlanCalTitle = null;
    target.mPlanMaxProfit = null;
    target.mIncreaseIcon = null;
    target.mTvCalPoint = null;
    target.mStepOneTop = null;
    target.mStepOneBottom = null;
    target.mStepTwoTop = null;
    target.mStepTwoBottom = null;
    target.mStepThreeTop = null;
    target.mStepThreeBottom = null;
    target.imgShare = null;
    target.mTvPlanPartBottomRight = null;
  }
}
