/*
 * Calculates expected earnings for a deposit period as the user types an amount. onCreate reads
 * the period, rate text, total profit, label flag and explanation strings from the extras.
 * bindViews then derives a per-unit profit, attaches a TextWatcher and seeds the amount field,
 * which triggers the first calculation. Every later edit recomputes through updateCalculatorUI.
 * Clicks log analytics codes chosen by period and label, and back and the bottom areas also stop
 * the page animation.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;

public class DGainCalculatorActivity extends BaseGainCalculatorActivity {


    @Bind(R.id.tv_profit_title)
    TextView mTvProfitTitle;
    @Bind(R.id.numTv_period)
    TextView mPeriodNumTv;
    @Bind(R.id.tv_interest_desc)
    TextView mTvInterestDesc;
    private int period;
    private String maxInterestString;
    private boolean isNewLabel;
    /**
     * Set once in bindViews from minProfit and invertMoney; it does not change when the user edits
     * the amount.
     */
    private double maxProfitShares; //每元收益

    //输入金额变化时刷新收益
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputMoney = s.toString();
            // Fires on every edit, including the programmatic setText in bindViews.
            updateCalculatorUI(inputMoney);
        }
    };

    /**
     * The "maxProfit" extra carries the profit for the base amount; onCreate stores it in
     * minProfit.
     */
    public static void startToActivity(Activity activity, int period, String maxInterest, double maxProfit, boolean isNewLabel, String profitDesc, String calculationExplain2) {
        Bundle bundle = new Bundle();
        bundle.putInt("period", period);
        bundle.putString("maxInterest", maxInterest);
        bundle.putDouble("maxProfit", maxProfit);
        bundle.putBoolean("isNewLabel", isNewLabel);
        bundle.putString("profitDesc", profitDesc);
        bundle.putString("calculationExplain2", calculationExplain2);
        Util.xStartActivity(activity, DGainCalculatorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dgain_calculator);
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults: period stays 0, so insertAppAnalysis logs
        // nothing, and the strings stay null.
        if (bundle != null) {
            period = bundle.getInt("period");
            maxInterestString = bundle.getString("maxInterest");
            //保存每元收益
            minProfit = bundle.getDouble("maxProfit");
            isNewLabel = bundle.getBoolean("isNewLabel");
            profitDesc = bundle.getString("profitDesc");
            calculationExplain2 = bundle.getString("calculationExplain2");
        }
        bindViews();

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mTvInterestDesc.setText(calculationExplain2);
        /**
         * 此处将maxProfit改为每元收益,标题变化
         */
        maxProfitShares = getMoneyPerCount(minProfit, invertMoney);
        // maxProfitShares was set just above. For example, minProfit 12.5 and invertMoney 10000
        // give 0.00125 per unit, so typing 2000 later shows 2.5.
        mTvProfitTitle.setText("投资期限");
        mPeriodNumTv.setText(Integer.toString(period));
        initViewShow();
        // The watcher is attached before the field is seeded, so the initial amount passes through
        // updateCalculatorUI and a profit shows at once.
        et_invertMoney.addTextChangedListener(watcher);
        //初始化显示金额
        et_invertMoney.setText("" + invertMoney);
        startPageAnimation();

    }


    @OnClick(R.id.et_invert_money)
    void invertMoneyClick() {

        // The new-label set passes an empty six-month code, so a period-6 product logs nothing
        // here.
        if (isNewLabel) {
            insertAppAnalysis("20202", "", "20226");
        } else {
            insertAppAnalysis("20184", "20290", "20208");
        }
    }


    @OnClick(R.id.dgain_calculator_back)
    void backClick() {

        if (isNewLabel) {
            insertAppAnalysis("20201", "", "20225");
        } else {
            insertAppAnalysis("20183", "20289", "20207");
        }
        // Logging happens before the animation stops, so the event is recorded even if stopping
        // closes the page.
        stopPageAnimation();

    }

    @OnClick(R.id.v_bottom_shadow)
    void bottomShadowClick() {
        bottomListener();
    }

    @OnClick(R.id.rl_dp)
    void rlClick() {
        bottomListener();
    }

    private void bottomListener() {
        if (isNewLabel) {
            insertAppAnalysis("20203", "", "20227");
        } else {
            insertAppAnalysis("20185", "20291", "20209");
        }
        stopPageAnimation();
    }

    private void initViewShow() {
        mMinInterestNumTv.setText(maxInterestString);
    }

    public void updateCalculatorUI(String inputMoney) {
        // TextUtils.isEmpty treats both null and "" as no input.
        if (TextUtils.isEmpty(inputMoney)) {
            isInputMoneyNullShow();
        } else {
            isInputMoneyNotNullShow(inputMoney);
        }
    }

    /**
     * 投资有收益
     */
    private void isInputMoneyNotNullShow(String inputMoney) {
        // The cursor is moved to the end so that programmatic text such as the seeded amount
        // doesn't leave it at the start.
        money_hint.setVisibility(View.GONE);
        //并且当前输入框的光标自动定到末尾
        et_invertMoney.setSelection(et_invertMoney.length());
        final double inputMoneyParse = getInputMoneyParse(inputMoney);

        //计算并显示收益
        mMinProfitNumTv.setText(Util.formatNumb(getMoneyByInvertMoney(inputMoneyParse, maxProfitShares)));
    }

    /**
     * 每元收益
     */
    private double getMoneyPerCount(double money, int shares) {
        // Guards the division: zero shares yields 0, after which every typed amount shows a profit
        // of 0.
        return shares == 0 ? 0 : money / shares;
    }

    /**
     * 根据投资金额和每元收益计算预期收益
     */
    private double getMoneyByInvertMoney(double inputMoney, double shares) {
        // For example, 2000 × 0.00125 = 2.5, which is then formatted by Util.formatNumb.
        return inputMoney * shares;
    }

    //投资无收益
    private void isInputMoneyNullShow() {
        money_hint.setVisibility(View.VISIBLE);
        // Empty input shows the literal "0.00" rather than a value passed through Util.formatNumb.
        mMinProfitNumTv.setText("0.00");
    }

    private void insertAppAnalysis(String threeCode, String sixCode, String tweCode) {
        // The first matching period wins. Periods other than 3, 6 and 12, or an empty code for the
        // matching period, log no event.
        if (period == 3 && !TextUtils.isEmpty(threeCode)) {
            AppStatisticsUtil.onEvent(mContext, threeCode);
        } else if (period == 6 && !TextUtils.isEmpty(sixCode)) {
            AppStatisticsUtil.onEvent(mContext, sixCode);
        } else if (period == 12 && !TextUtils.isEmpty(tweCode)) {
            AppStatisticsUtil.onEvent(mContext, tweCode);
        }
    }

}
