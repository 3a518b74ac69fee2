package com.belrarel.client.adapter;

import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps a list adapter so each row slides in from the right the first time it is shown. Rows
 * shown together start one after another, animationDelayMillis apart. Everything else, data
 * change notifications included, goes to the wrapped adapter.
 */
public class SwingRightInAnimationAdapter extends BaseAdapter {

    private static final long ANIMATION_DURATION = 300;

    private final BaseAdapter mDecoratedAdapter;
    private final long mAnimationDelayMillis;
    private ListView mListView;
    /**
     * Highest position animated so far; rows at or below it show without animation.
     */
    private int mLastAnimatedPosition = -1;
    /**
     * When the last scheduled animation starts, so the next one can follow it.
     */
    private long mLastAnimationStart;

    public SwingRightInAnimationAdapter(BaseAdapter baseAdapter, long animationDelayMillis) {
        this.mDecoratedAdapter = baseAdapter;
        this.mAnimationDelayMillis = animationDelayMillis;
    }

    /**
     * The list the rows slide into; its width is the distance they travel.
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mDecoratedAdapter.getView(position, convertView, parent);
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            animateIn(view, parent);
        } else {
            // A recycled row may still be sliding for its earlier position.
            view.animate().cancel();
            view.setTranslationX(0);
        }
        return view;
    }

    private void animateIn(View view, ViewGroup parent) {
        long now = SystemClock.uptimeMillis();
        long start = Math.max(now, mLastAnimationStart + mAnimationDelayMillis);
        mLastAnimationStart = start;
        int distance = mListView != null ? mListView.getWidth() : parent.getWidth();
        view.animate().cancel();
        view.setTranslationX(distance);
        view.animate().translationX(0).setDuration(ANIMATION_DURATION).setStartDelay(start - now).start();
    }

    @Override
    public int getCount() {
        return mDecoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDecoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDecoratedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mDecoratedAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return mDecoratedAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mDecoratedAdapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return mDecoratedAdapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDecoratedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEmpty() {
        return mDecoratedAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list listens to the wrapped adapter, so its notifyDataSetChanged reaches the list.
        mDecoratedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDecoratedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        mDecoratedAdapter.notifyDataSetChanged();
    }
}
