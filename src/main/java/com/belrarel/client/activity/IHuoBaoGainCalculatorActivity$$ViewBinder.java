/*
 * Generated ButterKnife binder for the gain calculator screen. After the base binder has run, it
 * looks up three text views and assigns them to the target's fields. It also attaches debouncing
 * click listeners that forward four views to the target's handler methods. Unbinding clears only
 * the three fields this class set.
 */
package com.belrarel.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

public class  IHuoBaoGainCalculatorActivity$$ViewBinder<T extends IHuoBaoGainCalculatorActivity> extends
        BaseGainCalculatorActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields it binds are ready before the ones bound here.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the view is missing from the layout; the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_money_hint, "field 'mInvertMoneyHint'");
        target.mInvertMoneyHint = finder.castView(view, R.id.tv_money_hint, "field 'mInvertMoneyHint'");
        view = finder.findRequiredView(source, R.id.tv_profit_title, "field 'mTvProfitTitle'");
        target.mTvProfitTitle = finder.castView(view, R.id.tv_profit_title, "field 'mTvProfitTitle'");
        view = finder.findRequiredView(source, R.id.tv_interest_desc, "field 'mTvInterestDesc'");
        target.mTvInterestDesc = finder.castView(view, R.id.tv_interest_desc, "field 'mTvInterestDesc'");

        view = finder.findRequiredView(source, R.id.ihbgain_calculator_back, "method 'backClick'");
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_invert_money, "method 'invertMoneyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invertMoneyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.v_bottom_shadow, "method 'bottomShadowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomShadowClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_dp, "method 'rlClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields are cleared; the click listeners stay on their views.
        target.mInvertMoneyHint = null;
        target.mTvProfitTitle = null;
        target.mTvInterestDesc = null;
    }
}
