/*
 * Connects JoinPocketMoneyActivity to its layout. bind looks up each view by id in source, stores
 * it in the matching field on target, and attaches click handlers that call the activity's
 * methods; unbind clears those fields again. Each findRequiredView call is followed by castView
 * for the same id. The label string names the field or method for the error ButterKnife raises
 * when the view is missing. The back button, red-bag row and agreement link are looked up only to
 * attach a listener and are kept in no field.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

public class JoinPocketMoneyActivity$$ViewBinder<T extends JoinPocketMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each setOnClickListener must come straight
    // after the lookup it belongs to, or the listener lands on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.plan_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.join_pocket_money_increase, "field 'mIncrease' and method 'increaseBuyMoney'");
    target.mIncrease = finder.castView(view, R.id.join_pocket_money_increase, "field 'mIncrease'");
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's handling has
    // been reset, so rapid repeats are not all delivered to increaseBuyMoney.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseBuyMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_reduce, "field 'mReduce' and method 'reduceBuyMoney'");
    target.mReduce = finder.castView(view, R.id.join_pocket_money_reduce, "field 'mReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceBuyMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_available_money, "field 'mUsableMoney'");
    target.mUsableMoney = finder.castView(view, R.id.join_pocket_money_available_money, "field 'mUsableMoney'");
    view = finder.findRequiredView(source, R.id.join_profit, "field 'mTvJoinProfit'");
    target.mTvJoinProfit = finder.castView(view, R.id.join_profit, "field 'mTvJoinProfit'");
    // The submit view gets no listener here; the activity's bindViews registers the activity
    // itself as its click listener, and the activity's onClick handles the tap.
    view = finder.findRequiredView(source, R.id.join_pocket_money_submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.join_pocket_money_submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.join_pocket_money_rule, "field 'mContentSmall'");
    target.mContentSmall = finder.castView(view, R.id.join_pocket_money_rule, "field 'mContentSmall'");
    view = finder.findRequiredView(source, R.id.join_pocket_money_over_account, "field 'mOverAccount'");
    target.mOverAccount = finder.castView(view, R.id.join_pocket_money_over_account, "field 'mOverAccount'");
    // mTvSafe keeps a field and also opens the safety page on tap; turnToSafetyActivity ignores
    // the tap until a load has supplied a safety URL.
    view = finder.findRequiredView(source, R.id.bottom_safe, "field 'mTvSafe' and method 'turnToSafetyActivity'");
    target.mTvSafe = finder.castView(view, R.id.bottom_safe, "field 'mTvSafe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToSafetyActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.join_pocket_money_edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.join_pocket_money_total, "field 'mTotal' and method 'selectTotal'");
    target.mTotal = finder.castView(view, R.id.join_pocket_money_total, "field 'mTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTotal();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_plan_profit, "field 'mProfitLayout' and method 'showProfitExplain'");
    target.mProfitLayout = finder.castView(view, R.id.ll_plan_profit, "field 'mProfitLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfitExplain();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_back, "method 'backUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backUp();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_red_bag_layout, "method 'checkRedBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRedBag();
      }
    });
    view = finder.findRequiredView(source, R.id.join_pocket_money_agreement, "method 'turnToAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToAgreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only views stored in fields are cleared; listeners attached in bind are not removed here.
    target.mRefreshLayout = null;
    target.mIncrease = null;
    target.mReduce = null;
    target.mUsableMoney = null;
    target.mTvJoinProfit = null;
    target.mSubmit = null;
    target.mContentSmall = null;
    target.mOverAccount = null;
    target.mTvSafe = null;
    target.mEditText = null;
    target.mTotal = null;
    target.mProfitLayout = null;
  }
}
