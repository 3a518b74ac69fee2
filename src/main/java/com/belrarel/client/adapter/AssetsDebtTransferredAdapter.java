/*
 * Shows completed debt transfers, one row per record, with the finish date, issue, shares sold,
 * discount and fee. setData copies the caller's rows into the adapter's list and triggers a
 * redraw, and getView reuses rows through a ViewHolder stored in the view's tag. A tap starts
 * AssetsDebtTransferredDetailActivity with the bound item's loan id, loan sid and record id, taken
 * from the item captured when the row was bound.
 */
package com.belrarel.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsDebtTransferredDetailActivity;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.utils.Util;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让已转让适配器
 */
public class AssetsDebtTransferredAdapter extends BaseAdapter {
    private List<AssetsDebtTransfer> mList;
    private LayoutInflater mInflater;
    /**
     * Must be an Activity, because the click handler casts it; any other Context throws
     * ClassCastException on the first tap.
     */
    private Context mContext;

    public AssetsDebtTransferredAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = new ArrayList<AssetsDebtTransfer>();
    }

    /**
     * Copies rather than keeps the list; a null argument throws from addAll after the old rows are
     * cleared.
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
        // Ids are positions, so they do not follow a record across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when nothing is recycled, and its holder goes into the view's
        // tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.assets_record_transferred_item, null);
            holder.mDate = (TextView) convertView
                    .findViewById(R.id.record_transferred_item_date);
            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.record_transferred_item_issue);
            holder.mTransferNum = (TextView) convertView
                    .findViewById(R.id.record_transferred_item_join);

            holder.mDisCount = (TextView) convertView
                    .findViewById(R.id.record_transferred_item_gains);
            holder.mFee = (TextView) convertView
                    .findViewById(R.id.record_transferred_item_service);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AssetsDebtTransfer item = (AssetsDebtTransfer) getItem(position);
        // A null item leaves the recycled row showing the previous record's values.
        if (item != null) {
            // Uses the finish time, where the in-transfer list uses the create time, both
            // formatted by DateUtil.formatDate3.
            holder.mDate.setText(DateUtil.formatDate3(item.getFinishTime()));
            holder.mTitle.setText(item.getIssue());
            holder.mTransferNum.setText("" + Util.getInt(item.getSoldShares()));
            holder.mDisCount.setText(Util.formatNumb(item.getDiscount()));
            holder.mFee.setText(Util.formatNumb(item.getFee()));
        }
        // The item is captured as final, so a tap opens the record bound at this moment even if
        // setData has since replaced the list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 跳转到债权转让详情
                AssetsDebtTransferredDetailActivity.startToActivity((Activity) mContext, item.getLoanId(), item.getLoanSid(), item.getId());
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView mDate;
        TextView mTitle;
        TextView mTransferNum;
        TextView mDisCount;
        TextView mFee;
    }
}
