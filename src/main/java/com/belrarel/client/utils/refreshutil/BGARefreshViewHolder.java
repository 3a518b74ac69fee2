package com.belrarel.client.utils.refreshutil;

import android.content.Context;
import android.view.View;

/**
 * The pull-down header of a BGARefreshLayout: it supplies the header view and shows the layout's
 * states (idle, pulling, release to refresh, refreshing, ended).
 */
public abstract class BGARefreshViewHolder {

    protected Context mContext;
    /**
     * Built by getRefreshHeaderView on its first call.
     */
    protected View mRefreshHeaderView;
    /**
     * Background resources of the header; -1 means none.
     */
    protected int mRefreshViewBackgroundColorRes = -1;
    protected int mRefreshViewBackgroundDrawableRes = -1;
    protected boolean mIsLoadingMoreEnabled;

    /**
     * @param isLoadingMoreEnabled 上拉加载更多是否可用
     */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /**
     * The header view, created once.
     */
    public abstract View getRefreshHeaderView();

    /**
     * While pulling: scale is the shown part of the header over its height (above 1 when pulled
     * beyond it), moveYDistance the shown part in pixels.
     */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
