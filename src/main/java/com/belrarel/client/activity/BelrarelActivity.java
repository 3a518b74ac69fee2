/*
 * Shows a scrolling product list with a header (flipping announcements, banner carousel, new-user
 * red envelope area, a row of up to three safety icons) and a footer, and refills all of it from
 * one parsed response. On create, a concatenated cache-then-assets Observable is parsed with
 * parseLoc and passed to initData. refresh and pull-to-refresh then post CT1000/MT1009, and a
 * msgCode of 1 runs initData again and saves the JSON through Util.saveFile. initData is the one
 * path that writes columnList, safelyUrl and the header and footer views, and ProductAdapter reads
 * columnList. The inherited mRefresh flag is set by requestHttp and cleared by refreshComplete,
 * and it blocks the activity's onClick and announcement taps while a request is running.
 */
package com.belrarel.client.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelColumnModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.StateControllerMode;
import com.belrarel.client.protocol.BelrarelResponseNew;
import com.belrarel.client.utils.AnnotationRes.InterActionImageRes;
import com.belrarel.client.utils.AnnotationRes.BelrarelBannerRes;
import com.belrarel.client.utils.AnnotationRes.NoResWhite;
import com.belrarel.client.utils.AnnotationRes.ReceiveRedEnvelopeRes;
import com.belrarel.client.utils.AppStatisticsHelperUtil;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.refreshutil.BGARefreshLayout;
import com.belrarel.client.utils.rxjavaBean.BelrarelUpdateBean;
import com.belrarel.client.viewpager.ImageCycleView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新理财界面
 */
public class BelrarelActivity extends BaseActivity
    implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Image that animateForRedEnvelope scales and fades in when message 113 arrives. Its picture
     * is loaded from response.redBagImgUrl in addNoviceExclusive.
     */
    ImageView mImg_redcollar;
    /**
     * Overlay whose drawable is switched between home_btn2 (logged in) and home_btn (logged out)
     * each time addNoviceExclusive runs.
     */
    ImageView mImg_redcollarTop;
    //新客专享布局区域
    RelativeLayout noviceLayout;
    TextView mNewUserRedbagAmount;
    TextView mCondition;
    //理财标题布局
    private BGARefreshLayout          mBGARefreshLayout;
    /**
     * Holds the header, the product rows and the footer. It stays GONE until a load or request
     * succeeds, and it is hidden again when cached data is empty or fails to parse.
     */
    private ListView                  mProductLv;
    private TextView                  mFooterTv;
    private ProductAdapter            productAdapter;
    /**
     * Starts as an empty list, so the adapter reports 0 rows. initData replaces the reference with
     * response.columnList instead of adding to it, which is why notifyDataSetChanged must follow.
     */
    private List<BelrarelColumnModel> columnList;
    /**
     * Set in onCreate and used by addGonggaoLayout to inflate one TextView per announcement.
     */
    private LayoutInflater            mInflater;
    private ViewFlipper mAnnouncementContainer;//循环播放公告的容器
    private LinearLayout mActionLayout;
    private ImageCycleView mImageCycleView;//Banner轮播
    private ImageView mBannerDefaultTv;//Bannerdefault默认图
    private RelativeLayout    mSafeParentLayout;//安全保障布局
    private ImageView         mSafetyBackImage;
    /**
     * Comes from the last response passed to initData and is read only when the footer is clicked.
     * It is null until the first load.
     */
    private String            safelyUrl;//安全建设地址
    /**
     * Kept so that onDestroy can cancel the RxBus subscription. Without that, bus events would
     * keep calling refresh on a destroyed activity.
     */
    private Subscription      mRxSubscription;
    /**
     * One callback is shared by all four registered message ids. Ids 100001, 100002 and 100026 all
     * reload the page, and 113 only plays the envelope animation.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100001://登录成功开启动画
                case 100002://初次定位成功开启动画
                case 100026://退出登录刷新
                    refresh();//更新数据
                    break;
                case 113://抽红包返回
                    startAnimationForRedEnvelope();
                    break;
            }
            // Returns false for every id, so under the Handler.Callback contract the message is
            // not claimed as fully handled.
            return false;
        }

        // Grows the envelope image from scale 0 and fully transparent to full size and opaque.
        // Three animators run together in one set over 1000 ms.
        private void startAnimationForRedEnvelope() {
            ObjectAnimator animator1 =
                    ObjectAnimator.ofFloat(mImg_redcollar, "scaleX", 0f, 1f);
            ObjectAnimator animator2 =
                    ObjectAnimator.ofFloat(mImg_redcollar, "scaleY", 0f, 1f);
            ObjectAnimator animator3 =
                    ObjectAnimator.ofFloat(mImg_redcollar, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2).with(animator3);
            animatorSet.setDuration(1000);
            animatorSet.start();
        }
    };
    /**
     * Banner点击监听事件
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener =
            new ImageCycleView.ImageCycleViewListener() {

                // Logs the tap first. It opens the H5 page only when the banner has a non-empty
                // detailUrl, and it sets page type 500 on the shared model before doing so.
                @Override
                public void onImageClick(final BelrarelPublicModel info, int position,
                                         View imageView) {
                    AppStatisticsHelperUtil
                            .onClick(BelrarelActivity.this, "010000", "点击banner",
                                     info.getTitle());
                    if (!TextUtils.isEmpty(info.getDetailUrl())) {
                        info.setH5PageType(500);
                        H5TransitionActivity.startToActivity(BelrarelActivity.this, info);
                    }
                }

                @Override
                public void displayImage(String imageURL, final ImageView imageView) {
                    setViewImage(imageView, imageURL, BelrarelBannerRes.class);
                }
            };

    /**
     * setContentView must run before bindViews so its findViewById calls find the layout. The
     * RxBus subscription and message registrations follow, so refreshes can arrive from then on.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belrarel);
        mInflater = LayoutInflater.from(this);
        bindViews();
        // Subscribed once per activity. Any BelrarelUpdateBean on the bus reloads the page.
        initRxJava();
        //注册监听
        regMsg(100026, msgCallback);//退出登录刷新
        regMsg(113, msgCallback);//抽红包返回
        regMsg(100002, msgCallback);//初次定位成功开启动画
        regMsg(100001, msgCallback);//登录成功开启动画
        //创建一个上游 Observable：
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override public void call(Subscriber<? super String> subscriber) {
                showSwipeRefresh();
            }
        });
        // concat subscribes to the assets source only after the cache source completes, and every
        // string either source emits goes through the same action. If both emit, the later
        // initData overwrites the earlier one. The work runs on the io scheduler, and the results
        // come back on the main thread because they touch views.
        Observable.concat(
                Util.createCacheObserver(this),
                Util.createAssetsObserver(this)
        )
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(getSubscribeAction1());
    }

    /**
     * 先取本地缓存，再取assets中的数据，解析后填充界面
     *
     * @return 处理本地缓存和assets数据的回调
     */

    private Action1 getSubscribeAction1() {
        // A raw Action1, so each emitted Object is cast to String. A non-String would throw and
        // end in the catch below, hiding the list.
        return new Action1() {
            @Override public void call(Object o) {
                try {
                    XLog.d("--------call------");
                    String result = (String) o;
                    if (!TextUtils.isEmpty(result)) {
                        BelrarelResponseNew response = new BelrarelResponseNew(BelrarelActivity.this);
                        // Cached and assets data go through parseLoc, whereas network data in
                        // requestHttp goes through parse.
                        response.parseLoc(new JSONObject(result));
                        initData(response);
                    }else {
                        mProductLv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Hides the list and logs the parse failure.
                    mProductLv.setVisibility(View.GONE);
                    XLog.d("parse failed: " + e);
                }
            }
        };
    }

    /**
     * 开启Banner轮播任务
     */
    @Override protected void onResume() {
        // Restarts the banner cycle on every resume, matching the pause in onPause.
        super.onResume();
        mImageCycleView.startImageCycle();
    }

    /**
     * 暂停Banner轮播任务
     */
    @Override protected void onDestroy() {
        // Cancels the bus subscription before the activity goes away. The banner cycle is paused
        // here as well as in onPause.
        super.onDestroy();
        if (mRxSubscription != null) {
            mRxSubscription.unsubscribe();
        }
        mImageCycleView.pauseImageCycle();
    }

    @Override protected void onPause() {
        super.onPause();
        mImageCycleView.pauseImageCycle();
    }

    /**
     * Reached from the registered messages and from RxBus events. It shows the spinner, then
     * starts the same request that pull-to-refresh uses.
     */
    @Override public void refresh() {
        super.refresh();
        showSwipeRefresh();
        requestHttp();
    }

    private void showSwipeRefresh() {
        // View.post queues the call on the UI thread. It still runs if refresh is called before
        // the layout is attached.
        mBGARefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Uses the NoCallBack variant rather than letting the layout call back into
                // onBGARefreshLayoutBeginRefreshing.
                mBGARefreshLayout.beginRefreshingNoCallBack();
            }
        });
    }
    /**
     * 刷新界面消息监听类似于eventbus
     */
    private void initRxJava() {
        //刷新数据
        mRxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                XLog.d("--------------------initRxJava");
                // Only BelrarelUpdateBean triggers a reload; any other object posted on the bus is
                // logged and ignored.
                if (o instanceof BelrarelUpdateBean) {
                    refresh();
                }
            }
        });
    }
    /**
     * Builds the list once. The header and footer are added before setAdapter, which older
     * ListView versions require, and the list starts hidden until data arrives.
     */
    @Override
    protected void bindViews() {
        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.belrarel_refersh_layout);
        // Registers this activity as the delegate, so pull gestures arrive in
        // onBGARefreshLayoutBeginRefreshing.
        mBGARefreshLayout.setDelegate(this, this);
        mProductLv = (ListView) findViewById(R.id.lv_product);
        columnList = new ArrayList<>();

        //item标题
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_belrarel_header, null);
        initHeaderView(headView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.security_footer, null);
        initFooterView(footerView);
        // Header and footer scroll with the rows. ProductAdapter positions count product rows
        // only, not these two views.
        mProductLv.addHeaderView(headView);
        mProductLv.addFooterView(footerView);
        //设置理财数据
        productAdapter = new ProductAdapter();
        mProductLv.setAdapter(productAdapter);
        mProductLv.setVisibility(View.GONE);
    }
    /**
     * 获取Header视图 并初始化其控件
     */
    private void initHeaderView(View view) {
        //头布局上面的公告
        mAnnouncementContainer =
                (ViewFlipper) view.findViewById(R.id.announcementContainer);
        mActionLayout =
                (LinearLayout) view.findViewById(R.id.actionLayout);
        //轮播图
        this.mImageCycleView =
                (ImageCycleView) view.findViewById(R.id.action_img_layout);
        mBannerDefaultTv =
                (ImageView) view.findViewById(R.id.bannerDefault);
        // The default banner image and the novice area both route to this activity's onClick,
        // where taps are ignored while mRefresh is set.
        mBannerDefaultTv.setOnClickListener(this);
        //安全保障布局
        mSafeParentLayout = (RelativeLayout) view.findViewById(R.id.safeParentLayout);
        mSafetyBackImage = (ImageView) view.findViewById(R.id.safetyBackImage);
        //新客红包
        noviceLayout = (RelativeLayout) view.findViewById(R.id.novice_layout);
        mNewUserRedbagAmount = (TextView) view.findViewById(R.id.newUserRedbagAmount);
        mCondition = (TextView) view.findViewById(R.id.condition);
        mImg_redcollar = (ImageView) view.findViewById(R.id.img_redcollar);
        mImg_redcollarTop = (ImageView) view.findViewById(R.id.img_redcollar_top);
        noviceLayout.setOnClickListener(this);
    }


    /**
     * 获取Footer视图 并初始化其控件 (加载完所有数据后listviewFooter)
     */
    private void initFooterView(View view) {
        mFooterTv = (TextView) view.findViewById(R.id.tv_security_footer);
        // The footer's click, like the header's, is handled by the shared onClick switch under
        // R.id.ll_footer.
        view.findViewById(R.id.ll_footer).setOnClickListener(this);
    }

    /**
     * 填充头尾数据
     */
    private void initData(BelrarelResponseNew response) {
        // A null response changes nothing. Otherwise the list is shown and every header part is
        // rebuilt from this one response, so stale announcements, banners and safety items are
        // replaced.
        if (response != null) {
            mProductLv.setVisibility(View.VISIBLE);
            columnList = response.columnList;
            safelyUrl = response.safelyUrl;
            addGonggaoLayout((ArrayList<BelrarelPublicModel>) response.ggList);
            addBannerLayout((ArrayList<BelrarelPublicModel>) response.bannerList);
            addNoviceExclusive(response);
            addSafeLayout((ArrayList<BelrarelPublicModel>) response.safety,
                          response.safetyBackImg);
            // Runs after columnList has been swapped, so the adapter redraws from the new list.
            productAdapter.notifyDataSetChanged();
            mFooterTv.setText(response.safelyExplain);
        }
    }

    /**
     * 设置公告
     */
    private void addGonggaoLayout(final ArrayList<BelrarelPublicModel> ggList) {
        // Stops flipping and removes the old views before rebuilding, so old titles never flip
        // alongside new ones. Flipping restarts only in startAninamtion after the next response.
        mAnnouncementContainer.stopFlipping();
        mAnnouncementContainer.clearAnimation();
        mAnnouncementContainer.removeAllViews();
        //如果ggList不为空
        if (ggList != null && !ggList.isEmpty()) {
            mActionLayout.setVisibility(View.VISIBLE);
            for (final BelrarelPublicModel item : ggList) {
                TextView mAnnouncementTv =
                        (TextView) mInflater.inflate(R.layout.announcement_item, null);
                mAnnouncementTv.setText(item.getTitle());
                mAnnouncementContainer.addView(mAnnouncementTv);
                // Each listener captures its own item, so the page it opens matches the title that
                // was tapped.
                mAnnouncementTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //刷新时不能点击
                        if (!mRefresh) {
                            AppStatisticsHelperUtil
                                    .onClick(BelrarelActivity.this, "010000", "点击公告",
                                             item.getTitle());
                            item.setH5PageType(600);//公告H5type = 600
                            H5TransitionActivity.startToActivity(BelrarelActivity.this,
                                                                 item);
                        }
                    }
                });
            }
        } else {
            mActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开启公告动画
     */
    private void startAninamtion() {
        // With 0 or 1 announcements nothing flips. This is called after every HTTP success or
        // failure, but not after the cache or assets load.
        if (mAnnouncementContainer.getChildCount() > 1) {
            //轮播公告任务
            mAnnouncementContainer.startFlipping();
            mAnnouncementContainer.setInAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.push_up_in));
            mAnnouncementContainer.setOutAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.push_up_out));
        }
    }

    /**
     * 设置banner数据
     */
    private void addBannerLayout(final ArrayList<BelrarelPublicModel> bannerList) {
        // With a null or empty list, the default image is shown instead. Tapping it opens the H5
        // page with an empty BelrarelPublicModel through onClick.
        if (bannerList != null && !bannerList.isEmpty()) {
            mImageCycleView.setVisibility(View.VISIBLE);
            mBannerDefaultTv.setVisibility(View.GONE);
            mImageCycleView.setImageResources(bannerList, mAdCycleViewListener);
        } else {
            mBannerDefaultTv.setVisibility(View.VISIBLE);
            mImageCycleView.setVisibility(View.GONE);
        }
    }

    /**
     * Novice新客区 专享
     */
    private void addNoviceExclusive(BelrarelResponseNew response) {
        // The area appears only when newUserRedbagAmount is non-empty. Login state is read when
        // the data is filled in, so the colours change only on the next refresh, which message
        // 100001 triggers.
        if (response != null) {
            if (!TextUtils.isEmpty(response.newUserRedbagAmount)) {
                noviceLayout.setVisibility(View.VISIBLE);
                mNewUserRedbagAmount.setText(response.newUserRedbagAmount);
                mCondition.setText(response.condition);
                // Only status 1 counts as logged in. It selects fontColor_6 and home_btn2, and any
                // other status gets fontColor_3 and home_btn.
                if (isLoginStatus(AppData.loginStatus.get())) {
                    mCondition.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
                    mImg_redcollarTop.setImageResource(R.drawable.home_btn2);
                }else{
                    mCondition.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
                    mImg_redcollarTop.setImageResource(R.drawable.home_btn);
                }
                setViewImage(mImg_redcollar, response.redBagImgUrl, ReceiveRedEnvelopeRes.class);
            } else {
                noviceLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置安全保障数据
     */
    private void addSafeLayout(final ArrayList<BelrarelPublicModel> safety,
                               final String safetyBackImg) {
        // The slot views are found through the activity's findViewById rather than the header
        // view. For a list of five items, indexes 0, 1 and 2 fill the three slots.
        if (safety != null && !safety.isEmpty()) {
            mSafeParentLayout.setVisibility(View.VISIBLE);
            setViewImage(mSafetyBackImage, safetyBackImg, NoResWhite.class);
            for (int i = 0; i < safety.size() && i < 3; i++) {
                BelrarelPublicModel item = safety.get(i);
                ImageView iv_safety;
                TextView tv_safety;
                // Index 0 fills the left slot, 1 the centre and 2 the right. Items past the third
                // have no slot and are not shown.
                switch (i) {
                    case 0:
                        iv_safety = (ImageView) BelrarelActivity.this
                                .findViewById(R.id.safeLift1Iv);
                        tv_safety = (TextView) BelrarelActivity.this
                                .findViewById(R.id.safeLift1Tv);
                        break;
                    case 1:
                        iv_safety = (ImageView) BelrarelActivity.this
                                .findViewById(R.id.safeCenterIv);
                        tv_safety = (TextView) BelrarelActivity.this
                                .findViewById(R.id.safeCenterTv);
                        break;
                    default://2
                        iv_safety = (ImageView) BelrarelActivity.this
                                .findViewById(R.id.safeRight2Iv);
                        tv_safety = (TextView) BelrarelActivity.this
                                .findViewById(R.id.safeRight2Tv);
                        break;
                }
                setViewImage(iv_safety, item.getImgUrl(), InterActionImageRes.class);
                tv_safety.setText(item.getTitle());
                // The left and right labels are re-centred under their icons after layout. The
                // centre slot keeps its layout position.
                if (i != 1) {//根据中间icon距离中心
                    setViewLocation(iv_safety, tv_safety);
                }
                // The icon and its label each get their own listener, built from the same item and
                // index.
                iv_safety.setOnClickListener(
                        setSafetyOnClickListener(item, i));
                tv_safety.setOnClickListener(
                        setSafetyOnClickListener(item, i));
            }
        } else {
            mSafeParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Centres textView horizontally under imageView once widths are known. For example, an icon at
     * x=100 with width 60 has its centre at 130, so an 80-wide label gets x = 130 - 40 = 90.
     */
    private void setViewLocation(final ImageView imageView,
                                 final TextView textView) {
        imageView.getViewTreeObserver()
                 .addOnGlobalLayoutListener(
                         new ViewTreeObserver.OnGlobalLayoutListener() {
                             @Override
                             public void onGlobalLayout() {
                                 // The listener removes itself on the first layout pass, so the
                                 // shift happens once. removeOnGlobalLayoutListener only exists
                                 // from JELLY_BEAN onward, hence the older call below that.
                                 if (android.os.Build.VERSION.SDK_INT <
                                     android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                     imageView.getViewTreeObserver()
                                              .removeGlobalOnLayoutListener(
                                                      this);
                                 } else {
                                     imageView.getViewTreeObserver()
                                              .removeOnGlobalLayoutListener(
                                                      this);
                                 }
                                 textView.setX(imageView.getX() + imageView.getWidth() / 2 -
                                               textView.getWidth() / 2);
                             }
                         });
    }

    /**
     * Logs the slot index as text. When detailUrl is non-empty, it sets page type 500 and
     * overwrites the item's title with its share title before opening the H5 page, which changes
     * the model kept in the listener.
     */
    @NonNull
    private View.OnClickListener setSafetyOnClickListener(
            final BelrarelPublicModel item,
            final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatisticsHelperUtil
                        .onClick(BelrarelActivity.this, "010000", "点击icon",
                                 Integer
                                         .toString(index));
                if (!TextUtils.isEmpty(item.getDetailUrl())) {
                    item.setH5PageType(500);
                    item.setTitle(item.getShareTitle());
                    H5TransitionActivity.startToActivity(BelrarelActivity.this, item);
                }
            }
        };
    }
    @Override
    public void onClick(View v) {
        // Taps on the default banner, the novice area or the footer are all ignored while a
        // request is running.
        if (!mRefresh) {
            switch (v.getId()) {
                case R.id.bannerDefault:
                    H5TransitionActivity.startToActivity(BelrarelActivity.this,
                                                         new BelrarelPublicModel());
                    break;
                case R.id.novice_layout:
                    //登陆后抽取红包 未登录跳转登陆界面
                    if (isLoginStatus(AppData.loginStatus.get())) {
                        MaiDianHelper
                                .M_010000_onClick(getApplicationContext(), "点击新手专享", "2");
                        ThreadUtil.sendMessage(100032, 1);//登录后请求抽取红包
                    } else {
                        Util.startLoginToAssets(this);
                        MaiDianHelper
                                .M_010000_onClick(getApplicationContext(), "点击新手专享", "2");
                    }
                    break;
                case R.id.ll_footer: //点击安全保障底部
                    AppStatisticsUtil.onEvent(mContext, "10011");
                    // Opens safelyUrl from the last loaded data with an empty second argument.
                    // Before any data has loaded it is null.
                    startSafeIntent(safelyUrl, "");
                    break;
            }
        }
    }

    /**
     * Does nothing for an empty URL. Otherwise it opens a fresh model that carries only the page
     * type and the URL.
     */
    private void startToH5Activity(int type, String detailUrl) {
        if (!TextUtils.isEmpty(detailUrl)) {
            final BelrarelPublicModel publicModel = new BelrarelPublicModel();
            publicModel.setH5PageType(type);
            publicModel.setDetailUrl(detailUrl);
            H5TransitionActivity.startToActivity(BelrarelActivity.this, publicModel);
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // The start time is captured so refreshComplete can keep the spinner up for about one
        // second from this point.
        final long oldTime = System.currentTimeMillis();
        // Set before posting. From here until refreshComplete, the guarded click handlers ignore
        // taps.
        mRefresh = true;//标识正在刷新
        ReqParam params = new ReqParam(mContext);
        HttpClientUtils.post(mContext, "CT1000/MT1009", params, new JsonHttpResponseHandler() {

            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                super.onSuccess(statusCode, headers, result);
                // The spinner and the flag are settled before parsing, whatever msgCode turns out
                // to be.
                refreshComplete(oldTime);
                BelrarelResponseNew response = new BelrarelResponseNew(mContext);
                response.parse(result);
                // Only msgCode 1 updates the page and the saved copy. Any other code shows the
                // no-network view and a toast with msgDesc, and leaves the list's visibility as it
                // was.
                if (response.msgCode == 1) {//判断状态
                    baseNoNetWorkGONE();
                    mProductLv.setVisibility(View.VISIBLE);
                    initData(response);
                    //缓存到本地
                    try {
                        // A save failure is only logged, because the page has already been filled
                        // from this response.
                        Util.saveFile(BelrarelActivity.this,
                                      result instanceof JSONObject
                                              ? JSONObjectInstrumentation.toString(
                                              (JSONObject) result)
                                              : result.toString());
                    } catch (Exception e) {
                        XLog.d("saveFile failed: " + e);
                    }
                } else {
                    baseNoNetWorkNoLineVISIBLE();
                    showToast(mContext, response.msgDesc);//错误信息提示
                }
                startAninamtion();//开启动画
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                refreshComplete(oldTime);
                startAninamtion();
                // The no-network view is shown only when the list is not already visible. After a
                // failed pull, the content from an earlier load stays on screen.
                if (mProductLv.getVisibility() != View.VISIBLE) {
                    baseNoNetWorkNoLineVISIBLE();
                    mProductLv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 请求数据结束
     */
    private void refreshComplete(long oldTime) {
        // Clearing the flag here turns the guarded click handlers back on, even while the spinner
        // is still showing.
        mRefresh = false;
        // Keeps the spinner up for about 1 s when the request was fast. With a 300 ms request the
        // delay is 1000 - 300 = 700 ms, so it ends about 1 s after the request started. At 1 s
        // or more elapsed the condition fails and it ends at once.
        if (((1000L - System.currentTimeMillis() + oldTime) >
             0L)) {
            ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBGARefreshLayout.endRefreshing();
                }
            }, 1000L - System.currentTimeMillis() + oldTime);
        } else {
            mBGARefreshLayout.endRefreshing();
        }
    }

    /**
     * Pull-to-refresh path. It matches refresh but does not call super.refresh().
     */
    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        showSwipeRefresh();
        requestHttp();
    }

    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // There is no load-more handling: it always returns false and fetches nothing.
        return false;
    }

    /**
     * 用户的登陆状态
     *
     * @param status 0未登录 1登录
     * @return 是否已登录
     */
    public boolean isLoginStatus(int status) {
        // Only exactly 1 counts as logged in; 0 and any other value return false.
        return (status == 1);
    }
    //互联网端的理财产品
    class ProductAdapter extends BaseAdapter {

        @Override public int getCount() {
            return columnList.size();
        }

        @Override public Object getItem(int position) {
            return columnList.get(position);
        }

        @Override public long getItemId(int position) {
            // Uses the row position as the id, so ids change whenever the list is replaced.
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a row and its ViewHolder only when there is no view to recycle. Otherwise
            // it reuses the holder stored in the tag, so each field below must be reset on every
            // bind.
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(BelrarelActivity.this)
                                            .inflate(R.layout.activity_belrarel_item, null);
                vh.title = (TextView) convertView.findViewById(R.id.tv_item_title);
                vh.titleIcon = (ImageView) convertView.findViewById(R.id.iv_title_icon);
                vh.hdIcon = (ImageView) convertView.findViewById(R.id.iv_hd_title);
                vh.insterestTitle = (TextView) convertView.findViewById(R.id.tv_insterest_title);
                vh.insterest = (TextView) convertView.findViewById(R.id.tv_insterest);
                vh.awardInsterest = (TextView) convertView.findViewById(R.id.tv_award_insterest);
                vh.descOne = (TextView) convertView.findViewById(R.id.tv_desc_one);
                vh.productAmount = (TextView) convertView.findViewById(R.id.tv_product_amount);
                vh.amountUnit = (TextView) convertView.findViewById(R.id.tv_amount_unit);
                vh.descTwo = (TextView) convertView.findViewById(R.id.tv_desc_two);
                vh.descIcon = (ImageView) convertView.findViewById(R.id.iv_desc_icon);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final BelrarelColumnModel item = (BelrarelColumnModel) getItem(position);
            // A null entry leaves a recycled row showing its previous content and its previous
            // click listener.
            if (item != null) {
                vh.title.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getIconUrl())) {
                    vh.hdIcon.setVisibility(View.VISIBLE);
                    setViewImage(vh.hdIcon, item.getIconUrl(), NoResWhite.class);
                    // A new listener is set on each bind so a recycled row opens its current
                    // item's detailUrl.
                    vh.hdIcon.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Only the first two positions are logged, with labels "1" and "2".
                            // Taps on later rows open the page without logging.
                            if (position == 0) {
                                MaiDianHelper
                                        .M_010000_onClick(getApplicationContext(), "点击标签", "1");
                            } else if (position == 1) {
                                MaiDianHelper
                                        .M_010000_onClick(getApplicationContext(), "点击标签", "2");

                            }
                            startToH5Activity(500, item.getDetailUrl());
                        }
                    });
                } else {
                    vh.hdIcon.setVisibility(View.GONE);
                }
                // An award rate of 0 hides the extra text. A non-zero rate is shown as "+"
                // followed by Util.formatNumb's output. Visibility is set both ways because rows
                // are recycled.
                if (item.getAwardInsterest() == 0) {
                    vh.insterest.setText("" + Util.formatNumb(item.getInsterest()));
                    vh.awardInsterest.setVisibility(View.GONE);
                } else {
                    vh.insterest.setText("" + Util.formatNumb(item.getInsterest()));
                    vh.awardInsterest
                            .setText("+" + Util.formatNumb(item.getAwardInsterest()));
                    vh.awardInsterest.setVisibility(View.VISIBLE);
                }
                vh.insterestTitle.setText(item.getInsterestExplain());
                vh.descOne.setText(item.getProductExplain1());
                vh.productAmount.setText(item.getProductAmount());
                vh.amountUnit.setText(item.getAmountUnit());
                vh.descTwo.setText(item.getProductExplain2());
                Drawable drawable =
                        getResources().getDrawable(R.drawable.home_icon_income);
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.descTwo.setCompoundDrawables(drawable, null, null, null);//给descTwo设置icon
                // Types 2 and 5 share icons, as do 4 and 6. Any other type sets no icon.
                switch (item.getType()) {
                    case 1://定期理财
                        vh.titleIcon.setImageResource(R.drawable.home_icon_zcb);
                        vh.descIcon.setImageResource(R.drawable.home_icon_accessmoney);
                        break;
                    case 2://定期理财
                    case 5://定期智融
                        vh.titleIcon.setImageResource(R.drawable.home_icon_zcb);
                        vh.descIcon.setImageResource(R.drawable.home_icon_income);
                        break;
                    case 3://月月投
                        vh.titleIcon.setImageResource(R.drawable.home_icon_iyt);
                        vh.descIcon.setImageResource(R.drawable.home_icon_moremoney);
                        break;
                    case 4://爱活宝
                    case 6://活期智融
                        vh.titleIcon.setImageResource(R.drawable.home_icon_ihb);
                        vh.descIcon.setImageResource(R.drawable.home_icon_accessmoney);
                        break;
                }
                //点击相应item跳转到相应页面
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Uses the same type groups as the icons. Type 3 opens its detail page
                        // with the fixed argument "12", and other types open nothing.
                        switch (item.getType()) {
                            case 1://定期理财
                                PmDetailNewActivity.startToActivity(BelrarelActivity.this,
                                                                    item.getId(),
                                                                    item.getSid());
                                break;
                            case 2://定期理财
                            case 5://定期智融
                                DPlanActivity.startToActivity(BelrarelActivity.this, item.getId(),
                                                              item.getSid(), item.getPeriod(),
                                                              new StateControllerMode());
                                break;
                            case 3://月月投
                                IYueTouDetailActivity.startToActivity(BelrarelActivity.this,
                                                                      item.getId(), item.getSid(),
                                                                      "12");
                                break;
                            case 4://爱活宝
                            case 6://活期智融
                                IHuoBaoDetailActivity.startToActivity(BelrarelActivity.this,
                                                                      item.getId(), item.getSid());
                                break;
                        }
                        // Logging runs after navigation and, as with the tag icon, only for
                        // positions 0 and 1.
                        if (position == 0) {
                            MaiDianHelper.M_010000_onClick(getApplicationContext(), "点击理财产品", "1");
                        } else if (position == 1) {
                            MaiDianHelper.M_010000_onClick(getApplicationContext(), "点击理财产品", "2");
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches one row's view lookups. It is stored as the row's tag so recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            ImageView hdIcon;
            TextView title;
            ImageView titleIcon;
            TextView insterestTitle;
            TextView insterest;
            TextView awardInsterest;
            TextView descOne;
            TextView productAmount;
            TextView amountUnit;
            TextView descTwo;
            ImageView descIcon;
        }
    }
}
