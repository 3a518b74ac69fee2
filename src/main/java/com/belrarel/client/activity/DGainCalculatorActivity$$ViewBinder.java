/*
 * Binds DGainCalculatorActivity's annotated views and click handlers. bind first lets the
 * BaseGainCalculatorActivity binder set the inherited fields. It then looks up three TextViews and
 * four clickable views in source and wires each click to its target method. unbind runs the base
 * unbind and then clears the three fields.
 */
package com.belrarel.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

public class DGainCalculatorActivity$$ViewBinder<T extends DGainCalculatorActivity> extends BaseGainCalculatorActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from
        // source; castView then converts the view to the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_profit_title, "field 'mTvProfitTitle'");
        target.mTvProfitTitle = finder.castView(view, R.id.tv_profit_title, "field 'mTvProfitTitle'");
        view = (View) finder.findRequiredView(source, R.id.numTv_period, "field 'mPeriodNumTv'");
        target.mPeriodNumTv = finder.castView(view, R.id.numTv_period, "field 'mPeriodNumTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_interest_desc, "field 'mTvInterestDesc'");
        target.mTvInterestDesc = finder.castView(view, R.id.tv_interest_desc, "field 'mTvInterestDesc'");

        view = (View) finder.findRequiredView(source, R.id.et_invert_money, "method 'invertMoneyClick'");
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invertMoneyClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dgain_calculator_back, "method 'backClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        // The shadow and rl_dp clicks go to separate methods, but the activity routes both to the
        // same bottomListener.
        view = (View) finder.findRequiredView(source, R.id.v_bottom_shadow, "method 'bottomShadowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomShadowClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_dp, "method 'rlClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled; the click listeners stay attached to their views.
        super.unbind(target);
        target.mTvProfitTitle = null;
        target.mPeriodNumTv = null;
        target.mTvInterestDesc = null;
    }
}
