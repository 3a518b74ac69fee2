/*
 * Period variant of the plan distribution screen: it gives the title a blue background, builds the
 * shared adapter with 1, and feeds periodDistribute to the pie chart and the list.
 */
package com.belrarel.client.fragment;

import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.protocol.DPlanFormResponse;

public class DPlanFormPeriodFragment extends BaseDPlanFormFragment {
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        title.setBackgroundResource(R.drawable.bg_top_blue);// 设置标题背景
        dPlanFormFragmentAdapter = new BaseDPlanFormFragment.DPlanFormFragmentAdapter(1);// 期限适配器
        listView.setAdapter(dPlanFormFragmentAdapter);
    }

    @Override
    public void initData(DPlanFormResponse response) {
        this.distribute = response.periodDistribute;
        super.initData(response);
        // The base initData runs even with a null distribution; only the chart and list updates
        // depend on both values being present.
        if (dPlanFormPieCircleView != null && distribute != null) {
            dPlanFormPieCircleView.setData(distribute.getDistribute());
            dPlanFormFragmentAdapter.notifyDataSetChanged();
        }

    }
}
