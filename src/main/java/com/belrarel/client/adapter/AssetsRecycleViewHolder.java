/*
 * Holds the views of one asset menu tile and turns a tap on the whole tile into a
 * MyItemClickListener callback carrying the tile's adapter position. The two-argument constructor
 * looks up every child view and registers the holder as the item's click listener.
 * AssetsNewAdapter then binds data and sizes into these fields on each bind.
 */
package com.belrarel.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;

/**
 * 资产页底部菜单条目的ViewHolder，在构造中查找控件并将条目点击转发给监听器
 */

public class AssetsRecycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * 图标
     */
    protected ImageView mIcon;

    /**
     * 标题
     */
    protected TextView mTitle;

    /**
     * 订单笔数
     */
    protected TextView mRecordCount;

    /**
     * Root layout of the tile, whose width and height the adapter sets on every bind.
     */
    protected RelativeLayout itemLayout;

    /**
     * 计数图标
     */
    protected ImageView mCountIcon;

    /**
     * 有计数信息的background
     */
    protected LinearLayout mCountLayout;

    // 条目点击监听
    private AssetsNewAdapter.MyItemClickListener mListener;

    /**
     * Leaves every view field null and registers no click handling, so AssetsNewAdapter's bind
     * cannot use a holder made this way.
     */
    public AssetsRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public AssetsRecycleViewHolder(View itemView, AssetsNewAdapter.MyItemClickListener myItemClickListener) {
        super(itemView);
        mIcon = (ImageView) itemView.findViewById(R.id.assets_bottom_icon);
        mTitle = (TextView) itemView.findViewById(R.id.assets_bottom_title);
        mRecordCount = (TextView) itemView.findViewById(R.id.assets_bottom_record_count);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
        mCountIcon = (ImageView) itemView.findViewById(R.id.assets_bottom_record_icon);
        mCountLayout = (LinearLayout) itemView.findViewById(R.id.assets_bottom_record_layout);
        // May be null, in which case taps are ignored.
        this.mListener = myItemClickListener;
        // 注册点击事件监听点击哪一条item
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the tile is being
            // removed or updates are pending, so listeners need to check for it.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }


}
