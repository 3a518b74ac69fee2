package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

/**
 * Stand-in for the handmark PullToRefresh library's base for list views, which can't be had here:
 * passes the adapter and the scroll listener to the list, and is ready for a pull when the list
 * shows its first row from the top (or has no rows).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPull() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        return first == null || first.getTop() >= view.getPaddingTop();
    }
}
