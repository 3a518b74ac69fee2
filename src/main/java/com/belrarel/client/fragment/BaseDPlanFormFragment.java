package com.belrarel.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.model.DPlanFormDistribute;
import com.belrarel.client.model.DPlanFormItem;
import com.belrarel.client.protocol.DPlanFormResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DPlanFormPieCircleView;
import com.gartario.libs.xutil.XLog;

/**
 * One page of LabelFormActivity: a titled ring chart of a plan's distribution with a list of its
 * slices below. LabelFormActivity hands the C4000/M4020 reply to initData; each subclass picks its
 * half of it (amountDistribute / periodDistribute) into {@link #distribute} before calling
 * super.initData, then feeds the chart and refreshes the adapter it set in bindViews.
 */
public abstract class BaseDPlanFormFragment extends Fragment {

    protected TextView title;
    protected ListView listView;
    protected DPlanFormPieCircleView dPlanFormPieCircleView;
    protected DPlanFormFragmentAdapter dPlanFormFragmentAdapter;
    protected DPlanFormDistribute distribute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dplan_form, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Finds the title, chart and list. Subclasses call it first, then style the title and set the
     * list's adapter.
     */
    public void bindViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        listView = (ListView) view.findViewById(R.id.listView);
        dPlanFormPieCircleView = (DPlanFormPieCircleView) view.findViewById(R.id.pieCircleView);
    }

    /**
     * Shows the title of {@link #distribute}; nothing happens while it or the view is missing.
     */
    public void initData(DPlanFormResponse response) {
        if (title != null && distribute != null) {
            title.setText(distribute.getTitle());
        }
    }

    /**
     * The slices of {@link #distribute}: colour mark, title and percent.
     */
    public class DPlanFormFragmentAdapter extends BaseAdapter {
        // 0 金额分布, 1 期限分布 (which half of the reply the owning page shows)
        private int type;

        public DPlanFormFragmentAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            return (distribute == null || distribute.getDistribute() == null) ? 0 : distribute.getDistribute().size();
        }

        @Override
        public DPlanFormItem getItem(int position) {
            return distribute.getDistribute().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dplan_form, parent, false);
                holder = new ViewHolder();
                holder.colorView = convertView.findViewById(R.id.colorView);
                holder.keyTv = (TextView) convertView.findViewById(R.id.keyTv);
                holder.percentTv = (TextView) convertView.findViewById(R.id.percentTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DPlanFormItem item = getItem(position);
            holder.keyTv.setText(item.getTitle());
            holder.percentTv.setText(item.getPercent());
            try {
                holder.colorView.setBackgroundColor(Util.getColorByString(item.getColor()));
            } catch (Exception e) {
                // A missing or malformed colour leaves the mark blank.
                XLog.e(e);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        View colorView;
        TextView keyTv;
        TextView percentTv;
    }
}
