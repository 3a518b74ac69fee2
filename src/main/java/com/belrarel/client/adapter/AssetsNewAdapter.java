/*
 * Fills the asset page's menu tiles in a RecyclerView, sized as two columns. Each tile's title,
 * icon and optional count badge are chosen from the menu item's numeric type and the user's asset
 * summary. setData swaps in both the summary and the menu list and redraws. onCreateViewHolder
 * builds an AssetsRecycleViewHolder with whatever click listener is held at that moment, so
 * setOnItemClickListener must run before tiles are first created. Tile size is recomputed on every
 * bind from the screen width and the item count.
 */
package com.belrarel.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrarel.client.R;
import com.belrarel.client.model.AssetsMenu;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产页底部菜单适配器，条目点击通过 {@link MyItemClickListener} 回调
 */

public class AssetsNewAdapter extends RecyclerView.Adapter<AssetsRecycleViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so nothing is bound before setData; after setData this is the caller's own
     * list, not a copy.
     */
    private List<AssetsMenu> mBottomMenuList = new ArrayList<AssetsMenu>();
    private MyItemClickListener mListener1;
    /**
     * Starts as an empty UserAssets; setData may replace it with null, which hides every count
     * badge.
     */
    private UserAssets user;

    /**
     * 条目点击监听
     */
    public interface MyItemClickListener {

        public void onItemClick(View view, int position);

    }

    public AssetsNewAdapter(Context mContext) {
        this.mContext = mContext;
        // The field is never set before this point, so this always creates the default summary.
        if (user == null) {
            user = new UserAssets();
        }
    }

    @Override
    public AssetsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout's own params are kept and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assets_bottom_item, parent, false);
        //创建mViewHolder对象，构造函数中依据ID找到控件资源
        AssetsRecycleViewHolder mViewHolder = new AssetsRecycleViewHolder(view, mListener1);
        //返回viewholder对象
        return mViewHolder;
    }

    /**
     * 按菜单类型设置当前位置视图的尺寸、标题、图标和计数信息
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(AssetsRecycleViewHolder holder, int position) {
        // 设置宽高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // Each tile is half the screen wide; the cast requires itemLayout's parent to be a
        // LinearLayout.
        params.width = Util.getScreenWidth(mContext) / 2;
        // Height divides one screen width by the row count, ceil(n / 2): 4 items give 2 rows and
        // width / 2, while 5 items give 3 rows and width / 3.
        if(mBottomMenuList.size() % 2 == 0){
            params.height = Util.getScreenWidth(mContext) / (mBottomMenuList.size() / 2);
        }else {
            params.height = Util.getScreenWidth(mContext) / (mBottomMenuList.size() / 2 + 1);
        }
        holder.itemLayout.setLayoutParams(params);
        // 按类型设置标题和图标等
        if (1L == mBottomMenuList.get(position).getType()) {
            //零存宝+
            holder.mTitle.setText("零存宝+记录");
            holder.mIcon.setImageResource(R.drawable.icon_newproduct);
            // Every branch sets the badge visibility, because a recycled holder may still show
            // another tile's badge.
            holder.mCountLayout.setVisibility(View.GONE);
        } else if (2L == mBottomMenuList.get(position).getType()) {
            //零存宝
            holder.mTitle.setText("零存宝记录");
            holder.mIcon.setImageResource(R.drawable.icon_ihb_record);
            holder.mCountLayout.setVisibility(View.GONE);
        } else if (3L == mBottomMenuList.get(position).getType()) {
            //整存宝+
            holder.mTitle.setText("整存宝+记录");
            holder.mIcon.setImageResource(R.drawable.icon_zcb_record);
            holder.mCountLayout.setVisibility(View.GONE);
        } else if (4L == mBottomMenuList.get(position).getType()) {
            //爱月投
            holder.mTitle.setText("爱月投记录");
            holder.mIcon.setImageResource(R.drawable.icon_iyt_record);
            // The badge is shown only when a summary exists and it reports at least one order;
            // otherwise it is hidden.
            if (isNotNullForUser() && user.getRegularTotal() > 0) {
                holder.mCountLayout.setVisibility(View.VISIBLE);
                holder.mRecordCount.setText(user.getRegularTotal() + "笔需要续投");
                holder.mCountIcon.setImageResource(R.drawable.icon_s_iyt);
            } else {
                holder.mCountLayout.setVisibility(View.GONE);
            }
        } else if (5L == mBottomMenuList.get(position).getType()) {
            //整存宝+预约
            holder.mTitle.setText("整存宝+预约");
            holder.mIcon.setImageResource(R.drawable.icon_zcb_booking);
            if (isNotNullForUser() && user.getOrderTotal() > 0) {
                holder.mCountLayout.setVisibility(View.VISIBLE);
                holder.mRecordCount.setText(user.getOrderTotal() + "笔等待预约");
                holder.mCountIcon.setImageResource(R.drawable.icon_s_zcb);
            } else {
                holder.mCountLayout.setVisibility(View.GONE);
            }
        } else if (6L == mBottomMenuList.get(position).getType()) {
            //散标记录
            holder.mTitle.setText("散标记录");
            holder.mIcon.setImageResource(R.drawable.icon_lqt_record);
            // Here the badge depends on a flag equal to 1, and its text is the summary's tip
            // string as given.
            if (isNotNullForUser() && user.getLoanToBuyFlag() == 1) {
                holder.mCountLayout.setVisibility(View.VISIBLE);
                holder.mRecordCount.setText(user.getLoanToBuyTips());
                holder.mCountIcon.setImageResource(R.drawable.icon_buy_lqt);
            } else {
                holder.mCountLayout.setVisibility(View.GONE);
            }
        } else if (7L == mBottomMenuList.get(position).getType()) {
            //债权转让
            holder.mTitle.setText("债权转让");
            holder.mIcon.setImageResource(R.drawable.icon_claimassignment);
            holder.mCountLayout.setVisibility(View.GONE);
        } else if (8L == mBottomMenuList.get(position).getType()) {
            //购买债权
            holder.mTitle.setText("认购债权");
            holder.mIcon.setImageResource(R.drawable.icon_buyclaim);
            holder.mCountLayout.setVisibility(View.GONE);
        }else if (9L == mBottomMenuList.get(position).getType()) {
            //资金流水
            holder.mTitle.setText("资金流水");
            holder.mIcon.setImageResource(R.drawable.icon_capitalflow);
            holder.mCountLayout.setVisibility(View.GONE);
        } else if (10L == mBottomMenuList.get(position).getType()) {
            // 占位，显示敬请期待
            holder.mTitle.setText("敬请期待...");
            holder.mIcon.setImageResource(R.drawable.icon_wait);
            holder.mCountLayout.setVisibility(View.GONE);
        } else {
            // 占位，显示敬请期待
            holder.mTitle.setText("敬请期待...");
            holder.mIcon.setImageResource(R.drawable.icon_wait);
            holder.mCountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setData was given a null list.
        return mBottomMenuList.size();
    }

    /**
     * 设置数据的方法，以及刷新
     *
     * @param userAssets
     * @param bottomMenuList
     */
    public void setData(UserAssets userAssets, List<AssetsMenu> bottomMenuList) {
        //先置空
        if (user != null) {
            user = null;
        }
        if (mBottomMenuList != null) {
            mBottomMenuList = null;
        }
        user = userAssets;
        // Kept by reference, so later changes to the caller's list appear only after another
        // notify call.
        mBottomMenuList = bottomMenuList;
        // 刷新
        notifyDataSetChanged();
    }


    /**
     * 这里在对外提供方法，给点击事件的接口对象赋值
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Only holders created after this call get the listener; existing holders keep the one
        // passed when they were built.
        this.mListener1 = listener;
    }

    private boolean isNotNullForUser() {
        // Lets the badge branches skip counts when setData was given a null summary.
        return user != null;
    }
}
