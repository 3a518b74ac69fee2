/*
 * Shows the signed-in user's asset summary: a header with totals and yesterday's profit, a
 * six-slice pie chart of holdings with a legend row per slice, and a two-column grid of product
 * tiles that can be dragged into a new order. onResume, bus message 100028 and pull-to-refresh
 * each make the presenter request the assets. requestHttpSuccess then edits the tile list, redraws
 * the header and chart, and caches the response. The tile list mBottomMenuList is shared by the
 * adapter, the drag helper and the tile click handler, and it is saved through AssetsMenuManager
 * when the screen pauses. Scrolling fades and shrinks the chart and can snap the scroll view to a
 * resting offset. Recharge and withdraw first fetch the user's info to choose the next screen.
 */
package com.belrarel.client.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.view.AssetsNewView;
import com.belrarel.client.adapter.AssetsNewAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.AssetsMenuManager;
import com.belrarel.client.manager.UserAssetsManager;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.AssetsMenu;
import com.belrarel.client.model.EntryColorValues;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.presenter.AssetsNewPresenter;
import com.belrarel.client.presenter.AssetsNewPresenterCompl;
import com.belrarel.client.presenter.RequestPresenter;
import com.belrarel.client.protocol.UserAssetsResponse;
import com.belrarel.client.protocol.UserInfoResponse;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.rxjavaBean.RedCircle;
import com.belrarel.client.view.MyScrollView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AssetsNewActivity extends BaseActivity implements AssetsNewView {


    @Bind(R.id.scrollView)
    MyScrollView mScrollView;
    @Bind(R.id.assets_piechar)
    PieChart mPieChart;//饼图
    @Bind(R.id.assets_lastProfit)
    TextView mTvLastProfit;//昨日收益
    @Bind(R.id.assets_lastProfit_point)
    TextView mTvLastProfitPoint;//昨日收益单位元(计算中)
    @Bind(R.id.assets_avail_account)
    TextView mTvAvailAccount;//可用余额
    @Bind(R.id.assets_redbag)
    TextView mTvRedbag;//红包卷数量
    @Bind(R.id.assets_addInsterest)
    TextView mTvAddInsterest;//加息卷数量
    @Bind(R.id.assets_chart_layout)
    RelativeLayout mChartLayout;//饼图布局
    @Bind(R.id.chartBackLayout)
    View mChartBackLayout;//饼图背景
    @Bind(R.id.chart_current_new_layout)
    View mChartCurrentNewView;//饼图活期
    @Bind(R.id.chart_current_layout)
    View mChartInfoCurrentView;//饼图活期
    @Bind(R.id.chart_plan_layout)
    View mChartInfoPlanView;//饼图计划
    @Bind(R.id.chart_yuetou_layout)
    View mChartInfoYuetouView;//饼图月投
    @Bind(R.id.chart_loan_layout)
    View mChartInfoLoanView;//饼图债权
    @Bind(R.id.chart_other_layout)
    View mChartInfoOtherView;//饼图其他
    @Bind(R.id.assets_chart_current_new_num)
    TextView mChartInfoCurrentNewTv;//活期
    @Bind(R.id.assets_chart_current_num)
    TextView mChartInfoCurrentTv;//活期
    @Bind(R.id.assets_chart_plan_num)
    TextView mChartInfoPlanTv;//计划
    @Bind(R.id.assets_chart_yuetou_num)
    TextView mChartInfoYuetouTv;//月投
    @Bind(R.id.assets_chart_loan_num)
    TextView mChartInfoLoanTv;//债权
    @Bind(R.id.assets_chart_other_num)
    TextView mChartInfoOtherTv;//其他
    @Bind(R.id.plan_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.assetsGridView)
    RecyclerView mRecyclerView;

    /**
     * Renders mBottomMenuList as grid tiles. It receives that list object through setData in
     * initHeaderAssetsData and is notified after every edit or drag.
     */
    private AssetsNewAdapter mAdapter;
    private AssetsMenuManager mMenuManager;
    private UserAssetsManager mUserAssetsManager;
    private UserInfoManager mUserInfoManager;
    /**
     * Starts as an empty UserAssets from onCreate and is replaced in initHeaderAssetsData. Because
     * it is never null, onClick and the withdraw path can read it before any response has arrived.
     */
    private UserAssets mUserAssets;
    private View mNewsHeaderView;//紧急公告头部
    private View mNormalHeaderView;//普通头部
    private TextView mTvTotalAccount;//总资产
    private TextView mTotalProfit;//总收益
    /**
     * Image URL from the latest response. It is still null during initMenu, when the header first
     * renders from the cached record.
     */
    private String mNewsImgUrl;
    private ImageView mNewsTopImg;

    /**
     * Copy-on-write list of grid tiles: every edit copies the backing array. An iteration already
     * under way, such as the save started in onPause on an io thread, keeps reading the snapshot
     * it began with while the UI thread changes the list.
     */
    private CopyOnWriteArrayList<AssetsMenu> mBottomMenuList = new CopyOnWriteArrayList<>();

    /**
     * requestPresenter and assetsNewPresenter are two separate AssetsNewPresenterCompl instances.
     * The first is used only to request assets, the second only to open a screen for a tile type.
     */
    private RequestPresenter requestPresenter;
    private AssetsNewPresenter assetsNewPresenter;

    /**
     * Holds the save started in onPause so that onDestroy can cancel it if it is still running.
     */
    Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assets_new);
        // Binding has to come before the calls below, since initMenu already writes to the bound
        // header TextViews through initHeaderAssetsData.
        ButterKnife.bind(this);
        AppStatisticsUtil.onEvent(this, "30002");
        mMenuManager = new AssetsMenuManager(mContext);
        mUserAssetsManager = new UserAssetsManager(this);
        mUserInfoManager = new UserInfoManager(this);
        mUserAssets = new UserAssets();
        // The adapter must exist before initMenu, which passes it the cached assets and the tile
        // list.
        mAdapter = new AssetsNewAdapter(this);
        requestPresenter = new AssetsNewPresenterCompl(this, this);
        assetsNewPresenter = new AssetsNewPresenterCompl(this, this);
        // initMenu renders cached data before bindViews sets up the chart and grid. Fresh data
        // only follows from the refresh in onResume.
        initMenu();
        bindViews();

        initRxJava();
        // Both message codes share one callback: 100028 refreshes and 100034 scrolls to the top.
        regMsg(100028, msgCallback);
        regMsg(100034, msgCallback);


        setIsVisibleOfRedPoinit();
    }

    /**
     * Reads the stored unread red-bag and coupon state on an io thread and falls back to an empty
     * RedCircle when none is stored. The result is applied to the two tab badges on the main
     * thread, because setPointVisible touches views.
     */
    public void setIsVisibleOfRedPoinit() {
        Observable observable = Observable.create(new Observable.OnSubscribe<RedCircle>() {
            @Override
            public void call(Subscriber<? super RedCircle> subscriber) {
                RedCircle redCircle = AppData.unReadConponsAndRed.get();
                if (redCircle == null) redCircle = new RedCircle();
                subscriber.onNext(redCircle);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RedCircle>() {
                    @Override
                    public void call(RedCircle redCircle) {
                        setPointVisible(redCircle.isVisible(),redCircle.getRedbagIds().size(),redCircle.getInterestIds().size());
                    }
                });
    }

    /*------------------rxbus接收前面界面红点消失消息开始------------------*/
    Subscription mRxSubscription;
    /**
     * Listens to every RxBus event but reacts only to RedCircle ones, updating the badges the same
     * way as the startup read. The subscription is kept so onDestroy can release it.
     */
    private void initRxJava(){
        mRxSubscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RedCircle) {
                            XLog.d("-----资产是否显示红点");
                            RedCircle redCircle = (RedCircle) event;
                            setPointVisible(redCircle.isVisible(),redCircle.getRedbagIds().size(),redCircle.getInterestIds().size());
                        }
                    }
                });
    }
    /**
     * Each badge is shown when its id list has at least one entry and set to GONE otherwise. For
     * example, 2 red-bag ids and 0 interest ids show only the red-bag badge.
     */
    public void setPointVisible(boolean isVisible,int redSize,int counponSize){
        if (redSize>0) {
            findViewById(R.id.tabCircleRedBagIcon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tabCircleRedBagIcon).setVisibility(View.GONE);
        }

        if (counponSize>0) {
            findViewById(R.id.tabCircleCouponIcon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tabCircleCouponIcon).setVisibility(View.GONE);
        }

    }
    /*----------------------------结束-------------------------------*/

    /**
     * 监听到信息
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100028:
                    refresh();
                    break;
                case 100034:
                    // ScrollView clamps a negative target to the top, so this scrolls fully up
                    // from any current offset.
                    if (mScrollView != null)
                        mScrollView.scrollTo(0, -10000);
                    break;
            }
            // Returning false reports the message as not consumed by this callback.
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so the assets are
        // reloaded each time the screen becomes visible.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the current tile order, including any drag reordering, on an io thread so the
        // write does not run on the UI thread during pause.
        subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (subscription != null && subscription.isUnsubscribed()) {
                    return;
                }
                mMenuManager.saveAssetsMenuList(mBottomMenuList);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
    }
    @Override
    public void refresh() {
        super.refresh();
        XLog.i("============", "refersh");
        // The presenter's results come back through the AssetsNewView overrides further down:
        // requestHttpSuccess, requestHttpailure and the two refresh-indicator methods.
        requestPresenter.requestHttp();
    }

    /**
     * On first use (no saved list, or an empty one) this seeds tiles of types 1 to 10, each with a
     * count equal to its type, and saves them; otherwise it copies the saved order.
     * maxCountForProductNumber is a field initialiser, so it already holds 10 when onCreate
     * reaches this.
     */
    private void initMenu(){
        XLog.i("============", "initMenu");
        mBottomMenuList.clear();
        if (mMenuManager.getList() == null || mMenuManager.getList().size() == 0) {
            for (int j = 1; j <= maxCountForProductNumber; j++) {
                AssetsMenu item = new AssetsMenu();
                item.setType(j);
                item.setCount(j);
                mBottomMenuList.add(item);
            }
            mMenuManager.saveAssetsMenuList(mBottomMenuList);
        } else {
            mBottomMenuList.addAll(mMenuManager.getList());
        }
        // Renders the header from the record cached for the current user. Nothing is rendered when
        // no record exists yet.
        initHeaderAssetsData(mUserAssetsManager.getUserItem(AppData.getUserId()));

    }

    @Override
    protected void bindViews() {
        // The activity itself is the click listener, and onClick dispatches on these ids. The two
        // ids inside the normal header are registered later, when that stub is inflated.
        findViewById(R.id.assets_recharge).setOnClickListener(this);
        findViewById(R.id.rechargeIcon).setOnClickListener(this);
        findViewById(R.id.rechargeTv).setOnClickListener(this);
        findViewById(R.id.assets_withdraw).setOnClickListener(this);
        findViewById(R.id.assets_lastProfit_layout).setOnClickListener(this);
        findViewById(R.id.assets_total_account_layout).setOnClickListener(this);
        findViewById(R.id.assets_redbag_layout_left).setOnClickListener(this);
        findViewById(R.id.assets_redbag_layout_right).setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks the presenter directly rather than going through refresh().
                requestPresenter.requestHttp();
            }
        });

        setScrollViewListener(mScrollView);
        initChartView();
        initRecyclerView();
        recyclerViewListener();
    }

    private void initRecyclerView() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Two columns; editMenuExtra keeps the tile count even so that every row is full.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        // The cast requires the grid's parent to be a LinearLayout. Width and height are both set
        // to the screen width, giving a square grid area.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        param.width = Util.getScreenWidth(mContext);
        param.height = Util.getScreenWidth(mContext);

        mRecyclerView.setLayoutParams(param);
        mRecyclerView.setFocusable(false);

        setRecyclerViewTouchListener();

        mAdapter.setOnItemClickListener(new AssetsNewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index straight into mBottomMenuList, so the adapter must show the list
                // in the same order. onMove keeps the two in step during drags.
                AssetsMenu item = mBottomMenuList.get(position);
                onclickListener((int) item.getType());
            }
        });

    }


    /**
     * Scroll changes drive the chart fade. When the finger lifts, an offset strictly between 90dp
     * and 190dp snaps to 190dp, an offset below 90dp returns to 0, and exactly 90dp or 190dp and
     * above stays put. For example, at 3px per dp, lifting at 400px (about 133dp) snaps to 570px.
     */
    private void setScrollViewListener(final ScrollView scrollView) {
        mScrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {

                changeChartViewStatus();

            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouchEvent = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (scrollView.getScrollY() > Util.dip2px(mContext, 90) && scrollView.getScrollY() < Util.dip2px(mContext, 190)) {
                            // The smooth scroll is posted, so it starts only after this touch
                            // event has been handled.
                            ThreadUtil.getUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollTo(0, Util.dip2px(mContext, 190));
                                }
                            });
                        } else if (scrollView.getScrollY() < Util.dip2px(mContext, 90)) {
                            ThreadUtil.getUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollTo(0, 0);
                                }
                            });
                        }
                        // Only ACTION_UP is forwarded here. For every other action the listener
                        // returns false, and the scroll view handles the event itself.
                        onTouchEvent = scrollView.onTouchEvent(event);
                        break;
                }
                return onTouchEvent;
            }
        });
    }

    /**
     * Applies the same snap rule as setScrollViewListener when a finger lifts over the grid. It
     * always returns false, so the grid's own touch handling, including tile dragging, still runs.
     */
    private void setRecyclerViewTouchListener() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mScrollView.getScrollY() > Util.dip2px(mContext, 90) && mScrollView.getScrollY() < Util.dip2px(mContext, 190)) {
                            ThreadUtil.getUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.smoothScrollTo(0, Util.dip2px(mContext, 190));
                                }
                            });
                        } else if (mScrollView.getScrollY() < Util.dip2px(mContext, 90)) {
                            ThreadUtil.getUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.smoothScrollTo(0, 0);
                                }
                            });
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void initChartView() {
        mPieChart.setDescription("");//数据描述
        Legend l = mPieChart.getLegend();//图例
        l.setEnabled(false);
        // Both radii are percentages of the chart radius, which leaves a translucent ring from 45%
        // to 50% around the hole.
        mPieChart.setHoleRadius(45f);
        mPieChart.setTransparentCircleRadius(50f);
        mPieChart.setFocusableInTouchMode(false);
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                AppStatisticsUtil.onEvent(mContext, "40168");
                // Entry x-indices 0 to 5 become positions 1 to 6, the numbering used by
                // startSelectedAnimation. For example, tapping the plan slice (index 1) gives 2.
                currentPos = entry.getXIndex() + 1;
                startSelectedAnimation();
            }

            @Override
            public void onNothingSelected() {
                // -1 matches no legend row, so the animation only ends the highlight of the
                // previously selected row.
                currentPos = -1;
                startSelectedAnimation();

            }
        });

    }

    /**
     * Fades the chart as the page scrolls: alpha is 1 at the top and reaches 0 after 120dp, so a
     * 60dp scroll gives 0.5. Past 120dp the alpha would be negative, so the pie is hidden and the
     * layout alpha is pinned to 0. The scale shrinks far more slowly, reaching 0.9 at 100dp. It is
     * only applied while positive and while the chart layout is visible.
     */
    private void changeChartViewStatus() {
        float alpha = 1.0f - (float) mScrollView.getScrollY() / (float) Util.dip2px(mContext, 120);//120dp
        if (alpha >= 0 && mChartLayout.getVisibility() == View.VISIBLE) {
            mPieChart.setVisibility(View.VISIBLE);
            mChartLayout.setAlpha(alpha);
        } else {
            mPieChart.setVisibility(View.INVISIBLE);
            mChartLayout.setAlpha(0);
        }
        float scale = 1.0f - (float) mScrollView.getScrollY() / (float) Util.dip2px(mContext, 1000);//1000dp
        if (scale > 0 && mChartLayout.getVisibility() == View.VISIBLE) {
            mChartLayout.setScaleX(scale);
            mChartLayout.setScaleY(scale);
        }
    }


    /**
     * Updates the cached record for the current user in place, or starts a new one, copying only
     * the listed fields from the response. Any other stored fields are kept. The record is saved
     * under the same user id, and initMenu reads it on the next launch.
     */
    private void insertUserAssetsDB(UserAssets userAssets) {
        UserAssets u = mUserAssetsManager.getUserItem(AppData.getUserId());
        if (u == null) {
            u = new UserAssets();
        }
        u.setTotalAssets(userAssets.getTotalAssets());//总资产
        u.setLastProfit(userAssets.getLastProfit());//昨日收益
        u.setLastProfitStatus(userAssets.getLastProfitStatus());//1：显示金额 0：正在计算
        u.setAvailable(userAssets.getAvailable());//可用余额
        u.setTotalProfit(userAssets.getTotalProfit());//总收益
        u.setOrderTotal(userAssets.getOrderTotal());//订单数
        u.setRegularTotal(userAssets.getRegularTotal());//月投数
        u.setIsNewRedBag(userAssets.getIsNewRedBag());//是否有新红包 1：是
        u.setActivityTitle(userAssets.getActivityTitle());//紧急公告标题
        u.setActivityUrl(userAssets.getActivityUrl());//紧急公告跳转地址
        u.setShareContent(userAssets.getShareContent());//分享内容
        u.setShareIcon(userAssets.getShareIcon());//分享二维码
        u.setNewInvestor(userAssets.getNewInvestor());//是否新手  1：新手
        u.setPlanMsg(userAssets.getPlanMsg());//所有天天盈的结算标志
        u.setHourMsg(userAssets.getHourMsg());//所有活期宝结算标志
        u.setRedBagAllTotal(userAssets.getRedBagAllTotal());//所有红包总额
        mUserAssetsManager.saveUser(u, AppData.getUserId());

    }

    private void initHeaderData(UserAssetsResponse resp) {

        // Must be stored before initHeaderAssetsData runs, since that method loads this URL into
        // the new-investor header image.
        mNewsImgUrl = resp.topImgUrl;
        initHeaderAssetsData(resp.userAssets);

        mTvRedbag.setText(Util.formatNumb(resp.redBagAmount));//未使用代金券总金额
        // The interest-coupon count is shown as a raw number, while the red-bag amount goes
        // through Util.formatNumb.
        mTvAddInsterest.setText(resp.addInterestNum + "");//加息券数量


        // The chart and its background are hidden only when all six of current, plan, regular,
        // loan, other and demand assets are exactly 0.
        if (resp.currentAssets == 0 && resp.planAssets == 0 && resp.regularAssets == 0 && resp.loanAssets == 0 && resp.otherAssets == 0 && resp.demandAssets == 0) {
            mChartLayout.setVisibility(View.GONE);
            mChartBackLayout.setVisibility(View.GONE);
        } else {
            mChartLayout.setVisibility(View.VISIBLE);
            mChartBackLayout.setVisibility(View.VISIBLE);
            // generatePieData also fills the legend amounts, so those amounts update only when the
            // chart is shown.
            PieData mPieData = generatePieData(resp);
            mPieChart.setData(mPieData);
            mPieChart.invalidate();
        }

    }


    /**
     * Brings the tiles in line with the response, then saves and redraws. Trace from the default
     * ten tiles: currentAssets 0 removes type 2, leaving 9. Positive regularAssets keeps the
     * existing type 4. The odd count makes editMenuExtra remove type 10, leaving 8 tiles in four
     * full rows.
     */
    private void setProDuctCount(UserAssetsResponse resp) {
        editMenu(resp.currentAssets, mBottomMenuList, 2, 1);
        editMenu(resp.regularAssets, mBottomMenuList, 4, 3);
        editMenuExtra(mBottomMenuList, 10);
        mMenuManager.saveAssetsMenuList(mBottomMenuList);
        mAdapter.notifyDataSetChanged();
    }


    private int maxCountForProductNumber = 10;

    /**
     * Adds or removes one tile by whether the amount is positive. A positive amount with no tile
     * of this type inserts a new one at index, built with the type for both constructor arguments.
     * An amount of zero or less removes the first tile of this type. A repeated call with the same
     * amount changes nothing. index must not exceed the list size, or add throws
     * IndexOutOfBoundsException.
     */
    public int editMenu(double assets, List<AssetsMenu> mBottomMenuList, int type, int index) {
        boolean isHaveProduct = false;
        if (assets > 0) {
            for (int i = 0; i < mBottomMenuList.size(); i++) {
                if (mBottomMenuList.get(i).getType() == type) {
                    isHaveProduct = true;
                    break;
                }
            }
            if (!isHaveProduct) {
                mBottomMenuList.add(index, new AssetsMenu(type, type));
            }

        } else {
            for (int i = 0; i < mBottomMenuList.size(); i++) {
                if (mBottomMenuList.get(i).getType() == type) {
                    mBottomMenuList.remove(i);
                    break;
                }
            }
        }
        return mBottomMenuList.size();
    }

    /**
     * Keeps the tile count even for the two-column grid. When the count is odd, the tile of the
     * given type is removed if present and appended at the end if not; even counts are left alone.
     * For example, 9 tiles including type 10 become 8, and 9 tiles without it become 10.
     */
    public int editMenuExtra(List<AssetsMenu> mBottomMenuList, int type) {
        boolean isHaveProduct = false;
        int indexCurrent = 0;
        if (mBottomMenuList.size() % 2 != 0) {
            for (int i = 0; i < mBottomMenuList.size(); i++) {
                if (mBottomMenuList.get(i).getType() == type) {
                    isHaveProduct = true;
                    indexCurrent = i;
                    break;
                }
            }
            if (isHaveProduct) {
                mBottomMenuList.remove(indexCurrent);
            } else {
                mBottomMenuList.add(mBottomMenuList.size(), new AssetsMenu(type, type));
            }

        }
        return mBottomMenuList.size();
    }


    protected void initHeaderAssetsData(UserAssets user) {

        // A null user, as on a first launch with nothing cached, leaves the header and grid
        // untouched.
        if (user == null || mBottomMenuList == null) {
            return;
        }

        /**
         * 1：新手
         */
        if (user.getNewInvestor() == 1) {
            /**
             * 紧急公告头文件显示
             */
            setNewsHeaderVISIBLE();
            setViewImage(mNewsTopImg, mNewsImgUrl, NoRes.class);
        } else {
            /**
             * 普通头文件显示
             */
            setNormalHeaderVISIBLE();
            // These two TextViews exist only after the normal header stub has been inflated, which
            // is why they are filled only in this branch.
            mTvTotalAccount.setText(Util.formatNumb(user.getTotalAssets()));
            mTotalProfit.setText(Util.formatNumb(user.getTotalProfit()));
        }

        /**
         * 首页标题昨日收益 && 可用余额
         */
        mTvLastProfit.setText(user.getLastProfitStatus() == 1 ? Util.formatNumb(user.getLastProfit()) : "");
        // The profit text above and the unit label below both follow getLastProfitStatus. A status
        // of 1 shows the amount with its unit; any other value blanks the amount and shows the
        // calculating label.
        mTvAvailAccount.setText(Util.formatNumb(user.getAvailable()));
        mTvLastProfitPoint.setText(user.getLastProfitStatus() == 1 ? "元" : "计算中");

        mUserAssets = user;
        // The adapter gets the same list object, not a copy, so later in-place edits appear after
        // a notify call.
        mAdapter.setData(user, mBottomMenuList);
    }


    //普通头布局
    private void setNormalHeaderVISIBLE() {
        // A ViewStub can be inflated only once, so the header is inflated on first use and kept in
        // mNormalHeaderView. Its click listeners and the two TextViews inside it are looked up
        // only at that point. The news header is hidden if it exists.
        if (mNormalHeaderView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.assets_normal_header);
            mNormalHeaderView = stub.inflate();
            findViewById(R.id.assets_total_beneficial_layout).setOnClickListener(this);
            findViewById(R.id.assets_avail_layout).setOnClickListener(this);
            mTvTotalAccount = (TextView) findViewById(R.id.assets_total_account);//总资产
            mTotalProfit = (TextView) findViewById(R.id.assets_total_profit);//总收益
        }
        if (mNewsHeaderView != null) {
            mNewsHeaderView.setVisibility(View.GONE);
        }
        mNormalHeaderView.setVisibility(View.VISIBLE);
    }

    //紧急公告VIEW
    private void setNewsHeaderVISIBLE() {

        // Inflated on first use like the normal header. mNewsTopImg stays null until this runs,
        // which is why the image is only set after this call.
        if (mNewsHeaderView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.assets_news_header);
            mNewsHeaderView = stub.inflate();
            mNewsTopImg = (ImageView) findViewById(R.id.assets_header_top_img);
        }
        mNewsHeaderView.setVisibility(View.VISIBLE);

        if (mNormalHeaderView != null) {
            mNormalHeaderView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        // Clicks are ignored while a refresh is running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            return;
        }
        int newInvestor = mUserAssets.getNewInvestor();
        switch (view.getId()) {
            case R.id.assets_total_beneficial_layout:
                /**
                 * 总收益
                 */
                AppStatisticsUtil.onEvent(mContext, "30004");
                AssetsTotalBeneficialActivity.startToActivity(this);
                break;
            case R.id.assets_lastProfit_layout:
                AppStatisticsUtil.onEvent(mContext, newInvestor == 1 ? "30003" : "30009");
                /**
                 * 每日收益收益界面
                 */
                AssetsDailyBeneficialActivity.startToActivity(this, mTvLastProfit.getText().toString().trim());

                break;
            case R.id.assets_total_account_layout:
                AppStatisticsUtil.onEvent(mContext, "40166");
                // A new investor triggers message 100032 instead of the total-assets screen, and
                // the method returns early.
                if (mUserAssets.getNewInvestor() == 1) {
                    ThreadUtil.sendMessage(100032, 1);
                    return;
                }
                /**
                 * 资产界面
                 */
                AssetsTotalAmountActivity.startToActivity(this);
                break;
            case R.id.assets_avail_layout:
                AppStatisticsUtil.onEvent(mContext, "40170");
                /**
                 * 可用余额界面
                 */
                AssetsAvailableActivity.startToActivity(this);
                break;
            case R.id.assets_recharge:
            case R.id.rechargeIcon:
            case R.id.rechargeTv:
                // All three recharge views take the same path, with type 1.
                MaiDianHelper.M_030001(AssetsNewActivity.this);
                checkRechargeOrWithdrawlRequirement(1);
                break;
            case R.id.assets_withdraw:
                checkRechargeOrWithdrawlRequirement(2);
                break;
            case R.id.assets_redbag_layout_left:
                MaiDianHelper.M_030001(AssetsNewActivity.this, "点击资产格子", "10");
                // A login status of -1 sends the user to log in first. Otherwise the reward screen
                // opens on tab 0 here and on tab 1 for the right-hand cell.
                if (AppData.getLoginStatus() == -1) {
                    Util.startLoginToBack(mContext);
                } else {
                    MyRewardActivity.startToActivity(this, 0);
                }
                break;
            case R.id.assets_redbag_layout_right:
                MaiDianHelper.M_030001(AssetsNewActivity.this, "点击资产格子", "11");
                if (AppData.getLoginStatus() == -1) {
                    Util.startLoginToBack(mContext);
                } else {
                    MyRewardActivity.startToActivity(this, 1);
                }
                break;
        }


    }

    private void onclickListener(int type) {
        // Tile taps are ignored during a refresh, as in onClick; otherwise the tile type decides
        // which screen the presenter opens.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }
        assetsNewPresenter.trunToActivityByProductType(type);
    }

    private void checkRechargeOrWithdrawlRequirement(final int type) {
        // Fetches the user's verification state before deciding where type 1 (recharge) or type 2
        // (withdraw) leads. The progress shown here is closed in both callbacks, and a reply whose
        // msgCode is not 1 does nothing further.
        showProgress(AssetsNewActivity.this);
        ReqParam req = new ReqParam(AssetsNewActivity.this);
        HttpClientUtils.post(AssetsNewActivity.this, "C3000/M3003", req, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgress();
                UserInfoResponse response = new UserInfoResponse(AssetsNewActivity.this);
                response.parse(json);
                if (response.msgCode == 1) {
                    insertUserInfoDB(response.userInfo);
                    turnToActivity(response, type);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                reportNetError(AssetsNewActivity.this);
            }
        });
    }

    /**
     * Recharge opens only when the ID is verified and an ID number is present; otherwise the
     * certification screen opens.
     */
    private void turnToActivity(final UserInfoResponse response, final int type) {
        if (type == 1) {
            if (response.userInfo.getIdVerified() == 1 && !TextUtils.isEmpty(response.userInfo.getIdNo())) {
                RechargeActivity.startAToActivity(this);
            } else {
                AssetsCertificationActivity.startToActivity(this);
            }
        } else if (type == 2) {
            // The statistics call receives two flags: whether the ID is verified and whether a
            // cash password is set, each 1 or 0. That gives four combinations.
            if (response.userInfo.getIdVerified() != 1) {//未实名认证
                if (response.userInfo.getCashPassword() != 1) {//未设提现密码
                    MaiDianHelper.M_030001_val(AssetsNewActivity.this, 0, 0);
                } else {//设了提现密码
                    MaiDianHelper.M_030001_val(AssetsNewActivity.this, 0, 1);
                }
            } else {//实名认证
                if (response.userInfo.getCashPassword() != 1) {
                    MaiDianHelper.M_030001_val(AssetsNewActivity.this, 1, 0);
                } else {
                    MaiDianHelper.M_030001_val(AssetsNewActivity.this, 1, 1);
                }
            }
            if (response.userInfo.getIdVerified() == 1 && response.userInfo.getCashPassword() == 1) {
                // 转到提现界面
                AssetsWithdrawNewActivity.startToActivity(mContext, mUserAssets.getTotalAssets());
            } else {
                // The flag tells the next screen whether the chart is visible. Per initHeaderData,
                // that means at least one of the six asset amounts in the last response was
                // non-zero.
                AssetsCheckBuildInfoActivity.startToActivity(mContext, mChartLayout.getVisibility() == View.VISIBLE ? true
                        : false, mUserAssets.getTotalAssets());
            }
        }
    }


    /**
     * 插入用户信息
     */
    private void insertUserInfoDB(UserInfo userInfo) {
        // Updates only the mobile, verification, cash-password and real-name fields of the cached
        // user record, creating the record if it is missing.
        UserInfo u = mUserInfoManager.getUserItem(AppData.getUserId());
        if (u == null) {
            u = new UserInfo();
        }

        u.setMobile(userInfo.getMobile());
        u.setIdVerified(userInfo.getIdVerified());
        u.setCashPassword(userInfo.getCashPassword());
        u.setRealName(userInfo.getRealName());
        mUserInfoManager.saveUser(u);
        // The two flags are also mirrored into AppData, and the mobile is stored there only after
        // passing through Util.getStarDesc.
        AppData.idVerified.set(userInfo.getIdVerified());
        AppData.cashPassword.set(userInfo.getCashPassword());
        AppData.moBile.set(Util.getStarDesc("" + userInfo.getMobile()));
    }

    /**
     * Builds six slices in a fixed order (current, plan, regular, loan, other, demand) at
     * x-indices 0 to 5, each with its own color. A zero amount still gets an entry. It also writes
     * all six legend amounts, but toggles the visibility of only the current and regular rows.
     */
    protected PieData generatePieData(UserAssetsResponse resp) {
        ArrayList<Entry> entries1 = new ArrayList<Entry>();
        ArrayList<EntryColorValues> xVals = new ArrayList<EntryColorValues>();

        xVals.add(new EntryColorValues("", Color.rgb(58, 226, 156)));
        entries1.add(new Entry((float) resp.currentAssets, 0));

        xVals.add(new EntryColorValues("", Color.rgb(151, 236, 255)));
        entries1.add(new Entry((float) resp.planAssets, 1));

        xVals.add(new EntryColorValues("", Color.rgb(94, 208, 251)));
        entries1.add(new Entry((float) resp.regularAssets, 2));

        xVals.add(new EntryColorValues("", Color.rgb(255, 203, 22)));
        entries1.add(new Entry((float) resp.loanAssets, 3));

        xVals.add(new EntryColorValues("", Color.rgb(255, 92, 88)));
        entries1.add(new Entry((float) resp.otherAssets, 4));

        xVals.add(new EntryColorValues("", Color.rgb(255, 140, 101)));
        entries1.add(new Entry((float) resp.demandAssets, 5));


        mChartInfoCurrentTv.setText(Util.formatNumb(resp.currentAssets));
        mChartInfoPlanTv.setText(Util.formatNumb(resp.planAssets));
        mChartInfoYuetouTv.setText(Util.formatNumb(resp.regularAssets));
        mChartInfoLoanTv.setText(Util.formatNumb(resp.loanAssets));
        mChartInfoOtherTv.setText(Util.formatNumb(resp.otherAssets));
        mChartInfoCurrentNewTv.setText(Util.formatNumb(resp.demandAssets));
        if (resp.currentAssets > 0) {
            mChartInfoCurrentView.setVisibility(View.VISIBLE);
        } else {
            mChartInfoCurrentView.setVisibility(View.GONE);
        }
        if (resp.regularAssets > 0) {
            mChartInfoYuetouView.setVisibility(View.VISIBLE);
        } else {
            mChartInfoYuetouView.setVisibility(View.GONE);
        }

        // Labels and colors are copied out in list order, so colors[j] belongs to the entry with
        // x-index j.
        String[] labels = new String[xVals.size()];
        int[] colors = new int[xVals.size()];
        for (int j = 0; j < xVals.size(); j++) {
            labels[j] = xVals.get(j).getLabel();
            colors[j] = xVals.get(j).getColorValue();
        }

        PieDataSet ds1 = new PieDataSet(entries1, "");
        ds1.setColors(colors);
        // Hides the numbers on the slices; the amounts appear only in the legend rows.
        ds1.setDrawValues(false);
        PieData d = new PieData(labels, ds1);

        return d;
    }


    /**
     * lastPos is the legend row currently highlighted, 1 to 6, or -1 for none. currentPos is the
     * row just chosen on the chart.
     */
    private int lastPos = -1;
    private int currentPos = -1;

    /**
     * Ends the highlight on the previous row and starts it on the new one. Trace: moving from row
     * 1 to row 2, the first block is skipped, row 1 is ended and lastPos reset, then row 2 starts,
     * and lastPos becomes 2. Choosing the same row again skips the start but still ends it. The
     * final assignment then stores the current value.
     */
    private void startSelectedAnimation() {
        if (currentPos == 1 && lastPos != 1) {
            startLayoutAnim(mChartInfoCurrentView);
            mChartInfoCurrentTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 1) {
            endLayoutAnim(mChartInfoCurrentView);
            mChartInfoCurrentTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }

        if (currentPos == 2 && lastPos != 2) {
            startLayoutAnim(mChartInfoPlanView);
            mChartInfoPlanTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 2) {
            endLayoutAnim(mChartInfoPlanView);
            mChartInfoPlanTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }

        if (currentPos == 3 && lastPos != 3) {
            startLayoutAnim(mChartInfoYuetouView);
            mChartInfoYuetouTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 3) {
            endLayoutAnim(mChartInfoYuetouView);
            mChartInfoYuetouTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }

        if (currentPos == 4 && lastPos != 4) {
            startLayoutAnim(mChartInfoLoanView);
            mChartInfoLoanTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 4) {
            endLayoutAnim(mChartInfoLoanView);
            mChartInfoLoanTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }

        if (currentPos == 5 && lastPos != 5) {
            startLayoutAnim(mChartInfoOtherView);
            mChartInfoOtherTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 5) {
            endLayoutAnim(mChartInfoOtherView);
            mChartInfoOtherTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }

        if (currentPos == 6 && lastPos != 6) {
            startLayoutAnim(mChartCurrentNewView);
            mChartInfoCurrentNewTv.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        }
        if (lastPos == 6) {
            endLayoutAnim(mChartCurrentNewView);
            mChartInfoCurrentNewTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            lastPos = -1;
        }
        lastPos = currentPos;
    }


    /**
     * Slides a row left: over 300 ms its left margin falls from 15dp to 0, so halfway through it
     * is 7.5dp. The cast needs the row's parent to be a LinearLayout, and the other three margins
     * are set to 0.
     */
    private void startLayoutAnim(final View view) {
        ValueAnimator startAnim = ValueAnimator.ofFloat(0, 1);
        startAnim.setDuration(300);
        startAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

                params
                        .setMargins((int) (Util.dip2px(mContext, 15) - Util.dip2px(mContext, 15) * currentValue), 0, 0, 0);
                view.setLayoutParams(params);
            }
        });
        startAnim.start();
    }

    /**
     * The reverse of startLayoutAnim: the left margin grows from 0 back to 15dp over 300 ms.
     */
    private void endLayoutAnim(final View view) {
        ValueAnimator enAnim = ValueAnimator.ofFloat(0, 1);
        enAnim.setDuration(300);
        enAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params
                        .setMargins((int) (Util.dip2px(mContext, 15) * currentValue), 0, 0, 0);
                view.setLayoutParams(params);
            }
        });
        enAnim.start();
    }

    @Override
    public void requestHttpSuccess(UserAssetsResponse resp) {
        // Tiles are edited first, so initHeaderData hands the adapter the updated list. The
        // response is cached last, for initMenu on the next launch. Any msgCode other than 1 only
        // shows the server message.
        if (resp.msgCode == 1) {
            setProDuctCount(resp);
            initHeaderData(resp);
            insertUserAssetsDB(resp.userAssets);
        } else {
            showToast(this, resp.msgDesc);
        }
    }

    @Override
    public void requestHttpailure() {
        reportNetError(this);
    }

    @Override
    public void showRefershLoaning() {
        // Posting to the refresh layout lets the presenter call this from any thread; the change
        // runs on the view's message queue.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void closeRefershLoaning() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public Activity getContext() {
        return mContext;
    }


    /**
     * Enables tile dragging in all four directions, with swiping disabled (no swipe flags). onMove
     * shifts the dragged tile one step at a time through adjacent swaps. Dragging from 0 to 3
     * turns [A, B, C, D] into [B, C, D, A], matching what notifyItemMoved shows. The new order is
     * saved in onPause.
     */
    public void recyclerViewListener() {
        ItemTouchHelper.Callback mCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mBottomMenuList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mBottomMenuList, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }
        };
        ItemTouchHelper itemTouch = new ItemTouchHelper(mCallback);
        itemTouch.attachToRecyclerView(mRecyclerView);
    }

}
