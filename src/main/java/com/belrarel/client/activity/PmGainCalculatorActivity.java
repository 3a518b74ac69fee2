/*
 * Shows an earnings calculator in which each edit of the amount field rescales the launcher's
 * profit figures to the typed amount. onCreate reads the figures from the extras. bindViews then
 * attaches the text watcher and seeds the field, which triggers the first calculation. The watcher
 * works on views and values inherited from BaseGainCalculatorActivity: et_invertMoney, money_hint,
 * mMinProfitNumTv, minProfit and invertMoney.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrarel.client.R;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;

public class PmGainCalculatorActivity extends BaseGainCalculatorActivity {

    @Bind(R.id.tv_total_gain_money)
    TextView mTotalMoneyTv;
    @Bind(R.id.numTv_period)
    TextView mPeriodTv;
    /**
     * Profit for the base amount invertMoney; the displayed total is this value scaled by input /
     * invertMoney.
     */
    private double calculationProfit;
    private String period;

    /**
     * Recomputes both result views on every change to the amount field, including the programmatic
     * one in bindViews.
     */
    private LocalTextWatcher watcher = new LocalTextWatcher() {
        @Override
        public void afterTextChange(CharSequence temp) {
            updateCalculatorUI(temp.toString());
        }

        //根据“输入预期理财金额”改成展示收益计算器的ui
        private void updateCalculatorUI(String inputMoney) {
            if (TextUtils.isEmpty(inputMoney)) {
                isInputMoneyNullShow();
            } else {
                inInputMoneyNotNullShow(inputMoney);
            }
        }

        private void inInputMoneyNotNullShow(String inputMoney) {
            money_hint.setVisibility(View.GONE);
            // Keeps the cursor after the last character, also after the seeding setText.
            et_invertMoney.setSelection(et_invertMoney.length());
            // Results scale linearly. With minProfit 120, invertMoney 10000 and input 5000, the
            // minimum shows 120 * 5000 / 10000 = 60, and the total is computed from
            // calculationProfit the same way.
            double inputMoneyParse = Double.parseDouble(inputMoney);
            mMinProfitNumTv.setText(Util.formatNumb(Double.valueOf(minProfit * inputMoneyParse / invertMoney)));
            mTotalMoneyTv.setText(Util.formatNumb(Double.valueOf(calculationProfit * inputMoneyParse / invertMoney)));

        }

        private void isInputMoneyNullShow() {
            // An empty field shows the hint and zeroes both results instead of parsing an empty
            // string.
            money_hint.setVisibility(View.VISIBLE);
            mMinProfitNumTv.setText(String.valueOf(0.0));
            mTotalMoneyTv.setText(String.valueOf(0.0));
        }

    };

    /**
     * Packs the five values under the same keys that onCreate reads back, so the keys must stay
     * matched in both places.
     */
    public static void startToActivity(Activity activity, double minInterest, double minProfit, double calculationProfit, String period, String profitDesc) {
        Bundle bundle = new Bundle();
        bundle.putDouble("minInterest", minInterest);
        bundle.putDouble("minProfit", minProfit);
        bundle.putDouble("calculationProfit", calculationProfit);
        bundle.putString("period", period);
        bundle.putString("profitDesc", profitDesc);
        Util.xStartActivity(activity, PmGainCalculatorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmgain_calculator);
        Bundle bundle = getIntent().getExtras();
        // Without extras, calculationProfit stays 0.0 and period stays null, and the inherited
        // values are left unchanged.
        if (bundle != null) {
            minInterest = bundle.getDouble("minInterest");
            minProfit = bundle.getDouble("minProfit");
            calculationProfit = bundle.getDouble("calculationProfit");
            period = bundle.getString("period");
            profitDesc = bundle.getString("profitDesc");
        }
        bindViews();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mPeriodTv.setText(period);
        String interestString = Util.formatNumb(Double.valueOf(minInterest)) + "%";
        mMinInterestNumTv.setText(interestString);
        // The watcher is attached before the field is seeded so that the setText below runs the
        // first calculation.
        et_invertMoney.addTextChangedListener(watcher);
        et_invertMoney.setText(String.valueOf(invertMoney));
        startPageAnimation();
    }

    /**
     * All three handlers do the same thing: stop the page animation that bindViews started.
     */
    @OnClick(R.id.pmgain_calculator_back)void backClick(){
        stopPageAnimation();
    }
    @OnClick(R.id.v_bottom_shadow)void bottomShadowClick(){
        stopPageAnimation();
    }
    @OnClick(R.id.rl_dp)void rlClick(){
        stopPageAnimation();
    }
}
