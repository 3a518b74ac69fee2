/*
 * Screen for estimating returns on a monthly investment plan: it takes a starting period (in
 * months) and a detail model from the intent extras, shows the model's periods in a Gallery, and
 * recomputes the displayed rate, profit and total whenever the amount text or the selected period
 * changes. onCreate must read the extras before bindViews, because bindViews reads the model's
 * month list, profit map, interest map and monthly amount. The listener, the TextWatcher and
 * updateCalculatorUI all share currentPeriod and minProfit, so a period change and an amount edit
 * both end in the same refresh path.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.IHueTouDetailModel;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IYTGainCalculatorActivity extends BaseGainCalculatorActivity {

    private PeriodAdapter mPeriodAdapter;
    private Gallery mGallery;
    private TextView mTotalInvertTv;

    /**
     * A month count taken from monthList, not a Gallery position; it keys both profit maps.
     */
    private int currentPeriod;
    private List<Integer> monthList = new ArrayList<Integer>();
    private IHueTouDetailModel iHueTouDetailModel;
    /**
     * Keyed by the period as a String, while insterest is keyed by the Integer period, so lookups
     * convert differently for each map.
     */
    private Map<String, Double> profitDouble = new HashMap<String, Double>();
    private Map<Integer, String> insterest = new HashMap<Integer, String>();

    /**
     * The extra keys here must match the ones read in onCreate, or the screen opens with no model.
     */
    public static void startToActivity(Activity activity, int currentPeriod, IHueTouDetailModel iHueTouDetailModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPeriod", currentPeriod);
        bundle.putParcelable("iYueTouDetailModel", iHueTouDetailModel);
        Util.xStartActivity(activity, IYTGainCalculatorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iytgain_calculator);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPeriod = bundle.getInt("currentPeriod");
            iHueTouDetailModel = bundle.getParcelable("iYueTouDetailModel");
        }
        bindViews();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        findViewById(R.id.iytgain_calculator_back).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.v_bottom_shadow).setOnClickListener(this);
        findViewById(R.id.tv_profit_desc).setVisibility(View.GONE);
        findViewById(R.id.numTv_period).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_profit_title)).setText("预计收益(元)");
        mGallery = (Gallery) findViewById(R.id.gallery);
        mTotalInvertTv = (TextView) findViewById(R.id.tv_total_invert);

        // The model's maps replace the empty defaults above, so they may be null if the model
        // returns null; later code checks for that.
        monthList = iHueTouDetailModel.getMonthList();
        profitDouble = iHueTouDetailModel.getProfitDouble();
        insterest = iHueTouDetailModel.getInsterest();
        mPeriodAdapter = new PeriodAdapter(mContext);
        mGallery.setAdapter(mPeriodAdapter);
        initPeriodChooseView();
        setGalleryItemSelectListener();

        invertMoney = (int) iHueTouDetailModel.getMonthAmount();
        // The watcher is attached before setText so the initial amount fires afterTextChanged and
        // fills every figure on first display.
        et_invertMoney.addTextChangedListener(watcher);
        et_invertMoney.setText(invertMoney + "");
        et_invertMoney.setOnClickListener(this);
        startPageAnimation();
    }

    /**
     * Finds the Gallery position whose month equals the period passed in, loads that period's base
     * profit into minProfit and selects that position; if no month matches, minProfit keeps its
     * inherited value and the Gallery keeps its default selection.
     */
    private void initPeriodChooseView() {
        if (monthList != null) {
            for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).intValue() == currentPeriod) {
                if (profitDouble != null
                        && profitDouble.containsKey(Integer.toString(currentPeriod))) {
                    minProfit = profitDouble.get(Integer
                            .toString(currentPeriod));
                }
                mGallery.setSelection(i);
            }
           }
        }
    }

    private void setGalleryItemSelectListener() {
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // On each selection the highlighted item, the period and minProfit are updated
                // first, then the figures are redrawn from whatever amount is currently typed.
                if (mPeriodAdapter.getCount() >= 0) {
                    mPeriodAdapter.setSelectPos(position);
                    currentPeriod = monthList.get(position);
                    if (profitDouble != null
                            && profitDouble.containsKey(Integer.toString(currentPeriod))) {
                        minProfit = profitDouble.get(Integer.toString(currentPeriod));
                    }
                    updateCalculatorUI(et_invertMoney.getText().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class handles the click first; the cases below only log an event and, for the
        // back and shadow targets, stop the page animation.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iytgain_calculator_back:
                AppStatisticsUtil.onEvent(mContext, "20307");
                stopPageAnimation();
                break;
            case R.id.v_bottom_shadow:
            case R.id.rl_dp:
                AppStatisticsUtil.onEvent(mContext, "20305");
                stopPageAnimation();
                break;
            case R.id.et_invert_money:
                AppStatisticsUtil.onEvent(mContext, "20306");
                break;
        }
    }

    /**
     * Adapter over monthList that marks currentPos as the selected item and fades the others by
     * their distance from it.
     */
    class PeriodAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private int currentPos;

        public PeriodAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return null == monthList ? 0 : monthList.size();
        }
        /**
         * notifyDataSetChanged makes the Gallery call getView again so colours and fading follow
         * the new selection.
         */
        public void setSelectPos(int currentPos) {
            this.currentPos = currentPos;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return monthList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            XLog.e("", "get view---------------" + position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.period_item, null);
                holder.mTextView = (TextView) convertView.findViewById(R.id.TextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTextView.setText(String.valueOf(monthList.get(position)) + "个月");
            if (position == currentPos) {
                holder.mTextView.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
            } else {
                holder.mTextView.setTextColor(getResources().getColor(R.color.v4_fontColor_1));
            }
            // The selected item is fully opaque; the others get alpha 0.5 divided by their
            // distance, for example distance 1 gives 0.5, distance 2 gives 0.25 and distance 3
            // gives about 0.167.
            if (Math.abs(position - currentPos)==0){
                holder.mTextView.setAlpha(1);
            }else {
                holder.mTextView.setAlpha(1 / (float)Math.abs(position - currentPos) * (float) 0.5);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView mTextView;
        }
    }

    /**
     * Runs on every edit of the amount field, including the setText in bindViews, and always
     * redraws through updateCalculatorUI.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            String inputMoney = s.toString();
            updateCalculatorUI(inputMoney);
        }
    };

    /**
     * An empty field resets the figures to zero; any other text goes through the full calculation.
     */
    private void updateCalculatorUI(String inputMoney) {
        if (TextUtils.isEmpty(inputMoney)) {
            isInputMoneyNullShow();
        } else {
            isInputMoneyNotNullShow(inputMoney);
        }
    }

    /*当投入金额不为空时*/
    private void isInputMoneyNotNullShow(String inputMoney) {
        // Without the model or the interest map no rate can be shown, so the figures keep their
        // previous values.
        if(iHueTouDetailModel == null || insterest == null) {
            return;
        }
        double total = getInputMoneyParse(inputMoney);
        money_hint.setVisibility(View.GONE);
        // Moves the cursor to the end so typing continues after the current digits.
        et_invertMoney.setSelection(et_invertMoney.length());

        // The displayed rate is the period's base interest from the model plus the model's award
        // interest, for example 6 plus 1 shows as 7 with a percent sign.
        mMinInterestNumTv.setText((Util.formatNumb(Double
                .parseDouble(insterest.get(currentPeriod))
                + iHueTouDetailModel.getAwardInsterest()))
                + "%");
        // minProfit is the profit for the model's monthly amount, so it is scaled to the typed
        // amount: with a monthly amount of 1000, a period profit of 50 and an input of 2000, this
        // shows 2000 × 50 / 1000 = 100.
        mMinProfitNumTv.setText(Util.formatNumb((total * minProfit / invertMoney)));
        // Total invested is the monthly amount times the number of months, for example 2000 × 12 =
        // 24000.
        mTotalInvertTv.setText(Util.formatNumb((total * currentPeriod)));
    }

    /*当投入金额为空时*/
    private void isInputMoneyNullShow() {
        // Shows the hint and zeroes every figure so no result from an earlier amount stays on
        // screen.
        money_hint.setVisibility(View.VISIBLE);
        mMinProfitNumTv.setText("0.00");
        mTotalInvertTv.setText("0.00");
        mMinInterestNumTv.setText("0.00%");
    }

}
