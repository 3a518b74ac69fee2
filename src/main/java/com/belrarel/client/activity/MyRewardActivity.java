/*
 * Shows two reward pages, coupons and interest-raising tickets, in a swipeable ViewPager. The
 * pages are the decor views of CouponActivity and MyRewardAddInterestActivity, which a
 * LocalActivityManager runs inside this screen. A two-button RadioGroup and the pager are kept in
 * step: a checked button moves the pager through setCurrentItem, and a selected page checks its
 * button. Each time page 0 or 1 is shown, message 100039 or 100040 goes out through ThreadUtil so
 * the embedded page can load, while messages 100041 to 100044 registered here show or close a
 * progress bar. Listeners added with regMsg are kept in the static localCallback list and removed
 * in onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.utils.Util;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励
 */
public class MyRewardActivity extends BaseActivity {

    /**
     * Created with single set to true; it hosts the embedded page activities, and onCreate and
     * onDestroy pass lifecycle calls on to it.
     */
    private LocalActivityManager manager;// 内嵌Acitity管理

    /**
     * Holds two entries after initViewPager, index 0 the coupon page and index 1 the interest
     * page; tab tags and currentPos use the same indexes.
     */
    private List<View> listViews;// 视图数组
    private ViewPager mMyRewardContainer;// 内容区
    private RadioGroup mMyRewardRadioGroup;// 按钮切换区
    /**
     * 当前选择的是哪个tab
     */
    private int currentPos = 0;

    /**
     * The pos extra picks the opening tab; it should be 0 or 1 because setCurrentItem reads the
     * RadioGroup child at that index.
     */
    public static void startToActivity(Activity context, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        Util.xStartActivityByLeftIn(context, MyRewardActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        manager = new LocalActivityManager(this, true);
        // dispatchCreate must run before manager.startActivity, which initViewPager calls from
        // bindViews below.
        manager.dispatchCreate(savedInstanceState);

        // 100041 and 100043 show the progress bar and 100042 and 100044 close it;
        // MyRewardAddInterestActivity sends 100043 and 100044 around its request.
        regMsg(100041, msgCallback);
        regMsg(100042, msgCallback);
        regMsg(100043, msgCallback);
        regMsg(100044, msgCallback);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, or with a bundle that lacks "pos", the tab stays at 0.
            currentPos = bundle.getInt("pos");
        }

        bindViews();

        // Runs after bindViews because it uses the pager and RadioGroup found there.
        this.setCurrentItem(currentPos);

        // Sends the same load message that onPageSelected sends, for the opening tab: 100039 for
        // coupons, 100040 for interest tickets; any other position sends nothing.
        switch (currentPos) {
            case 0:
                ThreadUtil.sendMessage(100039);
                break;
            case 1:
                ThreadUtil.sendMessage(100040);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login status of -1 sends the user to the login screen and closes this one.
        if (AppData.getLoginStatus() == -1) {
            Util.startLoginToBack(mContext);
            finish();
        }
    }

    @Override
    protected void bindViews() {
        // 初始化viewPager
        this.initViewPager();
        findViewById(R.id.myReward_back).setOnClickListener(this);
        findViewById(R.id.myReward_rules).setOnClickListener(this);

        // listViews was built by initViewPager at the top of this method, so it exists when the
        // adapter below receives it.
        mMyRewardContainer = (ViewPager) findViewById(R.id.myReward_container);

        mMyRewardRadioGroup = (RadioGroup) findViewById(R.id.myReward_RadioGorup);
        RadioButton mMyRewardTabRedBag = (RadioButton) findViewById(R.id.myReward_tab_redBag);
        mMyRewardTabRedBag.setTypeface(MyApplication.getInstance().getTypeface());
        RadioButton mMyRewardTabJuan = (RadioButton) findViewById(R.id.myReward_tab_juan);
        mMyRewardTabJuan.setTypeface(MyApplication.getInstance().getTypeface());

        /*设置适配器*/
        mMyRewardContainer.setAdapter(new MyRewardPagerAdapter(listViews));
        mMyRewardContainer.setCurrentItem(currentPos);
        /*设置缓存页数量*/
        mMyRewardContainer.setOffscreenPageLimit(0);
        /*设置页面切换间隙*/
        mMyRewardContainer.setPageMargin(getResources().getDimensionPixelOffset(
                R.dimen.dimen_10_dip));

        mMyRewardRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Each RadioButton's tag holds its page index as a String; for example "1" parses
                // to 1 and selects the interest page, while a missing or non-numeric tag lands in
                // the catch and is only logged.
                RadioButton rd = (RadioButton) group.findViewById(checkedId);
                try {
                    if (rd.isChecked()) {
                        int select = Integer.parseInt((String) rd.getTag());
                        setCurrentItem(select);
                    }
                } catch (Exception e) {
                    XLog.e(e);
                }

            }
        });

        /*设置ViewPager的滑动监听*/
        mMyRewardContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                XLog.d("MyRewardActivity--onPageScrolled");

            }

            /**
             * 同步选中的tab并请求当前页数据
             * */
            @Override
            public void onPageSelected(int position) {
                // Checking the matching button fires the checked-change listener when its state
                // changes, which calls setCurrentItem and updates the tab backgrounds.
                currentPos = position;
                ((RadioButton) mMyRewardRadioGroup.getChildAt(position))
                        .setChecked(true);

                // Repeats the load message on every selection, so a page reloads its data each
                // time it is shown.
                switch (currentPos) {
                    case 0:
                        ThreadUtil.sendMessage(100039);
                        break;
                    case 1:
                        ThreadUtil.sendMessage(100040);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Each getView call starts the activity under a fixed id, "A" or "B", and takes its decor
        // view as a page.
        listViews = new ArrayList<View>();
        Intent couponsIntent = new Intent(this, CouponActivity.class);
        listViews.add(getView("A", couponsIntent));// 添加优惠券
        Intent interestIntent = new Intent(MyRewardActivity.this, MyRewardAddInterestActivity.class);
        listViews.add(getView("B", interestIntent));// 添加加息券
    }

    /**
     * 设置选中页下标
     */
    private void setCurrentItem(int i) {
        // Passing false moves the pager without the scroll animation.
        mMyRewardContainer.setCurrentItem(i, false);
        ((RadioButton) mMyRewardRadioGroup.getChildAt(i)).setChecked(true);
        // For index 0 the left button gets its _p background and the right its _n; any other index
        // swaps the pair.
        if (0 == i) {
            mMyRewardRadioGroup.getChildAt(0).setBackgroundResource(R.drawable.ticket_menu_left_p);
            mMyRewardRadioGroup.getChildAt(1).setBackgroundResource(R.drawable.ticket_menu_right_n);
        } else {
            mMyRewardRadioGroup.getChildAt(0).setBackgroundResource(R.drawable.ticket_menu_left_n);
            mMyRewardRadioGroup.getChildAt(1).setBackgroundResource(R.drawable.ticket_menu_right_p);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.myReward_back:
                backUpByRightOut();
                break;
            case R.id.myReward_rules:
                // Opens the rule page for the visible tab only when its URL in AppData is
                // non-empty, otherwise the click does nothing; hikeTicketRules is filled by
                // MyRewardAddInterestActivity.initData.
                if(mMyRewardContainer.getCurrentItem() == 0 && !TextUtils.isEmpty(AppData.redRule.get())){
                    BelrarelPublicModel bean = new BelrarelPublicModel();
                    bean.setDetailUrl(AppData.redRule.get());
                    bean.setH5PageType(910);
                    bean.setColumnTitle("红包规则");
                    bean.setTitle("红包规则");
                    H5TransitionActivity.startToActivity(this, bean);
                }else if(mMyRewardContainer.getCurrentItem() == 1 && !TextUtils.isEmpty(AppData.hikeTicketRules.get())){
                    BelrarelPublicModel bean = new BelrarelPublicModel();
                    bean.setDetailUrl(AppData.hikeTicketRules.get());
                    bean.setH5PageType(910);
                    bean.setColumnTitle("加息券规则");
                    bean.setTitle("加息券规则");
                    H5TransitionActivity.startToActivity(this, bean);
                }
                break;
        }

    }

    // 通过Activity返回视图
    private View getView(String id, Intent intent) {
        // manager.startActivity returns the embedded activity's Window, and its decor view becomes
        // the page.
        return manager.startActivity(id, intent).getDecorView();
    }

    /**
     * 内部类，viewpager 的适配器
     */
    public class MyRewardPagerAdapter extends PagerAdapter {

        /**
         * The list built by initViewPager; pages are added to and removed from the pager but never
         * re-created per position.
         */
        private List<View> mListViews;

        private MyRewardPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return null == mListViews ? 0 : mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page key is the view itself, so an identity comparison is enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page view is tagged with its position and inserted at child index 0, then
            // returned as its own page key.
            mListViews.get(position).setTag(position);
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }
    }

    /**
     * Shared by the four progress messages registered in onCreate; it returns false for every
     * message.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100041:
                case 100043:
                    showProgressBarNew(mContext);
                    break;
                case 100042:
                case 100044:
                    closeProgressBar();
                    break;
            }
            return false;
        }
    };

    // 添加消息监听
    protected static List<Pair<Integer, Handler.Callback>> localCallback = new ArrayList<Pair<Integer, Handler.Callback>>();
    /**
     * Adds to the static list, which is shared by every instance of this activity and by
     * MyRewardAddInterestActivity, whose regMsg adds to it too.
     */
    @Override
    protected void regMsg(int msg, Handler.Callback callback) {
        ThreadUtil.addMessageListener(msg, callback);
        // Recording each pair lets onDestroy remove exactly the listeners that were added.
        localCallback.add(new Pair<Integer, Handler.Callback>(msg, callback));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The embedded page activities are destroyed with their host.
        manager.dispatchDestroy(isFinishing());
        // Removes every recorded listener, including those the embedded interest page added, then
        // clears the shared list.
        for(Pair<Integer, Handler.Callback> p : localCallback)
            ThreadUtil.removeMessageListener(p.first, p.second);
        localCallback.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Catches the back key at dispatch, before any focused view in the embedded pages sees it,
        // and leaves with the right-out transition.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            backUpByRightOut();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
