package com.belrarel.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;

import java.util.List;

/**
 * Paging scroll listener of a record list with a loading footer. When the list stops at its
 * footer, no request is running and the server has more rows, it moves to the next page, shows
 * the footer animation and calls requestHttp. The page is a counter from 0 (the first page); the
 * screens send getmPage() * pageSize as the row offset.
 */
public class BelrarelScrollListener implements AbsListView.OnScrollListener {

    private ListView mListView;
    private ScrollStateIDLEToRequestHttpImi mRequestHttpImi;
    /**
     * Header rows before the data: the footer sits at position listSize + headerCount.
     */
    private int mHeaderCount;
    private OnScrollListener mOnScrollListener;

    private int mPage = 0;
    private int mListSize = 0;
    private boolean mIsRefresh = false;
    private boolean mIsMore = false;

    private View mFooterLayout;
    private ImageView mFooterIcon;
    private TextView mFooterText;
    private AnimationDrawable mFooterAnim;

    public BelrarelScrollListener(ListView listView, ScrollStateIDLEToRequestHttpImi requestHttpImi, int headerCount) {
        this.mListView = listView;
        this.mRequestHttpImi = requestHttpImi;
        this.mHeaderCount = headerCount;
    }

    /**
     * Builds the footer (R.layout.footer_layout) the list must add with addFooterView. It starts
     * hidden and appears once a load more runs or a page has been answered.
     */
    public View initFooterLayout(Context context) {
        mFooterLayout = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
        mFooterIcon = (ImageView) mFooterLayout.findViewById(R.id.footer_icon);
        mFooterIcon.setImageResource(R.drawable.floading);
        // R.drawable.floading must be an animation-list.
        mFooterAnim = (AnimationDrawable) mFooterIcon.getDrawable();
        mFooterText = (TextView) mFooterLayout.findViewById(R.id.footer_text);
        mFooterText.setText(R.string.footer_loading);
        mFooterIcon.setVisibility(View.GONE);
        mFooterText.setVisibility(View.GONE);
        return mFooterLayout;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mIsMore && !mIsRefresh
                && mListView.getLastVisiblePosition() >= mListSize + mHeaderCount) {
            // The page moves on before the request; responseCallBackError steps it back.
            mPage++;
            showFooterLoading();
            mRequestHttpImi.requestHttp();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollListener(firstVisibleItem);
        }
    }

    /**
     * A page arrived. listSize is the number of rows now held, total the server's count: more
     * pages are loaded only while listSize is below total.
     */
    public <T> void responseCallBackSuccess(int listSize, int total, List<T> list) {
        mListSize = listSize;
        mIsMore = listSize < total && list != null && !list.isEmpty();
        if (mFooterText == null) {
            return;
        }
        if (listSize == 0) {
            // An empty list shows the screen's own no-record view, not the footer.
            mFooterText.setVisibility(View.GONE);
        } else {
            int textRes = mIsMore ? R.string.footer_default : R.string.footer_no_more;
            mFooterText.setText(textRes);
            mFooterText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the footer animation once a response arrived.
     */
    public void responseCallBackSuccessFooterViewAnimStop() {
        stopFooterAnim();
    }

    /**
     * A request failed: a load more goes back to the page before it, so the next stop at the
     * footer asks for it again.
     */
    public void responseCallBackError() {
        if (mPage > 0) {
            mPage--;
        }
        stopFooterAnim();
        if (mFooterText != null && mListSize > 0) {
            mFooterText.setText(R.string.footer_default);
            mFooterText.setVisibility(View.VISIBLE);
        }
    }

    private void showFooterLoading() {
        if (mFooterText == null) {
            return;
        }
        mFooterText.setText(R.string.footer_loading);
        mFooterText.setVisibility(View.VISIBLE);
        mFooterIcon.setVisibility(View.VISIBLE);
        mFooterAnim.start();
    }

    private void stopFooterAnim() {
        if (mFooterAnim != null) {
            mFooterAnim.stop();
            mFooterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * True while the first page (page 0) is being asked for or has just been answered.
     */
    public boolean isFirstPageIndex() {
        return mPage == 0;
    }

    public void setListSize(int listSize) {
        this.mListSize = listSize;
    }

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int page) {
        this.mPage = page;
    }

    public boolean ismIsRefresh() {
        return mIsRefresh;
    }

    public void setmIsRefresh(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
    }

    /**
     * The screen asks for a page through requestHttp.
     */
    public interface ScrollStateIDLEToRequestHttpImi {
        void requestHttp();
    }

    /**
     * Reports the first visible position on every scroll, for title bar effects.
     */
    public interface OnScrollListener {
        void onScrollListener(int firstVisibleItem);
    }
}
