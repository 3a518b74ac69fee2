/*
 * Shows interest-rate coupons in a list, styling each row by the coupon's own status and by the
 * adapter-wide status given to the constructor. getView inflates one of two row layouts, chosen by
 * that adapter status, and caches the row's views in a ViewHolder. It then fills the texts from
 * the InterestList item and picks backgrounds, colours and a date label from the item status.
 * Tapping a usable coupon either opens a confirmation dialog through showIhbAddInterestSuccess or
 * posts a ThreadUtil message and finishes the hosting activity, depending on the coupon's interest
 * type.
 */
package com.belrarel.client.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.InterestList;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.IhbAddInterestAlertDialog;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.List;

/**
 * 我的奖励 -> 加息券列表适配器
 *
 */
public class MyRewardAddInterestAdapter extends BaseAdapter {

    /**
     * The caller's list reference is kept as is, so getCount and getItem read it directly; it must
     * be non-null, and later edits need notifyDataSetChanged to show.
     */
    private List<InterestList> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime: 1 selects the used-row layout and the grey styling for
     * status 1 and 3 coupons; any other value selects the unused-row layout and red styling.
     */
    private int status;
    private Resources resources;

    public MyRewardAddInterestAdapter(Activity activity, List<InterestList> lists, int status) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.resources = activity.getResources();
        this.status = status;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A layout is picked only when a row is first inflated; because status never changes after
        // construction, recycled rows always carry the matching layout and holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (status == 1) { //使用
                convertView = layoutInflater.inflate(R.layout.activity_myreward_addinterest_list_item_used, null);
            } else { //未使用
                convertView = layoutInflater.inflate(R.layout.activity_myreward_addinterest_list_item_unused, null);
            }
            viewHolder.mRedBagAmountTv = (TextView) convertView.findViewById(R.id.redBagAmount);
            viewHolder.mProductNameTv = (TextView) convertView.findViewById(R.id.productName);
            viewHolder.mExpiredDateTv = (TextView) convertView.findViewById(R.id.expiredDateTv);
            viewHolder.mConditionDescTv = (TextView) convertView.findViewById(R.id.useConditionTv);
            viewHolder.mStartDateTv = (TextView) convertView.findViewById(R.id.startDateTv);
            viewHolder.mRedBagSourceTv = (TextView) convertView.findViewById(R.id.redBagSourceTv);
            viewHolder.mExpiredTv = (TextView) convertView.findViewById(R.id.expiredTv);
            viewHolder.mButtonTv = (TextView) convertView.findViewById(R.id.buttonTv);
            viewHolder.mRightLayout = (RelativeLayout) convertView.findViewById(R.id.rightLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below acts on the coupon bound at this position, not on
        // whatever the recycled row showed before.
        final InterestList item = (InterestList) getItem(position);
        viewHolder.mRedBagAmountTv.setText(item.getInterestLimit()); //加息券额度 XX%
        viewHolder.mProductNameTv.setText(item.getInterestTypeName()); //加息产品名称
        viewHolder.mConditionDescTv.setText(item.getConditionExplain()); //使用条件
        viewHolder.mRedBagSourceTv.setText(item.getInterestName());
        // A zero day count leaves the field blank; for example, 5 yields "可加息5天".
        viewHolder.mStartDateTv.setText(item.getInterestContinueDay() == 0 ? "" : "可加息" + item.getInterestContinueDay() + "天"); //可加息XX天
        viewHolder.mButtonTv.setText(item.getStatusName()); //按钮：可使用/过期/已使用

        // Only status 2 gets an enabled right panel, and its date line shows the invalid time
        // formatted as yyyy.MM.dd.
        if (item.getStatus() == 2) { //可使用
            viewHolder.mRightLayout.setBackgroundResource(R.drawable.bg_ticket_new);
            viewHolder.mButtonTv.setBackgroundResource(R.drawable.button_ticket_new);
            viewHolder.mButtonTv.setTextColor(resources.getColor(R.color.v4_fontColor_6));
            viewHolder.mRightLayout.setEnabled(true);
            viewHolder.mExpiredTv.setText("到期");
            viewHolder.mExpiredDateTv.setText(Util.formatDate(item.getInvalidTime(), "yyyy.MM.dd"));
        } else if (item.getStatus() == 1 || item.getStatus() == 3) { //过期、已使用
            // The adapter status, not the item, decides which of two visual styles a finished
            // coupon uses.
            if (status == 1) {
                viewHolder.mRightLayout.setBackgroundResource(R.drawable.bg_bonus_r_expired_);
                viewHolder.mButtonTv.setBackgroundResource(R.drawable.button_ticket_new);
                viewHolder.mButtonTv.setTextColor(resources.getColor(R.color.v4_fontColor_2));
            } else {
                viewHolder.mRightLayout.setBackgroundResource(R.drawable.bg_ticket_new);
                viewHolder.mButtonTv.setBackgroundResource(R.drawable.tv_dashedge_bg_red);
                viewHolder.mButtonTv.setTextColor(resources.getColor(R.color.v4_fontColor_5));
            }
            viewHolder.mRightLayout.setEnabled(false);
            // Status 1 labels the date with "过期" and shows the invalid time, while status 3 labels
            // it "使用" and shows the apply time.
            viewHolder.mExpiredTv.setText(item.getStatus() == 1 ? "过期" : "使用");
            viewHolder.mExpiredDateTv.setText(Util.formatDate(item.getStatus() == 1 ? item.getInvalidTime() :  item.getApplyTime(), "yyyy.MM.dd"));
        } else {
            // Any status other than 1, 2 or 3 is drawn as applied, with a rounded dashed button
            // and the apply time.
            viewHolder.mButtonTv.setPadding(0, 4, 0, 4);
            viewHolder.mRightLayout.setBackgroundResource(R.drawable.bg_ticket_new);
            // The following cast requires this drawable to inflate as a GradientDrawable; any
            // other drawable type throws ClassCastException.
            viewHolder.mButtonTv.setBackgroundResource(R.drawable.tv_dashedge_bg_red);
            ((GradientDrawable) viewHolder.mButtonTv.getBackground()).setCornerRadius(100.0F);
            viewHolder.mButtonTv.setTextColor(resources.getColor(R.color.v4_fontColor_5));
            viewHolder.mRightLayout.setEnabled(false);
            viewHolder.mExpiredTv.setText("使用");
            viewHolder.mExpiredDateTv.setText(Util.formatDate(item.getApplyTime(), "yyyy.MM.dd"));
        }

        // A new listener is set on every bind so it refers to the current item; rows of any status
        // get one, but only status 2 reacts.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (item.getStatus() == 2) { //可使用
                    // Type 6 asks for confirmation in a dialog, passing the limit, the day count
                    // as a string and the coupon id; types 1 to 4 and type 5 post different
                    // message codes and close the activity; other types do nothing.
                    if (item.getInterestType() == 6) {
                        showIhbAddInterestSuccess("确认立即使用零存宝+加息券么？", "确认使用", "取消", item.getInterestLimit(), Integer.toString(item.getInterestContinueDay()), item.getId());
                    } else if (item.getInterestType() == 1 || item.getInterestType() == 2 || item.getInterestType() == 3 || item.getInterestType() == 4) {
                        ThreadUtil.sendMessage(100032);
                        activity.finish();
                    } else if (item.getInterestType() == 5) {
                        ThreadUtil.sendMessage(100038);
                        activity.finish();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a non-cancelable confirmation dialog from the given texts and coupon data and shows
     * it, skipping everything if the activity is finishing.
     */
    protected void showIhbAddInterestSuccess(String title, String posButtonText, String calButtonText, String addInterestLimit, String day, long addInterestId) {
        if (!activity.isFinishing()) {
            IhbAddInterestAlertDialog.Builder customBuilder = new IhbAddInterestAlertDialog.Builder(activity);
            customBuilder.setText(addInterestLimit, day, addInterestId);
            // The hosting activity itself is passed as the positive-button handler, while the
            // negative button only dismisses the dialog.
            customBuilder.setMessage(title).setPositiveButton(posButtonText, activity).setNegativeButton(calButtonText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    });
            Dialog mDialog = customBuilder.create();
            // Back presses and outside touches cannot close it, so one of the two buttons must be
            // used.
            mDialog.setCancelable(false);
            // Checked again after building the dialog, because the activity may have begun
            // finishing in between and showing a dialog then would fail.
            if (!activity.isFinishing()) {
                if (!mDialog.isShowing()) {
                    VdsAgent.showDialog(mDialog);
                }
            }
        }
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView mRedBagAmountTv; //红包面额
        TextView mProductNameTv; //加息理财产品名称
        TextView mExpiredDateTv; //到期日期
        TextView mConditionDescTv; //使用条件描述
        TextView mStartDateTv; //可加息XX天展示
        TextView mRedBagSourceTv; //优惠券来源
        TextView mExpiredTv; //过期/使用
        TextView mButtonTv; //按钮
        RelativeLayout mRightLayout; //右侧RelativeLayout
    }

}
