/*
 * Wires PmGainCalculatorActivity's views once the base binder has run. It stores the total-gain
 * and period text views in the target and routes clicks on the back, bottom-shadow and rl_dp views
 * to the target's handler methods. bind must run after the layout is set. unbind clears only the
 * two fields and leaves the click listeners attached.
 */
package com.belrarel.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

public class PmGainCalculatorActivity$$ViewBinder<T extends PmGainCalculatorActivity> extends BaseGainCalculatorActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are set before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with this description in its message if the layout lacks the id, so
    // a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_total_gain_money, "field 'mTotalMoneyTv'");
    target.mTotalMoneyTv = finder.castView(view, R.id.tv_total_gain_money, "field 'mTotalMoneyTv'");
    view = finder.findRequiredView(source, R.id.numTv_period, "field 'mPeriodTv'");
    target.mPeriodTv = finder.castView(view, R.id.numTv_period, "field 'mPeriodTv'");
    view = finder.findRequiredView(source, R.id.pmgain_calculator_back, "method 'backClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.v_bottom_shadow, "method 'bottomShadowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bottomShadowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dp, "method 'rlClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTotalMoneyTv = null;
    target.mPeriodTv = null;
  }
}
