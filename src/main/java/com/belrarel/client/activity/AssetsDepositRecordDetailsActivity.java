/*
 * Shows a detail screen of paged record fragments for one plan. startToActivity packs planId and
 * gainProcess into a Bundle, and onCreate reads them back before bindViews runs. bindViews puts
 * four AssetsDepositRecordFragment pages into the inherited mListViews, or five when gainProcess
 * is 2, and then hands off to the base class. The horizontal scroll strip is shown only in the
 * five-page case.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.fragment.AssetsDepositRecordFragment;
import com.belrarel.client.utils.Util;

/**
 * @desc 定存宝 投资记录
 */

public class AssetsDepositRecordDetailsActivity extends BaseRecordDetailActivity {

    private long planId;

    /**
     * planId is unboxed by putLong, so a null value throws NullPointerException before the
     * activity starts.
     */
    public static void startToActivity(Activity activity, Long planId, int gainProcess) {
        Bundle bundle = new Bundle();
        bundle.putLong("planId", planId);
        bundle.putInt("gainProcess", gainProcess);
        Util.xStartActivityByLeftIn(activity, AssetsDepositRecordDetailsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_deposit_record_dtails);
        // With no extras, planId stays 0 and gainProcess keeps the value it already had.
        if (getIntent().getExtras() != null) {
            planId = getIntent().getExtras().getLong("planId");
            gainProcess = getIntent().getExtras().getInt("gainProcess");
        }
        bindViews();
    }

    @Override
    protected void bindViews() {
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        // The pages differ only in the first argument: -1, 1, 2 and 3 here, plus 4 below.
        Fragment fragmen1 = AssetsDepositRecordFragment.newInstance(-1, planId, AssetsDepositRecordDetailsActivity.this, 2);
        Fragment fragmen2 = AssetsDepositRecordFragment.newInstance(1, planId, AssetsDepositRecordDetailsActivity.this, 2);
        Fragment fragmen3 = AssetsDepositRecordFragment.newInstance(2, planId, AssetsDepositRecordDetailsActivity.this, 2);
        Fragment fragmen4 = AssetsDepositRecordFragment.newInstance(3, planId, AssetsDepositRecordDetailsActivity.this, 2);
        mListViews.add(fragmen1);
        mListViews.add(fragmen2);
        mListViews.add(fragmen3);
        mListViews.add(fragmen4);

        if (gainProcess == 2) {
            Fragment fragmen5 = AssetsDepositRecordFragment.newInstance(4, planId, AssetsDepositRecordDetailsActivity.this, 2);
            mListViews.add(fragmen5);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
        // Called last so that the base class runs only after every page is in mListViews and
        // scrollView is set.
        super.bindViews();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tab_ihb_record_back:
                backUpByRightOut();
                break;
            default:
                break;
        }
    }
}
