/*
 * Shows a service-fee list or a deposit record list, chosen by fromType from the launch extras.
 * fromType 1 picks PublicIhuobaoRecordFragment with demandType. Any other value, including the
 * default 0, picks AssetsDepositRecordFragment with planId. bindViews builds the chosen fragment,
 * then either adopts a record fragment already in the container or adds the new one.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.fragment.AssetsDepositRecordFragment;
import com.belrarel.client.fragment.BaseRecordFragment;
import com.belrarel.client.fragment.PublicIhuobaoRecordFragment;
import com.belrarel.client.utils.Util;

/**
 * TODO:服务费(公共类)
 */
public class PublicCostActivity extends BaseActivity {
    // 1i還保寶服務費 2資產-保證金
    private int fromType = 0;
    // 資產-保證金用
    private long planId = 0L;
    /**
     * Passed only to the fromType 1 fragment; 0 when absent from the extras.
     */
    private int demandType = 0;
    /**
     * The fragment held in the container, either newly added or the restored one adopted in
     * bindViews.
     */
    private BaseRecordFragment fragment;

    /**
     * Writes the three keys that onCreate reads back; planId matters only when fromType is not 1.
     */
    public static void startToActivity(Activity activity, int fromType, long planId, int demandType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putLong("planId", planId);
        bundle.putInt("demandType", demandType);
        Util.xStartActivityByLeftIn(activity, PublicCostActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_cost);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromType = extras.getInt("fromType");
            planId = extras.getLong("planId");
            demandType = extras.getInt("demandType");
        }
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.img_cost_back).setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fromType == 1) {
            fragment = PublicIhuobaoRecordFragment.newInstance(4, this, 1, demandType);
        } else {
            // Any fromType other than 1 lands here, so a missing extra also shows the deposit
            // records.
            fragment = AssetsDepositRecordFragment.newInstance(5, planId, this, 2);
        }
        // A screen rebuilt by the system already holds its restored fragment; newInstance above
        // has pointed the fragments' shared activity at this screen.
        if (manager.findFragmentById(R.id.layout_fragmet) instanceof BaseRecordFragment) {
            fragment = (BaseRecordFragment) manager.findFragmentById(R.id.layout_fragmet);
            // Returning here skips the add and commit, so the new fragment built above is simply
            // dropped.
            return;
        }
        transaction.add(R.id.layout_fragmet, fragment);
        transaction.commit();

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_cost_back:// 返回键
                backUpByRightOut();

                break;

            default:
                break;
        }
    }

}
