/*
 * Runs a four-page swipeable intro screen and keeps a row of four indicator dots and five
 * decorative stars in step with the pager. onCreate caches the two reference dot sizes and the
 * screen size before bindViews attaches the page listener, because both are read from its
 * callbacks. Each scroll callback compares the pixel offset with the previous one to find the
 * direction, then switchPoint resizes the dots. Drag start and end hide or show the stars and move
 * them to new random spots. Only the last page shows a button, which opens the main activity
 * group.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.JazzyViewPager;
import com.belrarel.client.view.OutlineContainer;
import com.gartario.libs.xutil.XLog;

public class GuideActivity extends BaseActivity {
    private JazzyViewPager mViewPager;

    private int screenWidth;
    private int screenHeight;

    /**
     * Pixel offset from the previous onPageScrolled call; starts at 0 and is the only state used
     * to tell the scroll direction.
     */
    int oldOffSetPixl;
    private ImageView mStar1;
    private ImageView mStar2;
    private ImageView mStar3;
    private ImageView mStar4;
    private ImageView mStar5;

    private ImageView mPoint1;
    private ImageView mPoint2;
    private ImageView mPoint3;
    private ImageView mPoint4;
    private ImageView mIcon;

    /**
     * Reference sizes for a normal dot and the widened current dot; switchPoint reads their widths
     * but never changes them.
     */
    private LinearLayout.LayoutParams mPointParam;
    private LinearLayout.LayoutParams mBigPointParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Set before bindViews so that switchPoint and randomStarXY find these values when the
        // listener fires.
        mPointParam = getPointLayoutParams();
        mBigPointParam = getBigPointLayoutParams();

        screenWidth = Util.getScreenWidth(this);
        screenHeight = Util.getScreenHeight(this);
        bindViews();
    }

    @Override
    protected void bindViews() {

        mViewPager = (JazzyViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new MainAdapter());
        mViewPager.setPageMargin(10);
        mIcon = (ImageView) findViewById(R.id.guideIcon);

        mStar1 = (ImageView) findViewById(R.id.guidePageStar1);
        mStar2 = (ImageView) findViewById(R.id.guidePageStar2);
        mStar3 = (ImageView) findViewById(R.id.guidePageStar3);
        mStar4 = (ImageView) findViewById(R.id.guidePageStar4);
        mStar5 = (ImageView) findViewById(R.id.guidePageStar5);

        mPoint1 = (ImageView) findViewById(R.id.guidePoint1);
        mPoint2 = (ImageView) findViewById(R.id.guidePoint2);
        mPoint3 = (ImageView) findViewById(R.id.guidePoint3);
        mPoint4 = (ImageView) findViewById(R.id.guidePoint4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                XLog.d("----当前选择的是:" + position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // A growing offset means moving toward the next page; an unchanged offset counts
                // as moving back, which is also what happens when the pager is at rest.
                boolean scrollToRight = positionOffsetPixels - oldOffSetPixl
                        > 0;


                switchPoint(position, scrollToRight, positionOffset);

                oldOffSetPixl = positionOffsetPixels;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Stars hide while the finger is down,
                // and any other state shows them again; both paths give the stars new positions.
                if (state == 1) {
                    //按下状态
                    setStarVisible(false);
                } else {
                    setStarVisible(true);
                }
            }
        });
    }


    /**
     * Sets the dot widths by linear interpolation between the small and big widths. The pager
     * reports the left page of the pair being shown, so when scrolling back the page being left is
     * currentPos + 1 and the target is currentPos. Example with a small width of 3 px and a big
     * width of 15 px, scrolling forward from page 1 at percent 0.25: the middle dot is
     * (int)(0.75*12)+3 = 12 and the next dot is (int)(0.25*12)+3 = 6. At rest on page 0 (offset 0,
     * seen as backward), currentPos is 1 with percent 0, so dot 1 is 15 and dot 2 is 3.
     */
    private void switchPoint(int currentPos, boolean scrollToRight, float percent) {
        if (!scrollToRight) {
            currentPos += 1;
        }

        int nextPos;
        if (scrollToRight) {
            nextPos = currentPos + 1;
        } else {
            nextPos = currentPos - 1;
        }

        //简化变量
        int pointSmallLength = mPointParam.width;
        // New instances are made because their widths are changed below; changing the cached
        // objects would move the reference sizes used for later frames.
        LinearLayout.LayoutParams sideParam = getPointLayoutParams();
        LinearLayout.LayoutParams middleParam = getBigPointLayoutParams();

        middleParam.width = (int) ((scrollToRight ? (1f - percent) : percent) *
                (mBigPointParam.width - pointSmallLength)) + pointSmallLength;
        sideParam.width = (int) ((!scrollToRight ? (1f - percent) : percent) *
                (mBigPointParam.width - pointSmallLength)) + pointSmallLength;


        // Dots that are neither current nor next get the shared small params. If currentPos falls
        // outside 0 to 3, for example 4 after a backward reading on the last page, no branch runs
        // and the dots keep their last sizes.
        if (currentPos == 0) {
            //0,1,2,3
            mPoint1.setLayoutParams(middleParam);
            mPoint2.setLayoutParams(nextPos == 1 ? sideParam : mPointParam);
            mPoint3.setLayoutParams(nextPos == 2 ? sideParam : mPointParam);
            mPoint4.setLayoutParams(nextPos == 3 ? sideParam : mPointParam);
        }
        if (currentPos == 1) {
            //0,1,2,3
            mPoint1.setLayoutParams(nextPos == 0 ? sideParam : mPointParam);
            mPoint2.setLayoutParams(middleParam);
            mPoint3.setLayoutParams(nextPos == 2 ? sideParam : mPointParam);
            mPoint4.setLayoutParams(nextPos == 3 ? sideParam : mPointParam);
        }

        if (currentPos == 2) {
            //0,1,2,3
            mPoint1.setLayoutParams(nextPos == 0 ? sideParam : mPointParam);
            mPoint2.setLayoutParams(nextPos == 1 ? sideParam : mPointParam);
            mPoint3.setLayoutParams(middleParam);
            mPoint4.setLayoutParams(nextPos == 3 ? sideParam : mPointParam);
        }
        if (currentPos == 3) {
            //0,1,2,3

            mPoint1.setLayoutParams(nextPos == 0 ? sideParam : mPointParam);
            mPoint2.setLayoutParams(nextPos == 1 ? sideParam : mPointParam);
            mPoint3.setLayoutParams(nextPos == 2 ? sideParam : mPointParam);
            mPoint4.setLayoutParams(middleParam);
        }
    }

    /**
     * Returns a new wide dot each call: dimen_15_dip wide, dimen_3_dip high, with a dimen_2_dip
     * margin on every side.
     */
    @NonNull
    private LinearLayout.LayoutParams getBigPointLayoutParams() {
        int maginDimen = getResources().getDimensionPixelSize(R.dimen.dimen_2_dip);

        LinearLayout.LayoutParams middleParam = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dimen_15_dip),
                getResources().getDimensionPixelSize(R.dimen.dimen_3_dip));
        middleParam.setMargins(maginDimen, maginDimen, maginDimen, maginDimen);
        return middleParam;
    }

    /**
     * Returns a new square dot each call, dimen_3_dip on each side, with the same margins as the
     * wide dot.
     */
    @NonNull
    private LinearLayout.LayoutParams getPointLayoutParams() {
        int maginDimen = getResources().getDimensionPixelSize(R.dimen.dimen_2_dip);

        LinearLayout.LayoutParams sideParam = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dimen_3_dip),
                getResources().getDimensionPixelSize(R.dimen.dimen_3_dip));
        sideParam.setMargins(maginDimen, maginDimen, maginDimen, maginDimen);
        return sideParam;
    }



    /**
     * Each star gets a new random position on every call, including the call that hides it.
     */
    private void setStarVisible(boolean flag) {
        mStar1.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mStar2.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mStar3.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mStar4.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mStar5.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        randomStarXY(mStar1);
        randomStarXY(mStar2);
        randomStarXY(mStar3);
        randomStarXY(mStar4);
        randomStarXY(mStar5);
    }



    /**
     * Puts the view at a random left margin in [w/8, 5w/8) and a top margin in [h/9, h/9 + h/4). A
     * left margin that falls within the icon's width around the screen centre is pushed out by
     * half the icon width. Example: with w = 1080 and a 200 px icon, the band is 440 to 640, so
     * 500 becomes 400 and 600 becomes 700, while exactly 540 stays. The measured width is 0 until
     * the icon has been laid out.
     */
    private void randomStarXY(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = (int) (screenWidth / 8 + Math.random() * screenWidth / 2);
        int marginTop = (int) (screenHeight / 9 + Math.random() * screenHeight / 4);

        if (marginLeft > screenWidth / 2 - mIcon.getMeasuredWidth() / 2 && marginLeft < screenWidth / 2 + mIcon.getMeasuredWidth() / 2) {

            if (marginLeft < screenWidth / 2) {
                marginLeft -= mIcon.getMeasuredWidth() / 2;
            }
            if (marginLeft > screenWidth / 2) {
                marginLeft += mIcon.getMeasuredWidth() / 2;
            }
        }

        params.setMargins(marginLeft, marginTop, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * Page views are registered with the JazzyViewPager in instantiateItem; destroyItem finds them
     * again by position through that same registry.
     */
    class MainAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page inside an OutlineContainer matches when its first child is the view that
            // instantiateItem returned.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the four dot views and the four cases in switchPoint and
            // instantiateItem.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewPager.findViewFromObject(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added with MATCH_PARENT in both directions.
            View view = LayoutInflater.from(mContext).inflate(R.layout.guidepage_item, null);
            RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.guideMainLayout);
            ImageView mPageIcon = (ImageView) view.findViewById(R.id.guidePageIcon);
            ImageView mBox = (ImageView) view.findViewById(R.id.guidePageBox);
            ImageView mFont = (ImageView) view.findViewById(R.id.guidePageFont);
            TextView button = (TextView) view.findViewById(R.id.guideButton);
            switch (position) {
                case 0:
                    mainLayout.setBackgroundResource(R.drawable.linkpage1_bg);
                    mPageIcon.setImageResource(R.drawable.linkpage1_icon);
                    mBox.setImageResource(R.drawable.icon_box1);
                    mFont.setImageResource(R.drawable.font1);
                    button.setVisibility(View.INVISIBLE);
                    break;
                case 1:

                    mainLayout.setBackgroundResource(R.drawable.linkpage2_bg);
                    mPageIcon.setImageResource(R.drawable.linkpage2_icon);
                    mBox.setImageResource(R.drawable.icon_box2);
                    mFont.setImageResource(R.drawable.font2);
                    button.setVisibility(View.INVISIBLE);
                    break;
                case 2:

                    mainLayout.setBackgroundResource(R.drawable.linkpage3_bg);
                    mPageIcon.setImageResource(R.drawable.linkpage3_icon);
                    mBox.setImageResource(R.drawable.icon_box3);
                    mFont.setImageResource(R.drawable.font3);
                    button.setVisibility(View.INVISIBLE);
                    break;
                case 3:

                    mainLayout.setBackgroundResource(R.drawable.linkpage4_bg);
                    mPageIcon.setImageResource(R.drawable.linkpage4_icon);
                    mBox.setImageResource(R.drawable.icon_box4);
                    mFont.setImageResource(R.drawable.font4);
                    button.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // The click listener is attached only on the last page, the only page where the button
            // is visible. A click logs an analytics event and opens MainActivityGroup.
            if (position == 3) {

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MaiDianHelper.m_050008(getApplicationContext(), "点击引导页4按钮");
                        MainActivityGroup.startToActivity(GuideActivity.this);
                    }
                });
            }
            container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Needed so that destroyItem, which calls findViewFromObject(position), can remove
            // this view later.
            mViewPager.setObjectForPosition(view, position);

            return view;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to the GrowingIO agent; no view is handled here.
        VdsAgent.onClick(this, v);
    }
}
