/*
 * Binds a list of transferable debt holdings to ListView rows showing the issue, unpaid principal
 * and interest, transferable shares, expected annual rate, due date and repayment progress.
 * Callers replace the rows through setData, which copies them into the adapter's own list and asks
 * the ListView to redraw. getView then reuses row views through a ViewHolder kept in each view's
 * tag. A tap hands the tapped row's loan data and request code 17 to
 * AssetsDebtTransferDetailActivity.startToActivity, with the hosting BaseActivity as caller.
 */
package com.belrarel.client.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsDebtTransferDetailActivity;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.SeekArc;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让可转让适配器
 */

public class AssetsDebtTransferAvailAdapter extends BaseAdapter {
    /**
     * Adapter-owned copy of the rows, changed only by setData, so edits to the caller's list after
     * setData are not seen here.
     */
    private List<AssetsDebtTransfer> mList;
    private LayoutInflater mInflater;
    /**
     * Request code passed along with the row's loan data each time a row is tapped.
     */
    private final int transferCode = 17; // 债转进入详情页请求码
    private BaseActivity mActivity;
    public AssetsDebtTransferAvailAdapter(BaseActivity activity) {
        mInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mList = new ArrayList<AssetsDebtTransfer>();
    }

    /**
     * Clears and then copies, so the adapter never holds the caller's list; a null argument makes
     * addAll throw after the old rows are already cleared.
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
        // Ids are just positions, so the same id can name a different record after setData.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when the ListView has none to recycle; the holder is stored as
        // the tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.assets_record_invest_item,
                    null);
            holder.mPeriod = (TextView) convertView
                    .findViewById(R.id.record_invert_item_period);
            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.record_invert_item_issue);
            holder.mDate = (TextView) convertView
                    .findViewById(R.id.record_invert_item_date);
            holder.gainValue = (TextView) convertView
                    .findViewById(R.id.record_invert_item_gains_value);
            holder.gainText = (TextView) convertView
                    .findViewById(R.id.record_invert_item_gains_text);
            holder.joinValue = (TextView) convertView
                    .findViewById(R.id.record_invert_item_join_value);
            holder.joinText = (TextView) convertView
                    .findViewById(R.id.record_invert_item_join_text);
            holder.mStatus = (TextView) convertView
                    .findViewById(R.id.record_invert_item_status);
            holder.mProgress = (SeekArc) convertView
                    .findViewById(R.id.record_invert_item_seekArc);
            holder.totalTitle = (TextView) convertView
                    .findViewById(R.id.record_invert_item_total_text);
            holder.totalValue = (TextView) convertView
                    .findViewById(R.id.record_invert_item_total_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssetsDebtTransfer item = (AssetsDebtTransfer) getItem(position);
        // When the item is null, a recycled view keeps whatever the previous row put into it.
        if (item != null) {
            holder.gainText.setText("待收本息（元）");
            holder.joinText.setText("可转份数");
            holder.totalTitle.setText("预期年化收益率");
            holder.mTitle.setText(item.getIssue());
            holder.gainValue.setText(Util.formatNumb(item.getUnrepaidTotal()));
            holder.totalValue.setText(Util.formatNumb(item
                    .getInsterest()) + "%");
            holder.joinValue.setText("" + Util.getInt(item.getTransferableShare()));
            holder.mDate.setText(DateUtil.formatChinaDate(item.getDueDate()));
            // Share of periods elapsed, multiplying before dividing: current period 3 of 12 gives
            // 300 / 12 = 25. The period is the divisor, so it must be non-zero.
            holder.mProgress.setProgress(item.getCurrPeriod() * 100 / item.getPeriod());
            holder.mPeriod.setText(item.getCurrPeriod() + "/" + item.getPeriod());
            holder.mStatus.setText("还款期限");
        }
        // A new listener is set on every bind so that a recycled view acts for the row it now
        // shows; it reads mList by position at click time, not the item bound above.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to VdsAgent before the detail screen is started.
                VdsAgent.onClick(this, v);
                // 跳转到债权转让详情
                AssetsDebtTransferDetailActivity.startToActivity(mActivity,mList.get(position).getLoanId(),
                        mList.get(position).getLoanSid(),mList.get(position).getBuyLoanType(),1,transferCode);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView mPeriod;
        TextView mTitle;
        TextView mDate;
        TextView gainValue;
        TextView gainText;
        TextView joinValue;
        TextView joinText;
        TextView mStatus;
        SeekArc mProgress;
        TextView totalTitle;
        TextView totalValue;
    }
}
