/*
 * Record list fragment that fills each row from an IHuoBaoJiaoYiRecord, choosing the icon by
 * record type, and by status for type 3, and the amount color by type. newInstance stores the
 * activity in the shared activity field and passes the record, source and demand types through the
 * arguments.
 */
package com.belrarel.client.fragment;

import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.model.IHuoBaoJiaoYiRecord;
import com.gartario.libs.xutil.DateUtil;

public class PublicIhuobaoRecordFragment extends BaseRecordFragment {

    public static BaseRecordFragment newInstance(int recordType, BaseActivity con, int fromType, int demandType) {
        // activity is assigned from a static method, so it is a class-wide field that every call
        // overwrites for all instances.
        activity = con;
        BaseRecordFragment newFragment = new PublicIhuobaoRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        bundle.putInt("fromType", fromType);
        bundle.putInt("demandType", demandType);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    /**
     * 设置各种type状态
     */
    @Override
    protected void typeStatus(IHuoBaoJiaoYiRecord item, RecordAdapter.ViewHolder holder) {
        holder.mRecord_name.setText(item.getName());
        holder.mRecord_time.setText(DateUtil.formatTime2(item.getTime()));
        holder.mRecord_money.setText(item.getAmount());
        // Types 1 to 4 get their own icons, and type 3 with status 1 uses a different exit icon;
        // any other type falls back to the same icon as type 2.
        if (item.getType() == 1) {// 申购
            holder.mIcon.setImageResource(R.drawable.record_icon_investment);
        } else if (item.getType() == 2) {// 盈利
            holder.mIcon.setImageResource(R.drawable.record_icon_interest);
        } else if (item.getType() == 3) // 退出
        {
            if (item.getStatus() == 1) {
                holder.mIcon.setImageResource(R.drawable.icon_out);
            } else {
                holder.mIcon.setImageResource(R.drawable.record_icon_exit);
            }
        } else if (item.getType() == 4) {// 回款
            holder.mIcon.setImageResource(R.drawable.record_payment);
        } else {
            holder.mIcon.setImageResource(R.drawable.record_icon_interest);
        }
        // Types 1 and 2 use the first color; types 3 and 4 and any other type use the second.
        if (item.getType() == 1 || item.getType() == 2) {
            holder.mRecord_money.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        } else {
            holder.mRecord_money.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
        }
    }

}
