/*
 * Butter Knife binder for JoinDepositActivity. bind looks up each view by id in the source, casts
 * it into the matching activity field, and hooks click handlers to the activity's methods. unbind
 * clears the same sixteen fields. findRequiredView throws when an id is missing from the layout,
 * and the quoted descriptions only feed that error message. Thirteen views get debounced click
 * listeners; five of them are bound for the click alone and have no field.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

/**
 * Generic in T, so the binder writes the package-private fields of JoinDepositActivity or of any
 * subclass directly, with no reflection.
 */
public class JoinDepositActivity$$ViewBinder<T extends com.belrarel.client.activity.JoinDepositActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the content view is set. The single local view is reused for every lookup, so each
   * listener must be attached before the next findRequiredView replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view as the declared field type (GeneralSwipeRefreshLayout here), so a
    // layout element of another type fails at this line.
    view = finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'refreshLayout'");
    // This view is both stored and clickable, so one lookup serves the field and the listener, and
    // the description names both.
    view = finder.findRequiredView(source, R.id.join_deposit_plus_coupons_layout, "field 'plusCouponsLayout' and method 'selectCoupon'");
    target.plusCouponsLayout = finder.castView(view, R.id.join_deposit_plus_coupons_layout, "field 'plusCouponsLayout'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a quick double tap calls selectCoupon only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectCoupon();
        }
      });
    view = finder.findRequiredView(source, R.id.join_deposit_edit_text, "field 'editText' and method 'clickEditText'");
    target.editText = finder.castView(view, R.id.join_deposit_edit_text, "field 'editText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickEditText();
        }
      });
    view = finder.findRequiredView(source, R.id.join_deposit_over_account, "field 'overAccount'");
    target.overAccount = finder.castView(view, R.id.join_deposit_over_account, "field 'overAccount'");
    view = finder.findRequiredView(source, R.id.join_deposit_plus_coupons_tv, "field 'plusCouponsTv'");
    target.plusCouponsTv = finder.castView(view, R.id.join_deposit_plus_coupons_tv, "field 'plusCouponsTv'");
    view = finder.findRequiredView(source, R.id.join_deposit_available_amount, "field 'availableAmountTv'");
    target.availableAmountTv = finder.castView(view, R.id.join_deposit_available_amount, "field 'availableAmountTv'");
    view = finder.findRequiredView(source, R.id.join_deposit_fyi, "field 'fyiTv'");
    target.fyiTv = finder.castView(view, R.id.join_deposit_fyi, "field 'fyiTv'");
    view = finder.findRequiredView(source, R.id.join_deposit_period, "field 'periodTv'");
    target.periodTv = finder.castView(view, R.id.join_deposit_period, "field 'periodTv'");
    view = finder.findRequiredView(source, R.id.join_deposit_profit, "field 'profitTv'");
    target.profitTv = finder.castView(view, R.id.join_deposit_profit, "field 'profitTv'");
    // In the activity the confirm field is typed DetailSubmitTextView, so the cast below turns the
    // plain View into that subclass.
    view = finder.findRequiredView(source, R.id.join_deposit_confirm, "field 'confirmJoinTv' and method 'submit'");
    target.confirmJoinTv = finder.castView(view, R.id.join_deposit_confirm, "field 'confirmJoinTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.red_pocket_amount, "field 'redPocketAmount'");
    target.redPocketAmount = finder.castView(view, R.id.red_pocket_amount, "field 'redPocketAmount'");
    view = finder.findRequiredView(source, R.id.join_deposit_increase, "field 'increaseImage' and method 'plus'");
    target.increaseImage = finder.castView(view, R.id.join_deposit_increase, "field 'increaseImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.plus();
        }
      });
    view = finder.findRequiredView(source, R.id.join_deposit_reduce, "field 'reduceImage' and method 'reduce'");
    target.reduceImage = finder.castView(view, R.id.join_deposit_reduce, "field 'reduceImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reduce();
        }
      });
    // A CheckBox toggles its own checked state before the click listener runs, so selectTotal
    // already sees the new value of isChecked.
    view = finder.findRequiredView(source, R.id.join_deposit_total_investment, "field 'totalInvestmentCheckBox' and method 'selectTotal'");
    target.totalInvestmentCheckBox = finder.castView(view, R.id.join_deposit_total_investment, "field 'totalInvestmentCheckBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectTotal();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_detail, "field 'tvToDetail' and method 'toDetail'");
    target.tvToDetail = finder.castView(view, R.id.tv_to_detail, "field 'tvToDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_plan_profit, "field 'profitLayout' and method 'planProfitClick'");
    target.profitLayout = finder.castView(view, R.id.ll_plan_profit, "field 'profitLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.planProfitClick();
        }
      });
    // From here on the views only carry click handlers, so no field is assigned and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.join_deposit_back, "method 'backUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backUp();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_safe, "method 'turnToSafetyPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.turnToSafetyPage();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_protocol, "method 'showProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showProtocol();
        }
      });
    view = finder.findRequiredView(source, R.id.show_protocol, "method 'showProtocol2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showProtocol2();
        }
      });
    view = finder.findRequiredView(source, R.id.join_red_bag_layout, "method 'showRedBag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showRedBag();
        }
      });
  }

  /**
   * Nulls only the fields, so the activity stops holding the views. The listeners stay attached
   * and still reach target through the closures set in bind.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.plusCouponsLayout = null;
    target.editText = null;
    target.overAccount = null;
    target.plusCouponsTv = null;
    target.availableAmountTv = null;
    target.fyiTv = null;
    target.periodTv = null;
    target.profitTv = null;
    target.confirmJoinTv = null;
    target.redPocketAmount = null;
    target.increaseImage = null;
    target.reduceImage = null;
    target.totalInvestmentCheckBox = null;
    target.tvToDetail = null;
    target.profitLayout = null;
  }
}
