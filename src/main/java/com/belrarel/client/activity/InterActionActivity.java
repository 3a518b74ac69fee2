/*
 * Runs the account and interaction screen: it shows a header for either a logged-in or a
 * logged-out user, then fills the page from one "C3000/M3003" request. refresh() renders the
 * header from the locally stored user and then calls requestHttp(). On success the response
 * updates the header, level badge and invite earnings, merges some user fields back into the local
 * store through UserInfoManager, and rebuilds the operation tabs and the article labels. The
 * isFresh flag decides whether initData rebuilds the header: a pull-to-refresh sets it so the
 * header stays as it is, and a registered message clears it. mRefresh, set while a request is in
 * flight, blocks all clicks handled in onClick.
 */
package com.belrarel.client.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.InterActionModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.OperateInfo;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.InterActionResponse;
import com.belrarel.client.utils.AnnotationRes.InterActionImageRes;
import com.belrarel.client.utils.AnnotationRes.InteractRes;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.AnimationWrapper;
import com.belrarel.client.view.GeneralSwipeRefreshLayout;
import com.belrarel.client.view.InterActionNewScrollView;
import com.belrarel.client.view.header.HeaderAnimator;
import com.belrarel.client.view.header.animator.InterActionLoginAnimator;
import com.belrarel.client.view.header.animator.InterActionNoLoginAnimator;
import com.belrarel.client.view.header.animator.PuhuiStickyHeader;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class InterActionActivity extends BaseActivity implements AnimationWrapper.SizeChangeListener {

    private ImageView mInteactionDefault;
    private LinearLayout interPlaceLayout;
    private ImageView mIntegral;
    private InterActionNewScrollView mScrollView; // 自定义的竖轴滚动
    private LinearLayout mInterActionMainLayout;
    private LinearLayout mKeFuLayout, mLine;
    private LinearLayout intertatioinHelpLayout;
    private LinearLayout mAccountInvestLayout;
    private TextView mInviteMoney;
    private AnimationWrapper animKefu, animLine;
    private View loginHeader;
    private View noLoginHeader;
    private LinearLayout mRootLayout;
    private GeneralSwipeRefreshLayout mRefreshLayout;
    private LinearLayout operateInfoLayout;
    private UserInfoManager manager;

    /**
     * Pixel height of the collapsed sticky header. initData overwrites the starting value with
     * 50dp before any header is built, and the header animators receive it.
     */
    int InterActionTopBarHeight = 200;
    /***
     * 屏幕宽度
     */
    int screenWidth;

    private String integralUrl;
    /**
     * Each of the three registered message codes clears isFresh before calling refresh(), so the
     * next initData call rebuilds the header for the current login state. It returns false, so the
     * message is not reported as handled.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100001:
                case 100002:
                case 100029:
                    isFresh = false;
                    refresh();
                    break;
            }
            return false;
        }
    };
    /**
     * Tracks whether the customer-service panel is open. setKeFuStatus flips it after each
     * animation.
     */
    private boolean isShowKefu;
    /**
     * While true, initData returns without touching the header. Only the swipe listener sets it,
     * and only msgCallback clears it.
     */
    private boolean isFresh = false;

    /**
     * bindViews must run before anything else that reads the views. screenWidth and manager must
     * be set before refresh() reaches initData, because both are read there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        AppStatisticsUtil.onEvent(this, "40231");
        bindViews();
        screenWidth = Util.getScreenWidth(this);
        manager = new UserInfoManager(mContext);
        /**
         * 注册消息
         */
        regMsg(100002, msgCallback);
        regMsg(100001, msgCallback);
        regMsg(100029, msgCallback);
    }

    @Override
    protected void bindViews() {
        operateInfoLayout = (LinearLayout) findViewById(R.id.OperateInfoLayout); // 运营信息
        mInteactionDefault = (ImageView) findViewById(R.id.inteactionDefault);
        mRootLayout = (LinearLayout) findViewById(R.id.activity_interation_rootview);
        intertatioinHelpLayout = (LinearLayout) findViewById(R.id.intertatioin_help);
        interPlaceLayout = (LinearLayout) findViewById(R.id.interPlaceLayout);
        mIntegral = (ImageView) findViewById(R.id.integral);
        mScrollView = (InterActionNewScrollView) findViewById(R.id.inter_sc2);
        mKeFuLayout = (LinearLayout) findViewById(R.id.kefu_layout);
        mLine = (LinearLayout) findViewById(R.id.line_under_layout);
        mInterActionMainLayout = (LinearLayout) findViewById(R.id.interActionMainLayout);


        mAccountInvestLayout = (LinearLayout) findViewById(R.id.accountInvestLayout);// 账户收益
        mInviteMoney = (TextView) findViewById(R.id.inviteMoney);
        mRefreshLayout = (GeneralSwipeRefreshLayout) findViewById(R.id.interaction_refresh_layout);
        // The refresh layout is linked to the custom scroll view, presumably so it can tell when
        // the content is scrolled to the top before it treats a drag as a pull.
        mRefreshLayout.setScrollView(mScrollView);
        mRefreshLayout.setRefreshing(false);
        mIntegral.setOnClickListener(this);
        mAccountInvestLayout.setOnClickListener(this);
        mInteactionDefault.setOnClickListener(this);
        findViewById(R.id.kefu).setOnClickListener(this);// 客服
        findViewById(R.id.Service_phone_layout).setOnClickListener(this);// 客服热线
        findViewById(R.id.Service_online_layout).setOnClickListener(this);// 在线客服

        // Only the panel wrapper reports size changes to onSizeChange. The line wrapper is
        // animated alongside it but has no listener.
        animKefu = new AnimationWrapper(mKeFuLayout);
        animLine = new AnimationWrapper(mLine);
        animKefu.setOnSizeChangeListener(this);
        // The request is started first and isFresh is set synchronously afterwards, so by the time
        // the response arrives, initData skips the header rebuild on a pull-to-refresh.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                requestHttp();
                if (!isFresh) {
                    isFresh = true;
                }
            }
        });
    }

    /**
     * A logged-in status with no user stored for the current id passes null, so initData falls
     * into the logged-out branch until the response supplies a user.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (AppData.getLoginStatus() == 1) {
            // 用户已经登录了
            initData(manager.getUserItem(AppData.getUserId()));
        } else {
            // 用户没有登录
            initData(null);
        }

        requestHttp();
    }

    /**
     * Shows the spinner and sets mRefresh, which blocks clicks, until the response or failure
     * handler clears it.
     */
    @Override
    protected void requestHttp() {

        super.requestHttp();

        // The call is posted rather than made directly, so the spinner is turned on from the
        // view's message queue after any pending layout.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });

        mRefresh = true;
        ReqParam req = new ReqParam(this);
        HttpClientUtils.post(mContext, "C3000/M3003", req, new JsonHttpResponseHandler() {
            @SuppressWarnings("unchecked")
            public void onSuccess(int statusCode, Header[] headers, final JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                // The spinner is hidden 500 ms later, but mRefresh is cleared at once, so clicks
                // work again before the spinner disappears.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                mRefresh = false;
                InterActionResponse resp = new InterActionResponse(mContext);
                resp.parse(json, UserInfo.class);
                // A msgCode of 1 means success here. Any other code only shows msgDesc and leaves
                // the page as it was.
                if (resp.msgCode == 1) {
                    if (resp.item != null) {
                        // inviteMoney goes through Double.valueOf, so it must be a parseable
                        // number string before formatNumb formats it.
                        mInviteMoney.setText(Util.formatNumb(Double.valueOf(resp.inviteMoney)));
                        if (resp.inviteStatus == 1) {
                            mAccountInvestLayout.setVisibility(View.VISIBLE);// 账户收益
                        } else {
                            mAccountInvestLayout.setVisibility(View.GONE);// 隐藏
                        }
                        UserInfo user = resp.item;
                        initData(user);

                        // 用户的等级信息
                        setUserLevel(resp);

                        // The response carries only part of the profile. The stored record is
                        // loaded, or created empty if none exists, and only the listed fields are
                        // overwritten before it is saved again.
                        UserInfo item = manager.getUserItem(AppData.getUserId());
                        // 就当空内存，不要让异常影响用户体验
                        if (item == null) {
                            item = new UserInfo();
                        }
                        item.setRedBagAllTotal(user.getRedBagAllTotal());
                        // 交互返回的只有部分用户信息，这里把交互返回的重要信息保存到数据库中
                        item.setNickname(user.getNickname());// 用户昵称，有些地方会用到
                        item.setUsername(user.getNickname());// 用户昵称，有些地方会用到
                        item.setEmail(user.getEmail());// 更新邮箱
                        item.setEmailVerified(user.getEmailVerified());// 更新邮箱是否认证
                        item.setIdNo(user.getIdNo());
                        item.setNewInvestor(user.getNewInvestor());
                        item.setIntegral(user.getIntegral());
                        item.setIdVerified(user.getIdVerified());
                        item.setIntegralMsg(user.getIntegralMsg());
                        item.setIntegralUrl(user.getIntegralUrl());
                        item.setIntegralPic(user.getIntegralPic());
                        item.setIsBuyPlan(user.getIsBuyPlan());
                        item.setMobile(user.getMobile());
                        manager.saveUser(item);
                    }

                    // With no operation entries, the default image replaces the tab strip.
                    // Otherwise the strip is rebuilt from the list.
                    if (resp.operateInfoList.isEmpty()) {
                        mInteactionDefault.setVisibility(View.VISIBLE);
                        operateInfoLayout.setVisibility(View.GONE);
                    } else {
                        mInteactionDefault.setVisibility(View.GONE);
                        operateInfoLayout.setVisibility(View.VISIBLE);
                        addOperateInfoLayout(resp.operateInfoList);
                    }
                    // 动态添加文章数据
                    addLabel(resp.interactionList);

                } else {
                    showToast(resp.msgDesc);
                }
            }

            // A failure leaves the previous content in place. It only stops the spinner after 500
            // ms, clears mRefresh so clicks work again, and reports the network error.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mScrollView.setFocusable(true);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                mRefresh = false;
                reportNetError();
            }
        });
    }

    /**
     * Shared by every operation tab. addOperateInfoLayout stores each tab's OperateInfo as its tag
     * before attaching this listener, so the tag is always present here.
     */
    private View.OnClickListener setOperateOnClick = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.operateTab1Layout:
                    AppStatisticsUtil.onEvent(mContext, "40254");
                    break;
                case R.id.operateTab2Layout:
                    AppStatisticsUtil.onEvent(mContext, "40255");
                    break;
                case R.id.operateTab3Layout:
                    AppStatisticsUtil.onEvent(mContext, "40256");
                    break;
                case R.id.operateTab4Layout:
                    AppStatisticsUtil.onEvent(mContext, "40257");
                    break;
            }
            // The tab's statistics event is logged first. Then its OperateInfo is copied into a
            // model that opens the detail page with the share fields filled in.
            OperateInfo operateInfo = (OperateInfo) v.getTag();
            BelrarelPublicModel bean = new BelrarelPublicModel();
            bean.setDetailUrl(operateInfo.getDetailUrl());
            bean.setH5PageType(500);
            bean.setColumnTitle(operateInfo.getTitle());
            bean.setTitle(operateInfo.getShareTitle());
            bean.setShareContent(operateInfo.getShareContent());
            bean.setShareIcon(operateInfo.getShareIcon());
            bean.setShareUrl(operateInfo.getShareUrl());
            bean.setShareUrlType(100);
            H5TransitionActivity.startToActivity(InterActionActivity.this, bean);
        }
    };

    /**
     * The old strip is removed and one new row is inflated. Exactly three entries use the
     * three-column layout; any other size uses the four-column one. For example, five entries use
     * the four-column layout and fill slots 0 to 3, dropping the fifth. Two entries also use the
     * four-column layout and fill only slots 0 and 1.
     */
    public void addOperateInfoLayout(List<OperateInfo> operateInfoArrayList) {
        operateInfoLayout.removeAllViews();

        LinearLayout layout = null;
        ImageView operateTabIv = null;
        TextView operateTabTv = null;

        int size = operateInfoArrayList.size();
        View view = null;
        // 三个运营位用三栏布局，否则用四栏布局
        if (size == 3) {
            view = getLayoutInflater().inflate(R.layout.view_oprater_three, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.view_oprater_four, null);
        }


        // The i < 4 bound caps the loop at the number of slots. The three-column layout must still
        // contain the tab 1 to 3 ids, because sizes up to three look them up there.
        for (int i = 0; i < size && i < 4; i++) {
            switch (i) {
                case 0:
                    layout = getLayoutOfOparate(view, R.id.operateTab1Layout);
                    operateTabTv = (TextView) layout.findViewById(R.id.operateTab1Tv);
                    operateTabIv = (ImageView) layout.findViewById(R.id.operateTab1Iv);
                    break;
                case 1:
                    layout = getLayoutOfOparate(view, R.id.operateTab2Layout);
                    operateTabTv = (TextView) layout.findViewById(R.id.operateTab2Tv);
                    operateTabIv = (ImageView) layout.findViewById(R.id.operateTab2Iv);
                    break;
                case 2:
                    layout = getLayoutOfOparate(view, R.id.operateTab3Layout);
                    operateTabTv = (TextView) layout.findViewById(R.id.operateTab3Tv);
                    operateTabIv = (ImageView) layout.findViewById(R.id.operateTab3Iv);
                    break;
                case 3:
                    layout = getLayoutOfOparate(view, R.id.operateTab4Layout);
                    operateTabTv = (TextView) layout.findViewById(R.id.operateTab4Tv);
                    operateTabIv = (ImageView) layout.findViewById(R.id.operateTab4Iv);
                    break;
            }

            // The title view is used without a null check, so each filled slot's layout must
            // contain its Tv id. The image is set only when there is a URL and the Iv view was
            // found.
            operateTabTv.setText(operateInfoArrayList.get(i).getTitle());
            if (!TextUtils.isEmpty(operateInfoArrayList.get(i).getImgUrl())) {

                if (operateTabIv != null) {

                    setViewImage(operateTabIv, operateInfoArrayList.get(i).getImgUrl(), InterActionImageRes.class);

                }
            }

            // The tag is the entry that setOperateOnClick reads back when the tab is tapped.
            layout.setTag(operateInfoArrayList.get(i));

            layout.setOnClickListener(setOperateOnClick);
        }
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        operateInfoLayout.addView(view, ll);
    }

    private LinearLayout getLayoutOfOparate(View view, int resID) {

        return (LinearLayout) view.findViewById(resID);
    }

    /**
     * Does nothing until the logged-in header has been inflated and the response includes a level.
     */
    private void setUserLevel(InterActionResponse resp) {

        if (loginHeader != null && resp.level != null) {

            ImageView levelImg = (ImageView) loginHeader.findViewById(R.id.user_level);
            levelImg.setVisibility(View.VISIBLE);
            // The level page URL is stored as the tag, which onClick reads in the user_level case
            // to open that page.
            levelImg.setTag(resp.level.levelUrl);
            levelImg.setOnClickListener(this);
            setViewImage(levelImg, resp.level.levelImg, NoRes.class);
        }


    }

    /**
     * Installs a one-shot layout listener. After the next layout pass it sets the placeholder's
     * height to the header's measured height, then removes itself.
     */
    private void observerView(final View view) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        interPlaceLayout.getLayoutParams().height = view.getMeasuredHeight();
                        // The removal method was renamed in API 16, so the older name is used
                        // below JELLY_BEAN.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Runs 500 ms after the labels are added, giving them time to lay out. It compares the help
     * block's bottom with the screen height minus 50dp.
     */
    private void observerLableLayout() {

        mInterActionMainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect react = getGlobalVisibleRect(intertatioinHelpLayout);
                int screenHeight = Util.getScreenHeight(InterActionActivity.this) - Util.dip2px(InterActionActivity.this, 50f);
                // Padding is added only when the bottom falls between that height and that height
                // plus the placeholder's height. If the condition fails, any earlier padding is
                // left unchanged.
                if (react.bottom > screenHeight &&
                        react.bottom < screenHeight + interPlaceLayout.getLayoutParams().height) {
                    // The padding brings the content bottom up to the screen height plus the
                    // placeholder's height. For example, with a 1770 px usable height, a 600 px
                    // placeholder and a bottom at 2000, h = 1770 + 600 - 2000 = 370.
                    int h = screenHeight + interPlaceLayout.getLayoutParams().height - react.bottom;
                    mRootLayout.setPadding(0, 0, 0, h);
                }
            }
        }, 500);
    }

    /**
     * Builds the rectangle from the view's on-screen position and current size, not from its
     * visible clip.
     */
    public Rect getGlobalVisibleRect(View v) {

        int[] position = new int[2];
        v.getLocationOnScreen(position);
        Rect mRect = new Rect();
        mRect.left = position[0];
        mRect.top = position[1];
        mRect.right = mRect.left + v.getWidth();
        // The bottom is extended by 20dp, so observerLableLayout treats the block as 20dp taller
        // than it is.
        mRect.bottom = mRect.top + v.getHeight() + Util.dip2px(this, 20);

        return mRect;
    }

    /**
     * Shows exactly one of the two headers, inflating each ViewStub only the first time it is
     * needed. The logged-in header is used when a user is given and the login status is not -1;
     * every other case gets the logged-out header.
     */
    private void initData(UserInfo user) {
        XLog.d("-----------initData = " + isFresh);
        if (!isFresh) {
            // This is set before either animator is built, so the value of 200 is never passed to
            // a header.
            InterActionTopBarHeight = Util.dip2px(this, 50f);
            if (user != null && AppData.getLoginStatus() != -1) {

                // A ViewStub can be inflated only once, so the inflated view is kept and reused on
                // later calls.
                if (null == loginHeader) {

                    loginHeader = initViewStub(R.id.view_interaction_header);
                }

                // A new sticky header is attached on every rebuild. It must come after the stub is
                // inflated, because setStickyHeader looks up the header view by id.
                setStickyHeader(mScrollView, R.id.interationHeader, new InterActionLoginAnimator(InterActionTopBarHeight, screenWidth));
                loginHeader.setVisibility(View.VISIBLE);

                // The placeholder is re-measured against whichever header is now visible.
                observerView(loginHeader);

                if (null != noLoginHeader) {

                    noLoginHeader.setVisibility(View.GONE);
                }

                findViewById(R.id.setting).setOnClickListener(this);
                findViewById(R.id.touxiang).setOnClickListener(this);

                TextView tvName = (TextView) findViewById(R.id.userName);
                TextView tvPhone = (TextView) findViewById(R.id.userphone);
                tvName.setOnClickListener(this);
                tvName.setText("您好，" + user.getNickname());
                XLog.d("setName...");
                tvPhone.setText(user.getMobile());
                tvPhone.setOnClickListener(this);
                initIntegral(user);

            } else {

                if (null == noLoginHeader) {
                    noLoginHeader = initViewStub(R.id.view_interaction_header_nologin);
                }
                setStickyHeader(mScrollView, R.id.interationNoLoginHeader, new InterActionNoLoginAnimator(InterActionTopBarHeight, screenWidth));
                noLoginHeader.setVisibility(View.VISIBLE);
                observerView(noLoginHeader);
                if (null != loginHeader) {
                    loginHeader.setVisibility(View.GONE);
                }
                // 如果用户没有登录
                findViewById(R.id.login_label).setOnClickListener(this);
                findViewById(R.id.no_login_setting).setOnClickListener(this);
                findViewById(R.id.phone_reset).setOnClickListener(this);
                findViewById(R.id.touxiang).setOnClickListener(this);
            }
            // integralUrl is updated only when a user is given, so in the logged-out branch it
            // keeps its last value. onClick still requires a login before it uses it.
            if (user != null) {
                integralUrl = user.getIntegralUrl();
            }
            // After a header switch, the page returns to the top so the sticky header starts
            // expanded.
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Sizes the first label's image to the screen width minus 30dp, with its height following the
     * 1035:375 ratio.
     */
    public void setItemLabelImageLayoutParams(ImageView itemLabelImage) {
        // 按 1035 : 375 的宽高比缩放
        float min = screenWidth - Util.dip2px(this, 30);
        // For example, with a 1080 px screen and 30dp equal to 90 px, the width is 990 and the
        // height is 990 / 1035 * 375 ≈ 358.7, truncated to 358.
        float tempH = min / 1035.0F * 375.0F;
        ViewGroup.LayoutParams li = itemLabelImage.getLayoutParams();
        li.width = (int) min;
        li.height = (int) tempH;
        itemLabelImage.setLayoutParams(li);
    }


    /**
     * The header's current parent is passed as its container, so the header view must already be
     * in the view tree or getParent() fails. The collapsed height is InterActionTopBarHeight.
     */
    private void setStickyHeader(InterActionNewScrollView listView, int headerResId, HeaderAnimator animatior) {
        PuhuiStickyHeader mPuhuiStickyHeader = new PuhuiStickyHeader(this);
        mPuhuiStickyHeader.setScrollView(listView);

        mPuhuiStickyHeader.setHeader(headerResId, (ViewGroup) findViewById(headerResId).getParent()).minHeightHeader(InterActionTopBarHeight).animator(animatior).build();
    }

    /**
     * Replaces the stub with its layout and returns the inflated root. A second call with the same
     * id would not find the stub.
     */
    @SuppressWarnings("deprecation")
    private View initViewStub(int layoutId) {
        ViewStub stub = (ViewStub) findViewById(layoutId);
        return stub.inflate();
    }

    /**
     * The points badge is shown only when the points value is zero or more and a picture URL is
     * present. Otherwise it is hidden.
     */
    private void initIntegral(UserInfo user) {

        if (user.getIntegral() >= 0 && !TextUtils.isEmpty(user.getIntegralPic())) {
            mIntegral.setVisibility(View.VISIBLE);
            setViewImage(mIntegral, user.getIntegralPic(), mContext.getClass());
        } else {

            mIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * 动态添加label的样式
     *
     * @param list
     */
    private void addLabel(List<InterActionModel> list) {

        // All labels are rebuilt from the list on each response.
        mInterActionMainLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            final InterActionModel model = list.get(i);
            // Inflating with no parent means the item's root layout parameters from XML are not
            // applied. addView uses the layout's defaults instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.interaction_label, null);
            TextView title = (TextView) view.findViewById(R.id.interActionLabelTitle);
            TextView content = (TextView) view.findViewById(R.id.interActionLabelDesc);
            ImageView icon = (ImageView) view.findViewById(R.id.interactionLabelIcon);
            TextView interActionLabelSeeDetail = (TextView) view.findViewById(R.id.interActionLabelSeeDetail);
            // Only index 0 shows the large scaled image and hides its "see detail" text. Every
            // other item hides its image.
            if (i == 0) {
                // 只有第一条显示大图
                setItemLabelImageLayoutParams(icon);

                setViewImage(icon, model.getIconUrl(), InteractRes.class);
                interActionLabelSeeDetail.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.GONE);
            }


            title.setText(model.getTitle());// 标题
            content.setText(model.getExplain());
            mInterActionMainLayout.addView(view);
            // The index is copied to a final variable so the click handler can pick the statistics
            // event. Only the first five positions log an event.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (finalI) {

                        case 0:
                            AppStatisticsUtil.onEvent(mContext, "40247");
                            break;
                        case 1:
                            AppStatisticsUtil.onEvent(mContext, "40248");
                            break;
                        case 2:
                            AppStatisticsUtil.onEvent(mContext, "40249");
                            break;
                        case 3:
                            AppStatisticsUtil.onEvent(mContext, "40250");
                            break;
                        case 4:
                            AppStatisticsUtil.onEvent(mContext, "40251");
                            break;
                    }

                    // getH5Mode returns null when the item has no detail URL, and then the click
                    // does nothing beyond logging.
                    BelrarelPublicModel mode = getH5Mode(model);
                    if (mode != null) {
                        H5TransitionActivity.startToActivity(InterActionActivity.this, mode);
                    }
                }
            });
        }
        // The padding check is scheduled after every rebuild, because the help block's position
        // depends on how many labels were added.
        observerLableLayout();
    }

    /**
     * Returns null for an empty detail URL. Otherwise the model carries the URL and title, and
     * adds the share content, icon and title only when type is 1.
     */
    public BelrarelPublicModel getH5Mode(InterActionModel model) {
        BelrarelPublicModel item = null;
        if (!TextUtils.isEmpty(model.getDetailUrl())) {
            item = new BelrarelPublicModel();

            // type 为 1 时带上分享信息
            if (model.getType() == 1) {
                item.setShareContent(model.getShareContent());
                item.setShareIcon(model.getShareIcon());
                item.setShareTitle(model.getTitle());
            }

            item.setDetailUrl(model.getDetailUrl());
            item.setH5PageType(500);
            item.setColumnTitle(model.getTitle());
            item.setTitle(model.getTitle());
        }

        return item;
    }

    /**
     * Clicks are ignored while a request is running. Cases that call isStartToLogin send a
     * logged-out user to login and stop there.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mRefresh) { // 如果在刷新过程中则不能点击
            return;
        }

        switch (v.getId()) {
            case R.id.inteactionDefault:
                H5TransitionActivity.startToActivity(this, new BelrarelPublicModel());
                break;

            case R.id.integral:
                AppStatisticsUtil.onEvent(mContext, "40237");
                // The statistics event is logged before the checks. The page opens only for a
                // logged-in user and a non-empty points URL.
                if (isStartToLogin() || TextUtils.isEmpty(integralUrl)) {
                    return;
                }
                BelrarelPublicModel integralBean = new BelrarelPublicModel();
                integralBean.setDetailUrl(integralUrl);
                integralBean.setTitle("积分商城");


                H5TransitionActivity.startToActivity(this, integralBean);
                break;
            case R.id.accountInvestLayout:
                if (isStartToLogin()) {
                    return;
                }
                InviteActivity.startActivity(this);
                break;
            case R.id.kefu:// 客服 动画

                AppStatisticsUtil.onEvent(mContext, "40240");
                setKeFuStatus();
                break;
            case R.id.Service_phone_layout:// 客服热线
                AppStatisticsUtil.onEvent(mContext, "40241");
                PhoneAlertFactory.showPhoneDialog(this, "40242");

                break;
            case R.id.Service_online_layout:
                // Without a customer-service URL the tap does nothing, not even logging.
                if (TextUtils.isEmpty(AppData.CustomerServiceUrl.get())) {
                    return;
                }
                AppStatisticsUtil.onEvent(mContext, "40243");
                BelrarelPublicModel bean = new BelrarelPublicModel();
                bean.setDetailUrl(AppData.CustomerServiceUrl.get());
                bean.setH5PageType(901);
                bean.setColumnTitle("在线客服");
                bean.setTitle("在线客服");
                H5TransitionActivity.startToActivity(this, bean);
                break;
            case R.id.userName:
            case R.id.userphone:


                if (isStartToLogin()) {
                    return;
                }
                UserInfoActivity.xStartActivityByRightIn(this);

                break;
            // The first event is logged on every tap. The second is logged only when the user is
            // logged in and the profile page opens.
            case R.id.touxiang:
                AppStatisticsUtil.onEvent(this, "40246");
                if (isStartToLogin()) {
                    return;
                }
                AppStatisticsUtil.onEvent(this, "40252");
                UserInfoActivity.xStartActivityByRightIn(this);

                break;
            case R.id.setting:
            case R.id.no_login_setting:
                SettingsActivity.startToActivity(this, null);
                AppStatisticsUtil.onEvent(mContext, "40234");
                break;
            case R.id.user_level:
                AppStatisticsUtil.onEvent(this, "40253");
                // The tag is the level URL set in setUserLevel. This id only gets a listener
                // there.
                String url = (String) v.getTag();

                BelrarelPublicModel userLevelBean = new BelrarelPublicModel();
                userLevelBean.setDetailUrl(url);
                userLevelBean.setH5PageType(500); // 使用H5类型
                userLevelBean.setColumnTitle("用户等级");
                userLevelBean.setTitle("用户等级");

                H5TransitionActivity.startToActivity(this, userLevelBean);
                break;
            case R.id.phone_reset:
                if (isStartToLogin()) {
                    return;
                }
                Util.xStartActivity(this, ChangeMobileActivity.class);
                break;
            case R.id.login_label:
                AppStatisticsUtil.onEvent(mContext, "40235");
                // Login is started only when the status is exactly -1.
                if (AppData.getLoginStatus() == -1) {
                    Util.startLoginToBack(mContext);
                }

                break;
        }
    }

    /**
     * Opens or closes the panel together with its divider line. It opens the line first and closes
     * it last.
     */
    private void setKeFuStatus() {
        if (!isShowKefu) {
            animLine.show();
            animKefu.show();
        } else {
            animKefu.hide();
            animLine.hide();
        }

        isShowKefu = !isShowKefu;
    }

    /**
     * 判断是否需要跳转至登录页
     */
    private boolean isStartToLogin() {
        // Only a status of -1 starts the login screen and returns true. Every other status returns
        // false, so the caller goes on.
        boolean isShow = false;
        if (AppData.getLoginStatus() == -1) {
            Util.startLoginToBack(mContext);
            isShow = true;
        }

        return isShow;
    }

    /**
     * Called by animKefu as the panel's size animates. When the change is upward, it scrolls to
     * the view's height offset so the page follows the panel down.
     */
    @Override
    public void onSizeChange(float interpolatedTime, float size, boolean up) {

        if (up) {
            mScrollView.scrollTo(0, mScrollView.getHeight());
        }
    }
}
