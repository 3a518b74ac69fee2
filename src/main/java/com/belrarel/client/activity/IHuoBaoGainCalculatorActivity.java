/*
 * Shows the expected daily profit for an amount typed by the user. onCreate reads the rate, a
 * sample profit with the amount it was worked out for, the label flag and the text from the
 * extras, and only then binds the views that use them. The watcher scales the sample profit to
 * each new amount. The click handlers report statistics codes, choosing between two sets by
 * isNewLabel, and stop the page animation on close.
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

public class IHuoBaoGainCalculatorActivity extends BaseGainCalculatorActivity{
    // 默认携带过来的投资金额
    private double calculateMoney;

    //是否使用新的打点，是则上报newPoint，否则上报oldPoint
    private boolean isNewLabel;

    @Bind(R.id.tv_money_hint)
    TextView mInvertMoneyHint;//输入金额的提示

    @Bind(R.id.tv_profit_title)
    TextView mTvProfitTitle;//预计收益的小标题
    @Bind(R.id.tv_interest_desc)
    TextView mTvInterestDesc;//利率介绍

    /**
     * Puts each value under the key that onCreate reads back into the fields.
     */
    public static void startToActivity(Activity activity, double minInterest, double minProfit, double calculateMoney,
                                       boolean isNewLabel, String profitDesc, String calculationExplain2) {
        Bundle bundle = new Bundle();
        bundle.putDouble("minInterest", minInterest);
        bundle.putDouble("minProfit", minProfit);
        bundle.putDouble("calculateMoney", calculateMoney);
        bundle.putBoolean("isNewLabel", isNewLabel);
        bundle.putString("profitDesc", profitDesc);
        bundle.putString("calculationExplain2", calculationExplain2);
        Util.xStartActivity(activity, IHuoBaoGainCalculatorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihbgain_calculator);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These fields are not declared in this class, so they come from
            // BaseGainCalculatorActivity.
            minInterest = extras.getDouble("minInterest");
            minProfit = extras.getDouble("minProfit");
            calculateMoney = extras.getDouble("calculateMoney");
            isNewLabel = extras.getBoolean("isNewLabel");
            profitDesc = extras.getString("profitDesc");
            calculationExplain2 = extras.getString("calculationExplain2");
        }
        // Runs after the extras are read, because bindViews shows calculationExplain2 and
        // minInterest.
        bindViews();
    }

    /**
     * Description : 初始化视图信息，这个界面没有投资期限，所以将相关的收益和期限去掉
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        mTvInterestDesc.setText(calculationExplain2);
        //这个界面没有收益描述，去掉
        findViewById(R.id.tv_profit_desc).setVisibility(View.GONE);
        //去掉期限
        findViewById(R.id.numTv_period).setVisibility(View.GONE);
        //修改标题
        mTvProfitTitle.setText("预计每日收益(元)");

        mMinInterestNumTv.setText(Util.formatNumb(minInterest) + "%");
        // The watcher is added before the text is set, so setting the starting amount already
        // computes its profit.
        et_invertMoney.addTextChangedListener(watcher);
        et_invertMoney.setText(invertMoney + "");

        startPageAnimation();
    }

    @OnClick(R.id.ihbgain_calculator_back)
    void backClick() {
        addAppAnalysis("20260", "20246");
        stopPageAnimation();
    }

    @OnClick(R.id.et_invert_money)
    void invertMoneyClick() {
        addAppAnalysis("20261", "20247");
    }

    @OnClick(R.id.v_bottom_shadow)
    void bottomShadowClick() {
        addAppAnalysis("20262", "20248");
        stopPageAnimation();
    }

    @OnClick(R.id.rl_dp)
    void rlClick() {
        // Reports the same codes as bottomShadowClick, so both views look the same in the
        // statistics.
        addAppAnalysis("20262", "20248");
        stopPageAnimation();
    }

    /**
     * Sends newPoint when isNewLabel is true and oldPoint otherwise; nothing is sent if either
     * code is empty.
     */
    private void addAppAnalysis(String newPoint, String oldPoint) {
        if (!TextUtils.isEmpty(newPoint) && !TextUtils.isEmpty(oldPoint)) {
            AppStatisticsUtil.onEvent(mContext, isNewLabel ? newPoint : oldPoint);
        }
    }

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
            updateCalculatorUI(inputMoney);
        }

        private void updateCalculatorUI(String inputMoney) {
            if (TextUtils.isEmpty(inputMoney)) {  //如果设置的金额为空，预计收益为0，输入金额hint显示
                isInputMoneyNullShow();
            } else {
                isInputMoneyNotNullShow(inputMoney); //设置的金额为有效金额，显示实现当前动画的收益，隐藏输入金额hint
            }
        }

        private void isInputMoneyNotNullShow(String inputMoney) {
            mInvertMoneyHint.setVisibility(View.GONE);
            // Keeps the cursor after the last character once the text changes.
            et_invertMoney.setSelection(et_invertMoney.getText().toString().length());
            double inputMoneyParse = getInputMoneyParse(inputMoney);

            // Scales the sample profit linearly, e.g. minProfit 1.2 for calculateMoney 10000 gives
            // 0.6 for an input of 5000.
            mMinProfitNumTv.setText(Util.formatNumb(minProfit * inputMoneyParse / calculateMoney));
        }

        private void isInputMoneyNullShow() {
            mInvertMoneyHint.setVisibility(View.VISIBLE);
            // With no amount, the profit is shown as a fixed "0.00" and nothing is calculated.
            mMinProfitNumTv.setText("0.00");
        }


    };


}
