/*
 * Hosts a list of record fragments in a ViewPager, with a RadioGroup of tabs kept in step both
 * ways: checking a tab moves the pager, and selecting a page checks its tab, highlights it and
 * refreshes that page's fragment. Subclasses must fill mListViews and set gainProcess before
 * bindViews runs. When gainProcess is 2 they must also set scrollView first. With gainProcess 2
 * the tabs sit in a horizontal scroll view that jumps to one end or the other as pages change.
 */
package com.belrarel.client.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.fragment.BaseRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 回报交易记录
 */
public class BaseRecordDetailActivity extends BaseActivity {
    protected ViewPager mViewpager;
    protected RadioGroup mRadioGorup;
    protected IHuoBaoRecordTabAdapter adapter;
    /**
     * Fragments in page order. The adapter keeps this same list, and its order must match the
     * order of the RadioGroup's children.
     */
    protected List<Fragment> mListViews = new ArrayList<Fragment>();
    /**
     * Last page seen by the scrolling logic. It is -1 until the first selection and is updated
     * only while gainProcess is 2 and scrollView is set.
     */
    private int prePosition = -1;
    /**
     * Picks the tab group. A value of 2 uses the deposit group inside scrollView, and any other
     * value uses the default group.
     */
    protected int gainProcess=-1;

    @Override
    protected void bindViews() {
        mViewpager = (ViewPager) findViewById(R.id.tab_record_container);
        adapter = new IHuoBaoRecordTabAdapter(getSupportFragmentManager(), this.mListViews);
        mViewpager.setAdapter(adapter);
        // A limit equal to the page count keeps every created fragment alive, so switching tabs
        // does not rebuild them.
        mViewpager.setOffscreenPageLimit(mListViews.size());
        mViewpager.setCurrentItem(0);
        // Only the first page is refreshed up front, and other pages load when selected. This
        // throws if mListViews is empty.
        BaseRecordFragment fragment = (BaseRecordFragment) mListViews.get(0);
        fragment.refreshHttp();
        findViewById(R.id.tab_ihb_record_back).setOnClickListener(this);
        if(gainProcess==2){
            mRadioGorup=(RadioGroup) findViewById(R.id.deposit_record_RadioGorup);
            // For gainProcess 2 the scroll view wrapping the tabs is made visible, not the group
            // itself, so scrollView must already be assigned.
            scrollView.setVisibility(View.VISIBLE);
        }else{
            mRadioGorup = (RadioGroup) findViewById(R.id.ihuobao_record_RadioGorup);
            mRadioGorup.setVisibility(View.VISIBLE);
        }

        ((RadioButton) mRadioGorup.getChildAt(0)).setChecked(true);//设置默认选中
        mRadioGorup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                RadioButton rd = (RadioButton) group.findViewById(checkedId);
                if (rd.isChecked()) {
                    // Each button's tag must be a string holding its page index, so "3" moves to
                    // page 3. Any other tag makes parseInt throw.
                    int select = Integer.parseInt((String) rd.getTag());
                    mViewpager.setCurrentItem(select);
                }
            }
        });
        mViewpager.setOnPageChangeListener(new MyOnPagerChangeListener2());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    public class IHuoBaoRecordTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> mListViews;

        public IHuoBaoRecordTabAdapter(FragmentManager fm, List<Fragment> mListViews) {
            super(fm);
            this.mListViews = mListViews;
        }

        @Override
        public Fragment getItem(int position) {
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }
    }

    public class MyOnPagerChangeListener2 implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ((RadioButton) mRadioGorup.getChildAt(position)).setChecked(true);
            for (int i = 0; i < mRadioGorup.getChildCount(); i++) {
                if (position == i) {
                    mRadioGorup.getChildAt(i).setBackgroundResource(R.drawable.record_btn);
                } else {
                    // Resource 0 clears the background, so only the selected tab keeps the
                    // highlight.
                    mRadioGorup.getChildAt(i).setBackgroundResource(0);
                }
            }
            BaseRecordFragment fragment = (BaseRecordFragment) mListViews.get(position);
            fragment.refreshHttp();
            if(scrollView!=null&&gainProcess==2){
                // Going from page 1 to 3 scrolls to the right end, from 3 to 2 scrolls back to the
                // start, and from 0 to 1 leaves the strip where it is. Adding 3000 past getRight
                // overshoots on purpose, and HorizontalScrollView clamps scrollTo to its range, so
                // the strip lands at its far end.
                if(position>2&&prePosition<=2){
                    scrollView.scrollTo(scrollView.getRight()+3000, 0);
                }else if(position<2&&prePosition>=position){
                    scrollView.scrollTo(0, 0);
                }else if(position==2){
                    if(prePosition>position){
                        scrollView.scrollTo(0, 0);
                    }else{
                        scrollView.scrollTo(scrollView.getRight()+3000, 0);
                    }
                }
                prePosition=position;
            }
        }

    }

    /**
     * Assigned by subclasses. When it is null, the tab strip is never scrolled and prePosition is
     * not updated.
     */
    protected HorizontalScrollView scrollView;
}
