/*
 * Lists the plan's investment records in four tabs, one PublicIhuobaoRecordFragment each. The tabs
 * differ only in their first argument (-1, 1, 2, 3) and share the demandType from the launching
 * intent. The fragments are collected in mListViews before the inherited bindViews runs.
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
import com.belrarel.client.fragment.PublicIhuobaoRecordFragment;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;

/**
 * 零存宝投资记录
 */
public class IHuoBaoInvestmentRecordTab extends BaseRecordDetailActivity {

    /**
     * Plan variant from the launcher; forwarded unchanged to every tab fragment.
     */
    int demandType;

    public static void startToActivity(Activity activity, int demandType) {
        Bundle bundle = new Bundle();
        bundle.putInt("demandType", demandType);
        Util.xStartActivityByLeftIn(activity, IHuoBaoInvestmentRecordTab.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihuobao_investrecord_tab);

        Bundle b = getIntent().getExtras();
        // The extras are read without a null check; startToActivity always supplies "demandType".
        demandType = b.getInt("demandType");
        bindViews();
    }

    @Override
    protected void bindViews() {
        // Fires once per bindViews call, which onCreate makes once per screen creation.
        AppStatisticsUtil.onEvent(mContext, "40199");
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

        Fragment frag1 = PublicIhuobaoRecordFragment.newInstance(-1, this, 1, demandType);
        Fragment frag2 = PublicIhuobaoRecordFragment.newInstance(1, this, 1, demandType);
        Fragment frag3 = PublicIhuobaoRecordFragment.newInstance(2, this, 1, demandType);
        Fragment frag4 = PublicIhuobaoRecordFragment.newInstance(3, this, 1, demandType);
        // Tabs are added in this order, -1 first, and the list is filled before super.bindViews()
        // runs.
        mListViews.add(frag1);
        mListViews.add(frag2);
        mListViews.add(frag3);
        mListViews.add(frag4);
        super.bindViews();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back button is handled here.
        switch (v.getId()) {
            case R.id.tab_ihb_record_back:
                backUpByRightOut();
                break;
        }
    }

}
