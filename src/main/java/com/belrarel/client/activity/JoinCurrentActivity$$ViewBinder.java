/*
 * Connects a JoinCurrentActivity to its layout. bind looks up each required view in source by
 * resource id and casts it into the matching target field. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards to the target's handler method. unbind clears the
 * thirteen fields that bind set, so fields are usable only between the two calls. The quoted text
 * passed with each lookup names the field or method in the exception that ButterKnife raises when
 * a view is missing or has the wrong type.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

/**
 * Generic over T so that subclasses of JoinCurrentActivity can use this binder and their inherited
 * fields are filled in the same way.
 */
public class JoinCurrentActivity$$ViewBinder<T extends JoinCurrentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout that lacks any of these ids
    // fails here during bind, not later on first use of the field.
    view = finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'mMainLayout'");
    view = finder.findRequiredView(source, R.id.ruleView, "field 'mRule'");
    target.mRule = finder.castView(view, R.id.ruleView, "field 'mRule'");
    // This view is both stored in a field and made clickable, so one lookup serves both, and the
    // description names both for the error message.
    view = finder.findRequiredView(source, R.id.join_current_red_bag_layout, "field 'mRedBagLayout' and method 'selectRedBag'");
    target.mRedBagLayout = finder.castView(view, R.id.join_current_red_bag_layout, "field 'mRedBagLayout'");
    // Each debouncing listener drops rapid repeat clicks, so the handler runs once for a burst of
    // taps rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectRedBag();
      }
    });
    view = finder.findRequiredView(source, R.id.join_current_coupons_layout, "field 'mCouponsLayout' and method 'selectCoupons'");
    target.mCouponsLayout = finder.castView(view, R.id.join_current_coupons_layout, "field 'mCouponsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.join_current_coupons_select, "field 'mCouponsTv'");
    target.mCouponsTv = finder.castView(view, R.id.join_current_coupons_select, "field 'mCouponsTv'");
    view = finder.findRequiredView(source, R.id.join_current_rule, "field 'mRuleTv'");
    target.mRuleTv = finder.castView(view, R.id.join_current_rule, "field 'mRuleTv'");
    view = finder.findRequiredView(source, R.id.join_current_select_total, "field 'mTotalCheck' and method 'selectTotal'");
    target.mTotalCheck = finder.castView(view, R.id.join_current_select_total, "field 'mTotalCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectTotal();
      }
    });
    // The amount field also takes a click handler, and it runs in addition to the field's normal
    // focus and typing behaviour.
    view = finder.findRequiredView(source, R.id.join_edit_text, "field 'mEditText' and method 'clickEditText'");
    target.mEditText = finder.castView(view, R.id.join_edit_text, "field 'mEditText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickEditText();
      }
    });
    view = finder.findRequiredView(source, R.id.join_current_plan_balance, "field 'mPlanBalance'");
    target.mPlanBalance = finder.castView(view, R.id.join_current_plan_balance, "field 'mPlanBalance'");
    view = finder.findRequiredView(source, R.id.join_current_user_balance, "field 'mUserBalance'");
    target.mUserBalance = finder.castView(view, R.id.join_current_user_balance, "field 'mUserBalance'");
    view = finder.findRequiredView(source, R.id.join_current_profit, "field 'mProfitTv'");
    target.mProfitTv = finder.castView(view, R.id.join_current_profit, "field 'mProfitTv'");
    view = finder.findRequiredView(source, R.id.join_current_confirm, "field 'mConfirmTv' and method 'confirm'");
    target.mConfirmTv = finder.castView(view, R.id.join_current_confirm, "field 'mConfirmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_plan_profit, "field 'profitLayout' and method 'planProfitClick'");
    target.profitLayout = finder.castView(view, R.id.ll_plan_profit, "field 'profitLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.planProfitClick();
      }
    });
    // This and the following views are looked up only to attach click handlers and get no field,
    // which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.join_current_back, "method 'backUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.backUp();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_safe, "method 'toSafePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toSafePage();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_safe_2, "method 'toSafePage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toSafePage2();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_protocol, "method 'toAgreementPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toAgreementPage();
      }
    });
    view = finder.findRequiredView(source, R.id.show_protocol, "method 'showProtocol2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showProtocol2();
      }
    });
  }

  /**
   * Only the thirteen fields are nulled. The click listeners stay attached to their views and keep
   * a reference to target until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.mMainLayout = null;
    target.mRule = null;
    target.mRedBagLayout = null;
    target.mCouponsLayout = null;
    target.mCouponsTv = null;
    target.mRuleTv = null;
    target.mTotalCheck = null;
    target.mEditText = null;
    target.mPlanBalance = null;
    target.mUserBalance = null;
    target.mProfitTv = null;
    target.mConfirmTv = null;
    target.profitLayout = null;
  }
}
