/*
 * Binds the views of BaseGainCalculatorActivity for the annotation-based view binding library.
 * bind looks up each required view by id in the source, casts it, and stores it in the matching
 * field of the target activity. It also attaches a debounced click listener to ll_content that
 * calls the activity's llContentClick. unbind sets the seven view fields back to null.
 */
package com.belrarel.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

public class BaseGainCalculatorActivity$$ViewBinder<T extends com.belrarel.client.activity.BaseGainCalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when a required view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomRl'");
    target.mBottomRl = finder.castView(view, R.id.ll_bottom, "field 'mBottomRl'");
    view = finder.findRequiredView(source, R.id.rl_dp, "field 'mMainRl'");
    target.mMainRl = finder.castView(view, R.id.rl_dp, "field 'mMainRl'");
    view = finder.findRequiredView(source, R.id.numTv_minProfit, "field 'mMinProfitNumTv'");
    target.mMinProfitNumTv = finder.castView(view, R.id.numTv_minProfit, "field 'mMinProfitNumTv'");
    view = finder.findRequiredView(source, R.id.numTv_minInterest, "field 'mMinInterestNumTv'");
    target.mMinInterestNumTv = finder.castView(view, R.id.numTv_minInterest, "field 'mMinInterestNumTv'");
    view = finder.findRequiredView(source, R.id.et_invert_money, "field 'et_invertMoney'");
    target.et_invertMoney = finder.castView(view, R.id.et_invert_money, "field 'et_invertMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_hint, "field 'money_hint'");
    target.money_hint = finder.castView(view, R.id.tv_money_hint, "field 'money_hint'");
    view = finder.findRequiredView(source, R.id.ll_content, "method 'llContentClick'");
    // The debouncing listener drops a quick repeat click, so llContentClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.llContentClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listener set on ll_content in bind is left in
    // place.
    target.mScrollView = null;
    target.mBottomRl = null;
    target.mMainRl = null;
    target.mMinProfitNumTv = null;
    target.mMinInterestNumTv = null;
    target.et_invertMoney = null;
    target.money_hint = null;
  }
}
