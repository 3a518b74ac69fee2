/*
 * Amount variant of the plan distribution screen: it gives the title a red background, builds the
 * shared adapter with 0, and feeds amountDistribute to the pie chart and the list.
 */
package com.belrarel.client.fragment;

import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.protocol.DPlanFormResponse;

public class DPlanFormAmountFragment extends BaseDPlanFormFragment {

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        title.setBackgroundResource(R.drawable.bg_top_red);// 设置标题背景
        dPlanFormFragmentAdapter = new BaseDPlanFormFragment.DPlanFormFragmentAdapter(0);// 金额适配器
        listView.setAdapter(dPlanFormFragmentAdapter);
    }

    @Override
    public void initData(DPlanFormResponse response) {
        //不等于空才会setData
        if (dPlanFormPieCircleView != null && response.amountDistribute != null) {
            this.distribute = response.amountDistribute;
            super.initData(response);
            dPlanFormPieCircleView.setData(distribute.getDistribute());
            dPlanFormFragmentAdapter.notifyDataSetChanged();
        }
    }
}
