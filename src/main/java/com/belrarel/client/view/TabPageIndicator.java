/*
 * Shows a horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager registers
 * a page-change listener and builds the tabs through notifyDataSetChanged. A tap only moves the
 * pager, and the pager's callback comes back through setCurrentItem, which marks the tab, scrolls
 * it to the centre after layout and asks for a redraw. dispatchDraw then paints the underline
 * under the tab at mSelectedTabIndex, so selection lives in that index and in each tab's selected
 * flag.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrarel.client.R;

/**
 * Row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle. A tap on a tab
 * shows its page, the tab of the shown page is selected (setSelected, for the tab style's
 * selectors) and underlined, and the row scrolls to keep it in view. Tabs take the theme's
 * vpiTabPageIndicatorStyle.
 */
public class TabPageIndicator extends HorizontalScrollView {

    private final LinearLayout mTabLayout;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Index last passed to setCurrentItem; when it has no tab, getChildAt returns null and no
     * underline is drawn.
     */
    private int mSelectedTabIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the visible width, so the weighted zero-width tabs
        // from addTab have room to share.
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(Color.rgb(240, 80, 60));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // Builds the tabs at once, so the pager should already have its adapter; with none the row
        // stays empty.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        // Needs setViewPager first, since mViewPager is used without a check.
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty string, so every page still gets a tab.
            addTab(i, title == null ? "" : title);
        }
        // Reapplies the pager's current page so the new tabs show the right selection and
        // underline.
        setCurrentItem(mViewPager.getCurrentItem());
    }

    private void addTab(final int index, CharSequence text) {
        // Passed as the default style attribute, so the theme's style supplies the tab's
        // background and text colours.
        TextView tab = new TextView(getContext(), null, R.attr.vpiTabPageIndicatorStyle);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12dp in pixels, truncated: at density 2.0 this is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is not set here; it follows through the pager's onPageSelected.
                mViewPager.setCurrentItem(index);
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the row.
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setCurrentItem(int item) {
        mSelectedTabIndex = item;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).setSelected(i == item);
        }
        final View selected = mTabLayout.getChildAt(item);
        if (selected != null) {
            // Posted so the scroll uses positions after the pending layout, e.g. right after
            // notifyDataSetChanged added tabs that have no left edge yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: left 300, width 100, view width 400 gives 300 - 150 = 150;
                    // the scroll view clamps negative or too large targets.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the underline lies over the tabs.
        super.dispatchDraw(canvas);
        View selected = mTabLayout.getChildAt(mSelectedTabIndex);
        if (selected != null) {
            // 2dp thick: at density 3 that is 6 px.
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selected.getLeft(), getHeight() - lineHeight, selected.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
