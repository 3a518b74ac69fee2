/*
 * Binds the views of the plan detail screen to the fields of a DPlanActivity and wires its click
 * handlers, reversing the field half on unbind. bind looks up each required view by id in the
 * given source, casts it to the field's declared type and stores it, then attaches debouncing
 * listeners that call straight into the activity's handler methods. unbind only clears the twenty
 * stored view fields; the eight click listeners stay on their views. The quoted strings name the
 * field or method involved and only appear in the error raised when a lookup or cast fails.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

/**
 * The type parameter lets the same binder fill subclasses of DPlanActivity, since it only touches
 * fields and methods declared there.
 */
@SuppressWarnings("unchecked")
public class DPlanActivity$$ViewBinder<T extends DPlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per layout, after setContentView; every lookup is required, so a layout missing any
   * of these ids fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The Finder's required lookup throws if the id is absent from source, and castView throws if
    // the view is not the field's type, both quoting the description string.
    view = (View) finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.plan_container, "field 'planContainerLayout'");
    target.planContainerLayout = finder.castView(view, R.id.plan_container, "field 'planContainerLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_dplan_detail_bottom, "field 'detailButtonRootView'");
    target.detailButtonRootView = finder.castView(view, R.id.ll_dplan_detail_bottom, "field 'detailButtonRootView'");
    view = (View) finder.findRequiredView(source, R.id.plan_peroid, "field 'mTvPeroid'");
    target.mTvPeroid = finder.castView(view, R.id.plan_peroid, "field 'mTvPeroid'");
    view = (View) finder.findRequiredView(source, R.id.plan_insterest, "field 'mTvInsterest'");
    target.mTvInsterest = finder.castView(view, R.id.plan_insterest, "field 'mTvInsterest'");
    view = (View) finder.findRequiredView(source, R.id.plan_reward_insterest, "field 'mRewardInsterest'");
    target.mRewardInsterest = finder.castView(view, R.id.plan_reward_insterest, "field 'mRewardInsterest'");
    view = (View) finder.findRequiredView(source, R.id.mAlertIcon, "field 'mAlertIcon'");
    target.mAlertIcon = finder.castView(view, R.id.mAlertIcon, "field 'mAlertIcon'");
    view = (View) finder.findRequiredView(source, R.id.plan_part_period_tv, "field 'mTvPeroidOfPeroidMoney'");
    target.mTvPeroidOfPeroidMoney = finder.castView(view, R.id.plan_part_period_tv, "field 'mTvPeroidOfPeroidMoney'");
    view = (View) finder.findRequiredView(source, R.id.plan_part_period_start_money_tv, "field 'mTvMoneyOfPeroidMoney'");
    target.mTvMoneyOfPeroidMoney = finder.castView(view, R.id.plan_part_period_start_money_tv, "field 'mTvMoneyOfPeroidMoney'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_one_top, "field 'mStepOneTop'");
    target.mStepOneTop = finder.castView(view, R.id.plan_step_one_top, "field 'mStepOneTop'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_one_buttom, "field 'mStepOneButtom'");
    target.mStepOneButtom = finder.castView(view, R.id.plan_step_one_buttom, "field 'mStepOneButtom'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_two_top, "field 'mStepTwoTop'");
    target.mStepTwoTop = finder.castView(view, R.id.plan_step_two_top, "field 'mStepTwoTop'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_two_buttom, "field 'mStepTwoButtom'");
    target.mStepTwoButtom = finder.castView(view, R.id.plan_step_two_buttom, "field 'mStepTwoButtom'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_three_top, "field 'mStepThreeTop'");
    target.mStepThreeTop = finder.castView(view, R.id.plan_step_three_top, "field 'mStepThreeTop'");
    view = (View) finder.findRequiredView(source, R.id.plan_step_three_bottom, "field 'mStepThreeButtom'");
    target.mStepThreeButtom = finder.castView(view, R.id.plan_step_three_bottom, "field 'mStepThreeButtom'");
    view = (View) finder.findRequiredView(source, R.id.plan_cal_title, "field 'mCalCulatorTitle'");
    target.mCalCulatorTitle = finder.castView(view, R.id.plan_cal_title, "field 'mCalCulatorTitle'");
    view = (View) finder.findRequiredView(source, R.id.plan_cal_point, "field 'mCalCulatorPoint'");
    target.mCalCulatorPoint = finder.castView(view, R.id.plan_cal_point, "field 'mCalCulatorPoint'");
    view = (View) finder.findRequiredView(source, R.id.plan_minprofit, "field 'mMinProfit'");
    target.mMinProfit = finder.castView(view, R.id.plan_minprofit, "field 'mMinProfit'");
    // plan_share is both a field and a click target, so one lookup serves both and its description
    // names both uses.
    view = (View) finder.findRequiredView(source, R.id.plan_share, "field 'imDplanShare' and method 'openShareActivity'");
    target.imDplanShare = finder.castView(view, R.id.plan_share, "field 'imDplanShare'");
    // The debouncing listener drops repeated clicks arriving before it re-enables itself, so a
    // quick double tap starts the share screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dplanFormLayout, "field 'dplanFormLayout'");
    target.dplanFormLayout = finder.castView(view, R.id.dplanFormLayout, "field 'dplanFormLayout'");
    // Views bound only for clicks, such as this row, are looked up but not kept in any field.
    view = (View) finder.findRequiredView(source, R.id.ll_dp_rootView, "method 'openDGainCalculatorActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDGainCalculatorActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_back, "method 'backActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_peroid_question, "method 'showDescripDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescripDialog();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_record, "method 'openJoinRecordActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openJoinRecordActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_details, "method 'openPlanDetailActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlanDetailActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_agreement, "method 'openAgreementH5Activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgreementH5Activity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.plan_form, "method 'openLableFormActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLableFormActivity();
      }
    });
  }

  /**
   * Leaves the target's non-view state and the click listeners untouched; only the view references
   * are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.planContainerLayout = null;
    target.detailButtonRootView = null;
    target.mTvPeroid = null;
    target.mTvInsterest = null;
    target.mRewardInsterest = null;
    target.mAlertIcon = null;
    target.mTvPeroidOfPeroidMoney = null;
    target.mTvMoneyOfPeroidMoney = null;
    target.mStepOneTop = null;
    target.mStepOneButtom = null;
    target.mStepTwoTop = null;
    target.mStepTwoButtom = null;
    target.mStepThreeTop = null;
    target.mStepThreeButtom = null;
    target.mCalCulatorTitle = null;
    target.mCalCulatorPoint = null;
    target.mMinProfit = null;
    target.imDplanShare = null;
    target.dplanFormLayout = null;
  }
}
