/*
 * A ViewPager that fills the frame shows the banners, and the dot row is added after it so it
 * draws on top at the bottom edge. setImageResources copies the list, rebuilds the adapter and
 * dots, and starts the cycle; after that, startImageCycle and pauseImageCycle turn the timer on
 * and off. The timer is one Runnable posted on a main-thread Handler that re-posts itself after
 * each turn. mCycling records whether it should run, and the page listener stops it during a drag
 * and re-posts it when paging comes to rest.
 */
package com.belrarel.client.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrarel.client.model.BelrarelPublicModel;

import java.util.ArrayList;

/**
 * 首页Banner轮播: one page per banner, with a row of dots at the bottom for the current one.
 * While started it turns to the next banner every CYCLE_DELAY ms (after the last comes the first
 * again) and holds still while the user drags. Images are loaded through the listener's
 * displayImage; a tap on a banner goes to onImageClick.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic turns, and also the wait before the first turn after a start
     * or after a drag ends.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    private final ArrayList<BelrarelPublicModel> mBanners = new ArrayList<BelrarelPublicModel>();
    private ImageCycleViewListener mListener;
    /**
     * True from startImageCycle until pauseImageCycle; the task and the idle callback both check
     * it, so a paused view does not start again after the user drags.
     */
    private boolean mCycling;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With one banner or none, the task stops without re-posting itself; only
            // startImageCycle or setImageResources post it again.
            if (mCycling && mBanners.size() > 1) {
                // Wraps past the end: with 3 banners on item 2, (2 + 1) % 3 gives 0.
                int next = (mViewPager.getCurrentItem() + 1) % mBanners.size();
                // The wrap to item 0 jumps without animation instead of scrolling back across
                // every page.
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotLayout.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotParams.bottomMargin = dp(8);
        addView(mDotLayout, dotParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag holds the cycle; it resumes, with a full delay, once the pages rest.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeCallbacks(mCycleTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && mCycling) {
                    // Removing first keeps a single pending task, so two chains never run side by
                    // side and double the speed.
                    mHandler.removeCallbacks(mCycleTask);
                    mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
                }
            }
        });
    }

    /**
     * Shows these banners from the first one and starts cycling.
     */
    public void setImageResources(ArrayList<BelrarelPublicModel> banners, ImageCycleViewListener listener) {
        mListener = listener;
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        mViewPager.setAdapter(new CycleAdapter());
        mDotLayout.removeAllViews();
        // A single banner gets no dots.
        if (mBanners.size() > 1) {
            for (int i = 0; i < mBanners.size(); i++) {
                View dot = new View(getContext());
                // Each dot is 6 dp square with 3 dp on either side, so dots sit 12 dp apart,
                // centre to centre.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mDotLayout.addView(dot, params);
            }
        }
        // With no dots, for one banner or none, selectDot loops zero times.
        selectDot(0);
        startImageCycle();
    }

    public void startImageCycle() {
        mCycling = true;
        // Removing first keeps repeated start calls from stacking pending tasks.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    public void pauseImageCycle() {
        mCycling = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position outside 0 to count - 1 leaves every dot dim.
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            mDotLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // info and position are fixed per page, so a tap reports the banner that page was
            // built for.
            final BelrarelPublicModel info = mBanners.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(info, position, imageView);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a listener, the page stays empty.
            if (mListener != null) {
                mListener.displayImage(info.getImgUrl(), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, which isViewFromObject compares
            // by identity.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /**
         * Loads imageURL into imageView.
         */
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(BelrarelPublicModel info, int position, View imageView);
    }
}
