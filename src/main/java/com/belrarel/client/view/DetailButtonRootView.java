/*
 * Lays out the purchase button together with a balance or countdown line, and lets the button
 * drive that line. After inflation it looks up its children and registers itself as both the
 * countdown and the visibility callback of the DetailSubmitTextView. The button's state changes
 * then flow back here: viewVisible swaps between the balance row and a divider, and countDown
 * shows the remaining time. Callers configure the view through chained setters that mostly forward
 * to the button. Clicks on the button go to one optional listener.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

public class DetailButtonRootView extends LinearLayout
        implements DetailSubmitTextView.DetailButtonOtherViewStateAble, DetailSubmitTextView.DetailButtonCountDownAble,
        View.OnClickListener {

    private DetailSubmitTextView detailSumitTextView;
    private TextView mRemainPointTv;
    private TextView mRemainTv;
    private TextView mRemainYuanTv;

    private LinearLayout ll_dplan_detail_balance;
    private ImageView plan_part_submit_new_small_line;
    private ImageView plan_part_submit_new_big_line;
    /**
     * Amount shown in the balance row. It is read only when viewVisible(false) runs, so
     * setOverAmount has to come before the state update that triggers it.
     */
    private double overAmount;
    /**
     * Product type codes for setProductType. The button maps 1, 2 and 3 to its three button-text
     * models; other values leave its model unchanged.
     */
    public static final int DPLAN_TYPE = 1;
    public static final int IHUOBAO_TYPE = 2;
    public static final int PM_TYPE = 3;

    public DetailButtonRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DetailButtonRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

    }

    /**
     * Used for the string lookup in viewVisible.
     */
    private Context mContext;

    /**
     * The inflated layout must contain children with these ids, because the later methods use the
     * looked-up views directly.
     */
    @Override protected void onFinishInflate() {
        detailSumitTextView = (DetailSubmitTextView) findViewById(R.id.plan_join);
        detailSumitTextView.setOnClickListener(this);
        mRemainPointTv = (TextView) findViewById(R.id.remain_point);
        mRemainTv = (TextView) findViewById(R.id.plan_remain);
        mRemainYuanTv = (TextView) findViewById(R.id.remain_yuan);
        ll_dplan_detail_balance = (LinearLayout) findViewById(R.id.ll_dplan_detail_balance);
        plan_part_submit_new_small_line = (ImageView) findViewById(R.id.plan_part_submit_new_small_line);
        plan_part_submit_new_big_line = (ImageView) findViewById(R.id.plan_part_submit_new_big_line);
        initViewState();
        super.onFinishInflate();
    }

    public void initViewState() {
        detailSumitTextView.setDetailButtonCallBack(this, this);
    }

    /**
     * The button passes true when its button type is 3: the balance row is hidden and the big
     * divider shown. Otherwise the small divider and the balance row appear, the label is set to
     * the surplus-money string and the amount is formatted from overAmount.
     */
    @Override public void viewVisible(boolean visible) {
        if (visible) {
            ll_dplan_detail_balance.setVisibility(GONE);
            plan_part_submit_new_small_line.setVisibility(View.GONE);
            plan_part_submit_new_big_line.setVisibility(View.VISIBLE);
        } else {
            plan_part_submit_new_small_line.setVisibility(View.VISIBLE);
            plan_part_submit_new_big_line.setVisibility(View.GONE);
            ll_dplan_detail_balance.setVisibility(View.VISIBLE);
            mRemainYuanTv.setVisibility(View.VISIBLE);
            mRemainPointTv.setText(mContext.getString(R.string.surplus_money));
            mRemainTv.setText(Util.formatIntNumb(overAmount));
        }
    }

    /**
     * 剩余钱数是否为0
     */
    public boolean isRemainTvIsNull() {
        return "0".equals(mRemainTv.getText());
    }

    /**
     * Runs on each countdown tick. It hides the unit label and replaces the amount with the time
     * text passed in.
     */
    @Override public void countDown(String downTime) {
        mRemainYuanTv.setVisibility(View.GONE);
        mRemainPointTv.setText("距下场");
        mRemainTv.setText(downTime);
    }

    public DetailButtonRootView setOverAmount(double overAmount) {
        this.overAmount = overAmount;
        return this;
    }

    /**
     * Must run before dealWithViewState, because the button reads its text model when it applies a
     * state.
     */
    public DetailButtonRootView setProductType(int type) {
        detailSumitTextView.setProductType(type);
        return this;
    }

    /**
     * The button applies the state, then the reservation override, then calls viewVisible back on
     * this view. A null callback keeps the one stored earlier.
     */
    public DetailButtonRootView dealWithViewState(int state, long openTime, long endTime, long localTime,
            DetailSubmitTextView.DetailButtonCountUpdateFinishImpl detailButtonCountUpdateFinishImpl) {
        detailSumitTextView.dealWithViewState(state, openTime, endTime, localTime, detailButtonCountUpdateFinishImpl);
        return this;
    }

    public DetailButtonRootView setButtonType(int type) {
        detailSumitTextView.setButtonType(type);
        return this;
    }

    public DetailButtonRootView cancelDown() {
        return this;
    }

    /**
     * Disables the button only until the next dealWithViewState, which applies the enabled flag of
     * that state's resource model again.
     */
    public void setInvestPermissionIsEnable() {
        detailSumitTextView.setInvestPermissionIsEnable();
    }

    public void setDetailButtonDetailSubmitOnClick(
            DetailButtonDetailSubmitOnClick detailButtonDetailSubmitOnClick) {
        this.detailButtonDetailSubmitOnClick = detailButtonDetailSubmitOnClick;
    }

    DetailButtonDetailSubmitOnClick detailButtonDetailSubmitOnClick;

    /**
     * This listener is set only on the button, in onFinishInflate. The click is reported to the
     * GrowingIO agent and then forwarded; when no listener is set nothing more happens.
     */
    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (detailButtonDetailSubmitOnClick != null) {
            detailButtonDetailSubmitOnClick.setSubmitOnClick();
        }
    }

    public interface DetailButtonDetailSubmitOnClick {
        void setSubmitOnClick();
    }

    public DetailSubmitTextView getDetailSumitTextView() {
        return detailSumitTextView;
    }
}
