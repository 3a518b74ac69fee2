/*
 * Lists debt transfers still in progress. Each row shows the creation date, issue, price per
 * share, period progress, discount and sold versus total shares. setData copies rows into the
 * adapter's list and redraws, and getView reuses rows through a ViewHolder stored as the view tag.
 * A tap builds the launch Intent here, with the loan and record ids, the product type and a flag
 * of 2. It starts AssetsDebtTransferDetailActivity for a result with request code 17, so the
 * outcome comes back to the stored Activity's onActivityResult.
 */
package com.belrarel.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsDebtTransferDetailActivity;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.SeekArc;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让转让中适配器
 */
public class AssetsDebtTransferringAdapter extends BaseAdapter {
    /**
     * Adapter-owned copy of the rows; only setData replaces its contents.
     */
    private List<AssetsDebtTransfer> mList;
    private LayoutInflater mInflater;
    /**
     * Request code given to startActivityForResult, and the value the host Activity sees in
     * onActivityResult for these taps.
     */
    private final int transferCode = 17; // 债转进入详情页请求码
    private Activity mActivity;

    public AssetsDebtTransferringAdapter(Activity  context) {
        mInflater = LayoutInflater.from(context);
        mActivity = context;
        mList = new ArrayList<AssetsDebtTransfer>();
    }

    /**
     * Clears, then copies the caller's list; a null argument throws from addAll after the old rows
     * are gone.
     */
    public void setData(List<AssetsDebtTransfer> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when the ListView has none to recycle, and its holder is kept in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.assets_record_transfering_item, null);
            holder.mPeriod = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_period);
            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_issue);
            holder.mDate = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_date);
            holder.mTransferredNum = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_join_value);
            holder.mSeekArc = (SeekArc) convertView
                    .findViewById(R.id.record_transfering_item_seekArc);
            holder.mOffSet = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_gains_value);
            holder.mZhaiQuanValue = (TextView) convertView
                    .findViewById(R.id.record_transfering_item_total_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssetsDebtTransfer item = (AssetsDebtTransfer) getItem(position);
        // A null item leaves a recycled row showing the previous record's values.
        if (item != null) {
            holder.mDate.setText(DateUtil.formatDate3(item.getCreateTime()));
            holder.mTitle.setText(item.getIssue());
            holder.mZhaiQuanValue.setText(Util.formatNumb(item.getPerShaPrice()) + "元/份");
            holder.mPeriod.setText(item.getCurrPeriod() + "/" + item.getPeriod());
            holder.mOffSet.setText(Util.formatNumb(item.getDiscount()));
            // Shown as sold over total, for example 3/10 when 3 of 10 shares have sold.
            holder.mTransferredNum.setText(Util.getInt(item.getSoldShares()) + "/"
                    + Util.getInt(item.getShares()));
            // Share of periods elapsed, multiplying before dividing: period 6 of 24 gives 600 / 24
            // = 25. The period is the divisor, so it must be non-zero.
            holder.mSeekArc.setProgress(item.getCurrPeriod() * 100 / item.getPeriod());
        }

        // Reset on every bind for recycled views; it reads mList by position when tapped, so it
        // opens whatever record sits at that position then.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 跳转到债权转让详情
                Bundle b = new Bundle();
                // The extras are keyed by these literal names, so a key changed here must also be
                // changed wherever this Intent is read.
                b.putLong("loanId", mList.get(position).getLoanId());
                b.putString("sid", mList.get(position).getLoanSid());
                b.putLong("id", mList.get(position).getId());
                b.putInt("buyLoanType", mList.get(position).getBuyLoanType());// 标的类型
                b.putInt("mFlag", 2);// 2：转让中
                Intent it = new Intent(mActivity,
                        AssetsDebtTransferDetailActivity.class);
                it.putExtras(b);
                // Started from the stored Activity, so the result returns to that Activity with
                // request code 17.
                mActivity.startActivityForResult(it, transferCode);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView mPeriod;
        TextView mTitle;
        TextView mDate;
        TextView mTransferredNum;
        TextView mZhaiQuanValue;
        TextView mOffSet;
        SeekArc mSeekArc;
    }
}
