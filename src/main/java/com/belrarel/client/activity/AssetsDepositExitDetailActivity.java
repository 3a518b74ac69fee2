/*
 * Shows details for a deposit plan that is exiting or has already exited. onCreate reads planId
 * and sid from the extras, binds the base and extra views, then calls the inherited requestHttp.
 * initData extends the base version: it adds the exited amount, times and status text, then picks
 * the new-style or old-style base layout from the item's type.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.AssetsDepositDetail;
import com.belrarel.client.utils.Util;
import com.gartario.libs.xutil.DateUtil;

/**
 * 已退出&退出中
 *
 */
public class AssetsDepositExitDetailActivity extends AssetsDepositDetailBaseActivity {

    /**
     * Status that gets the fixed "exited to your account" text instead of the generic status
     * label.
     */
    private static final int STATUS_EXIT = 7;

    private TextView mExitMoneyTv;
    private TextView mExitTimeTv;
    private TextView mExitFinishTimeTv;
    private TextView mExitingTv;
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_deposit_exit_detail);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stored in inherited fields before requestHttp runs, so the request has the plan to
            // load.
            planId = extras.getLong("planId");
            sid = extras.getString("sid");
        }
        bindViews();
        requestHttp();
    }

    protected void bindViews() {
        super.bindViews();
        mTitleTv = (TextView) findViewById(R.id.exitDetailTitleTv);
        mExitMoneyTv = (TextView) findViewById(R.id.exitMoneyTv);
        mExitTimeTv = (TextView) findViewById(R.id.exitTimeTv);
        mExitFinishTimeTv = (TextView) findViewById(R.id.exitFinishTimeTv);
        mExitingTv = (TextView) findViewById(R.id.exitingTv);
        // The transfer entry is handled in this class's onClick, not in the base class.
        findViewById(R.id.transferTv).setOnClickListener(this);
    }

    protected void initData(AssetsDepositDetail depositDetailItem) {
        super.initData(depositDetailItem);
        mExitMoneyTv.setText(Util.formatNumb(depositDetailItem.getHasExit()));
        mExitTimeTv.setText(DateUtil.formatTime2(depositDetailItem.getApplyExitTime()));
        // Status 4 is treated as still exiting: the title says investment detail and the exiting
        // label replaces the finish time. Every other status shows the finish time, or "--" when
        // it is 0.
        if (depositDetailItem.getStatus() == 4) {
            mTitleTv.setText("投资详情");
            mExitingTv.setVisibility(View.VISIBLE);
            mExitFinishTimeTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText("退出详情");
            mExitingTv.setVisibility(View.GONE);
            mExitFinishTimeTv.setVisibility(View.VISIBLE);
            mExitFinishTimeTv.setText(depositDetailItem.getExitFinishTime() == 0 ? "--" : DateUtil.formatTime2(depositDetailItem.getExitFinishTime()));
        }

        mInterestTypeTv.setText("开始计息(" + getProcess(depositDetailItem.getGainProcess()) + ")");
        mStatusTv.setVisibility(View.VISIBLE);
        // Status 7 gets the fixed text; for example, status 4 goes through Util.getInvestDPStatus.
        mStatusTv.setText(depositDetailItem.getStatus() == STATUS_EXIT ? "已退出到您的账户" : Util.getInvestDPStatus(depositDetailItem.getStatus()));

        mContractTv.setVisibility(View.VISIBLE);

        // New-style deposits also relabel the rate title as the current annual rate before the
        // base view fills in.
        if (isNewDeposit(depositDetailItem.getType())) {
            mInterestTitleTv.setText("当前年化收益率(%)");
            showNewDepositBaseView(depositDetailItem);
        } else {
            showOldDepositBaseView(depositDetailItem);
        }
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Base-class click handling runs first, then the transfer entry opens the transfer detail
        // screen for the same planId.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.transferTv:
                BaseTransferDetailActivity.startGoActivity(this, planId);
                break;
        }
    }
}
