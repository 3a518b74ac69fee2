package com.belrarel.client.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * SwipeRefreshLayout whose scrolling content may sit deeper than its direct child. With
 * setScrollView the pull to refresh starts only when that ScrollView is at its top.
 */
public class GeneralSwipeRefreshLayout extends SwipeRefreshLayout {

    private ScrollView mScrollView;

    public GeneralSwipeRefreshLayout(Context context) {
        super(context);
    }

    public GeneralSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean canChildScrollUp() {
        // Without a scroll view the direct child decides, as in SwipeRefreshLayout.
        if (mScrollView != null) {
            return mScrollView.getScrollY() > 0;
        }
        return super.canChildScrollUp();
    }
}
