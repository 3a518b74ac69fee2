/*
 * Shows an in-app web page whose content is chosen by the BelrarelPublicModel passed in the intent
 * extras. buildData reads the extras, and initData maps the model's page type to an
 * InterfaceH5TypeMode request helper; checkH5TypeModeToLoad starts the request, or loads the
 * model's detail URL when no helper exists. The helper answers through the HttpCallBackIml
 * callbacks (loadWebViewUrl, loadDataWithBaseURL, loadError), which put the result into the
 * WebView. MyWebViewClient intercepts navigation: links rejected by the white list are swallowed,
 * custom-scheme links become share sheets or other screens, and other links load in place.
 * bindViews must run before buildData, because the load path writes to the title, the right icon
 * and the WebView settings.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.WhiteListManager;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.StateControllerMode;
import com.belrarel.client.model.WhiteListModel;
import com.belrarel.client.model.h5TypeMode.H54005Mode;
import com.belrarel.client.model.h5TypeMode.H5AgreementMode;
import com.belrarel.client.model.h5TypeMode.H5IHUOBAOAGREE;
import com.belrarel.client.model.h5TypeMode.H5Protocal;
import com.belrarel.client.model.h5TypeMode.H5Question;
import com.belrarel.client.model.h5TypeMode.H5Reward;
import com.belrarel.client.model.h5TypeMode.H5TokenMode;
import com.belrarel.client.model.h5TypeMode.HttpCallBackIml;
import com.belrarel.client.model.h5TypeMode.InterfaceH5TypeMode;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.belrarel.client.utils.rxjavaBean.RequestUpdateRedPoint;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles its own page-type requests and also receives their results, since it passes itself as
 * the HttpCallBackIml to every helper it builds.
 */
public class H5BaseActivity extends BaseActivity implements HttpCallBackIml {

    private ImageView mClose;
    private ImageView mRightIcon;
    private ProgressBar mProgressLine;
    private TextView mTitle;
    private WebView mWebView;
    /**
     * Captured in buildData and read later by initData and loadDataWithBaseURL, so buildData must
     * run before either of them.
     */
    private Bundle extras;
    /**
     * Stays null when the intent has no "data" extra, or when that extra deserializes to null; the
     * default-URL path is taken then.
     */
    private BelrarelPublicModel mModel;
    /**
     * Set when a login or register link sends the user to log in; onResume re-requests the page
     * once the user is logged in, then clears it.
     */
    private boolean mIsNeedRefresh = false;
    /**
     * Set when the window detaches and the WebView is destroyed; after that, loadWebView finishes
     * the activity instead of loading anything.
     */
    private boolean isDetached;

    /**
     * URL of the last page that started loading; onRequestAgain reloads it, or repeats the type
     * request when no page has started yet.
     */
    private String currentUrl;
    /**
     * Comes from the "originate" extra and is 0 when there are no extras; popup click tracking is
     * only reported when it is nonzero.
     */
    private int originate; // 来源
    /**
     * Holds the most recently built request helper; each request method overwrites it.
     */
    InterfaceH5TypeMode typeMode;
    /**
     * Starts empty, which lets filterUrl pass every URL, and is replaced in onCreate.
     */
    private List<WhiteListModel> whiteListUrls = Collections.emptyList(); // url过滤
    public static final int DP_PROTOCOL_OLD = 9;
    public static final int DP_PROTOCOL_NEW = 11;
    public static final int IHUOBAO_PROTOCOL_OLD = 10;
    public static final int IHUOBAO_PROTOCOL_NEW = 12;

    /**
     * 关闭回调
     */
    public static void setCloseCallBack(CloseCallBack closeCallBack) {
        // The listener is static, so it is shared by all instances, the last call wins, and it is
        // invoked when a page asks to be closed.
        closeCallBackListener = closeCallBack;
    }

    private static CloseCallBack closeCallBackListener;


    public interface CloseCallBack {
        /**
         * 关闭页面
         */
        public void finishPage();
    }

    /**
     * Binds views before building data, because buildData sets the title and the right icon, and
     * initData may rewrite the WebView user agent.
     */
    protected void initBuild() {

        bindViews();

        buildData();

        XLog.i("=====", mWebView.getSettings().getUserAgentString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 移动规则
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // Loaded after super.onCreate; any URL filtered before this line meets the empty list and
        // passes.
        whiteListUrls = new WhiteListManager(this).getWhiteListUrls();
    }

    /**
     * Re-reads the current intent each time, so onNewIntent can call it again to rebuild the page
     * from new data.
     */
    public void buildData() {

        extras = getIntent().getExtras();
        // Example: with no extras at all, originate is 0 and the default URL is loaded.
        originate = extras != null ? extras.getInt("originate") : 0;
        if (extras != null && extras.containsKey("data")) {
            mModel = (BelrarelPublicModel) extras.getSerializable("data");
            if (mModel == null) {
                buildLoadDefaultUrl();
            } else {

                //标题
                setTitle(mTitle,mModel);

                // 设置右上角图标是否可见
                setTitleRightIconVisible(mModel.getH5PageType(), mModel.getShareContent());

                // Returns null for page types missing from initData's switch, which sends
                // checkH5TypeModeToLoad to typeNull.
                InterfaceH5TypeMode mode = initData(mModel.getH5PageType());
                checkH5TypeModeToLoad(mode);
            }

        } else {
            buildLoadDefaultUrl();
        }
    }

    /**
     * A non-null helper already holds its parameters from initData, so requestHttp only sends the
     * request.
     */
    public void checkH5TypeModeToLoad(InterfaceH5TypeMode mode) {
        if (mode != null) {
            mode.requestHttp();
        } else {
            typeNull();
        }
    }

    /*
    * the default load
    * */
    public void buildLoadDefaultUrl() {
        // Used when there is no model to describe a page.
        loadWebView("http://www.lender-app.example/");
    }

    /**
     * 设置是否显示更多按钮
     */
    public void setTitleRightIconVisible(int h5PageType, String shareContent) {
        // The icon shows a share image for type 500 and a refresh image for type 502, since these
        // are the only types isRightIconVisible accepts.
        if (isRightIconVisible(h5PageType, shareContent)) {
            mRightIcon.setVisibility(View.VISIBLE);
            if (h5PageType == 500) {
                mRightIcon.setImageResource(R.drawable.title_icon_share_new);
            } else {
                mRightIcon.setImageResource(R.drawable.com_nav_shuaxin_new);
            }
        } else {
            mRightIcon.setVisibility(View.GONE);
        }
        XLog.d("---------------setTitleRightIconVisible----------------------");
    }

    /**
     * 判断右上角按钮是否可见
     */
    public boolean isRightIconVisible(int h5PageType, String shareContent) {
        // && binds tighter than ||: type 500 needs non-empty share content, while type 502 always
        // shows. Example: type 500 with empty content gives false, and type 502 with empty content
        // gives true.
        return h5PageType == 500 && !TextUtils.isEmpty(shareContent) || h5PageType == 502;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent must come before buildData, which reads getIntent().
        setIntent(intent);
        buildData();
        XLog.d("--------newIntent");
    }

    /**
     * Reached only when initData had no helper for the page type; it falls back to the model's
     * detail URL, or to the default address when that URL is empty.
     */
    public void typeNull() {
        if (!TextUtils.isEmpty(mModel.getDetailUrl())) {
            loadWebView(mModel.getDetailUrl());
        } else {
            loadWebView("http://www.lender-app.example/");
        }
    }


    /**
     * Retry action from the no-network view. It shows the WebView again, because onReceivedError
     * and loadError hid it.
     */
    @Override
    public void onRequestAgain() {
        super.onRequestAgain();
        mWebView.setVisibility(View.VISIBLE);
        // No page has started yet, so the original type request is repeated rather than a reload.
        if (TextUtils.isEmpty(currentUrl)) {
            InterfaceH5TypeMode mode = initData(mModel.getH5PageType());
            checkH5TypeModeToLoad(mode);
        } else {
            mWebView.reload();
        }
    }

    @Override
    protected void bindViews() {
        mProgressLine = (ProgressBar) findViewById(R.id.h5ProgressLine);
        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mRightIcon = (ImageView) findViewById(R.id.h5RightButton);
        mRightIcon.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.h5Webview);
        // LAYER_TYPE_NONE gives the WebView no offscreen layer.
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        WebSettings webSettings = mWebView.getSettings();
        // 设置是否支持JS
        webSettings.setJavaScriptEnabled(true);
        // 设置webview视图的控制器
        mWebView.setWebViewClient(new MyWebViewClient());
        // 设置webview控制器
        WebChromeClient client = new MyChromeClient();
        // mWebView is typed WebView, so for a non-null view the negated check is false and the
        // client is registered through VdsAgent.
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebChromeClient(client);
        } else {
            VdsAgent.setWebChromeClient((WebView) mWebView, client);
        }
        // Removes the searchBoxJavaBridge_ object that older system WebViews expose to page
        // scripts.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //开启数据库并设置路径
        webSettings.setDatabaseEnabled(true);
        // getDir creates app-private directories, which hold the WebView database and the
        // application cache.
        String dbPath = getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);

        //启动应用缓存
        webSettings.setAppCacheEnabled(true);
        String cachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cachePath);
        // The cache limit is 5 MB, 5 × 1024 × 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        //设置 zoom 是否显示
        webSettings.setBuiltInZoomControls(false);
        // Pinch zoom stays allowed while the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        //设置网页布局类型：适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when a login trip was marked, the user is now logged in (status 1), and both
        // the WebView and the model exist. The flag is then cleared so the request is not repeated
        // on the next resume.
        if (mIsNeedRefresh && AppData.getLoginStatus() == 1 && mWebView != null && mModel != null) {
            InterfaceH5TypeMode mode = initData(mModel.getH5PageType());
            mode.requestHttp();
            mIsNeedRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set before the WebView is destroyed, so later load callbacks finish the
        // activity instead of using the destroyed view.
        isDetached = true;
        mWebView.clearHistory();
        mWebView.destroy();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through WebView history. With no history left, a popup
        // fades out and other pages leave through backUpByRightOut. The key is always reported as
        // handled.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // Popups use the fade animation, matching the close-link exit in MyWebViewClient.
                if (this instanceof H5PopUpActivity) {
                    //如果是弹窗的话
                    finish();
                    //退出移动效果
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    backUpByRightOut();
                }
            }

            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The back button mirrors the back key, and the close button leaves even when there is
        // history. The right button shares for type 500 and reloads for the others.
        switch (view.getId()) {
            case R.id.back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    backUpByRightOut();
                }
                break;
            case R.id.close:
                backUpByRightOut();
                break;
            case R.id.h5RightButton:

                if (mModel.getH5PageType() == 500) {
                    // The share content falls back to the title when the model has no share
                    // content.
                    String title = Util.getString(mModel.getTitle());
                    String content;
                    if (!TextUtils.isEmpty(mModel.getShareContent())) {
                        content = mModel.getShareContent();
                    } else {
                        content = title;
                    }

                    String icon = "";
                    if (!TextUtils.isEmpty(mModel.getShareIcon())) {
                        icon = mModel.getShareIcon();
                    }

                    // The model's share URL is used only when its share URL type is 100 and the
                    // URL is non-empty; otherwise the detail URL is shared.
                    String s = mModel.getShareUrlType() == 100 && !TextUtils.isEmpty(mModel.getShareUrl()) ?
                            mModel.getShareUrl() : mModel.getDetailUrl();
                    // turnToShare returns a bundle here, because type 500 is one of its share
                    // types.
                    Bundle bundle = turnToShare(mModel.getH5PageType(), title, content, icon, s);
                    if (bundle != null) {
                        ShareActivity.xStartActivity(this, bundle);
                    }
                } else {
                    mWebView.reload();
                }

                break;
        }
    }

    /**
     * Watches page loads to drive the progress bar, close button and title, and routes intercepted
     * links.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Tracking label reported with popup clicks: 1 for any allowed intercepted link, and 2
         * when a page asks to close.
         */
        private int lab;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressLine.setVisibility(View.VISIBLE);
            currentUrl = url;
            // On type 502 the refresh icon is hidden while a page loads; loadWebViewTitle shows it
            // again when loading finishes.
            if (mModel != null && mModel.getH5PageType() == 502) {
                mRightIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebView.getSettings().setBlockNetworkImage(false);
            mProgressLine.setVisibility(View.GONE);
            // The close button appears only when there is history, because back alone would then
            // step through pages.
            if (mWebView.canGoBack()) {
                mClose.setVisibility(View.VISIBLE);
            } else {
                mClose.setVisibility(View.GONE);
            }
            // Passes the document title of the finished page, with type 0 when there is no model.
            loadWebViewTitle(mModel != null ? mModel.getH5PageType() : 0, view.getTitle());
            mWebView.invalidate();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the page behind the no-network view; onRequestAgain undoes this.
            mWebView.setVisibility(View.GONE);
            baseNoNetWorkVISIBLE();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String s = filterUrl(url);
            if (!TextUtils.isEmpty(s)) {
                setUploadBuriedPointValue(1);
                Uri uri = Uri.parse(url);
                XLog.dTag("url = " + url);
                if ("belrarel".equals(uri.getScheme())) {
                    if (url.contains("belrarel://appShare2")) {
                        //指定分享：
                        String s1 = url.substring(url.indexOf("//appShare2") + 11);
                        try {
                            String deString = URLDecoder.decode(s1, "UTF-8");
                            getJsShareInfo(deString, 2);
                        } catch (UnsupportedEncodingException e) {
                            XLog.e(e);
                        }
                    } else {
                        //普通分享
                        String s1 = url.substring(url.indexOf("//") + 2);
                        try {
                            String deString = URLDecoder.decode(s1, "UTF-8");
                            getJsShareInfo(deString, 1);
                        } catch (UnsupportedEncodingException e) {
                            XLog.e(e);
                        }
                    }
                } else if (uri.getScheme().contains("qianjindrc")) {
                    // For a login link carrying referrer=, the text left after the fixed login
                    // prefix becomes the model's detail URL, so a later token request targets it.
                    if (url.contains("referrer=")) {
                        String turnUrl = url.replace("iqianjindrc://dl/Login?referrer=", "");
                        mModel.setDetailUrl(turnUrl);
                    }

                    // 登录
                    if (url.contains("iqianjindrc://dl/Login")) {
                        // A status of -1 means logged out: the refresh is marked and login opens
                        // with request code 111 (112 for register). Otherwise the page reloads.
                        // The activity finishes in both cases.
                        if (AppData.getLoginStatus() == -1) {
                            mIsNeedRefresh = true;
                            JumpLoginActivityUtil.getActivityUtil().startToLogin(111, H5BaseActivity.this);
                        } else {
                            mWebView.reload();
                        }
                        finish();
                    } else if (url.contains("iqianjindrc://lczcb/DPDetail")) {
                        // The query values are read by name; Long.parseLong and Integer.parseInt
                        // throw NumberFormatException when planId or period is absent or not
                        // numeric.
                        String planId = uri.getQueryParameter("planId");
                        String sid = uri.getQueryParameter("sid");
                        String period = uri.getQueryParameter("period");
                        XLog.d("----planId" + planId + " sid " + sid);
                        StateControllerMode stateControllerMode = new StateControllerMode(-1);
                        DPlanActivity.startToActivity(H5BaseActivity.this, Long.parseLong(planId), sid, Integer.parseInt(period), stateControllerMode);
                        finish();
                    } else if (url.contains("iqianjindrc://dl/Register")) {
                        if (AppData.getLoginStatus() == -1) {
                            mIsNeedRefresh = true;
                            JumpLoginActivityUtil.getActivityUtil().startToLogin(112, H5BaseActivity.this);
                        } else {
                            mWebView.reload();
                        }
                        finish();
                    } else if (url.contains("iqianjindrc://lczcb/ProductionDP")) {
                        //点击进入众赢
                        ThreadUtil.sendMessage(100032);
                        // A popup, or a page of type 1500, also starts MainActivityGroup before
                        // closing.
                        if (H5BaseActivity.this instanceof H5PopUpActivity || mModel.getH5PageType() == 1500) {
                            Util.xStartActivity(H5BaseActivity.this, MainActivityGroup.class);
                        }
                        finish();
                    } else if (url.contains("iqianjindrc://lcayt/ProductionAT")) {
                        //点击进入定期
                        ThreadUtil.sendMessage(100038);
                        finish();
                    } else if (url.contains("iqianjindrc://lclqt/ProductionLQT")) {
                        //点击进入活期
                        ThreadUtil.sendMessage(100035);
                        finish();
                    } else if (url.contains("iqianjindrc://lcahb/ProductionCR")) {
                        //点击进入出借人
                        ThreadUtil.sendMessage(100036);
                        finish();
                    } else if (url.contains("iqianjindrc://hd/MoreMain")) {
                        // 更多界面
                        ThreadUtil.sendMessage(100037);
                        finish();
                    } else if (url.contains("iqianjindrc://zc/AssetsMain")) {
                        //点击进入资产
                        RxBus.getInstance().send(new RequestUpdateRedPoint());
                        ThreadUtil.sendMessage(100034);
                        finish();
                    } else if (url.contains("iqianjindrc://register/IdentityVerify")) {
                        //身份证认证
                        AssetsCertificationActivity.startToActivity(H5BaseActivity.this);
                    } else if (url.contains("iqianjindrc://user/EmailVerify")) {
                        //绑定邮箱
                        BindMailActivity.startToActivity(mContext);
                    } else if (url.contains("iqianjindrc://hb/RedEnvelope")) {
                        //进入我的红包界面
                        MyRewardActivity.startToActivity(H5BaseActivity.this, 0);
                        finish();
                    } else if (url.contains("iqianjindrc://user/RedEnvelope")) {
                        //用户红包详情页
                        MyRewardActivity.startToActivity(H5BaseActivity.this, 0);
                    } else if (url.contains("iqianjindrc://NewWebPage")) {
                        //根据新的url调用API8012接口
                        String turnUrl = url.split("referrer=")[1];
                        mModel.setDetailUrl(turnUrl);
                        // A popup hands the new URL to a fresh transition page of type 500 and
                        // closes. Otherwise the token request is repeated with the updated model.
                        if (H5BaseActivity.this instanceof H5PopUpActivity) {
                            // 弹窗
                            BelrarelPublicModel modle = new BelrarelPublicModel();
                            modle.setDetailUrl(turnUrl);
                            modle.setH5PageType(500);
                            H5TransitionActivity.startToActivity(mContext, modle);
                            finish();
                        } else {
                            InterfaceH5TypeMode mode = requestM8012ToSetToken();
                            mode.requestHttp();
                        }

                    } else if (url.contains("iqianjindrc://CloseWebPage")) {
                        //关闭webView
                        setUploadBuriedPointValue(2);
                        //通知关闭回调
                        if (closeCallBackListener != null) {
                            closeCallBackListener.finishPage();
                        }
                        //关闭H5页面
                        finish();
                        //退出移动效果
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    } else if (url.contains("iqianjindrc://hd/ServiceOnline")) {
                        // 在线客服
                        BelrarelPublicModel bean2 = new BelrarelPublicModel();
                        // The customer-service page opens as type 901 and returns directly, so
                        // this branch skips the popup click tracking below.
                        bean2.setDetailUrl(AppData.CustomerServiceUrl.get());
                        bean2.setH5PageType(901);
                        bean2.setColumnTitle("在线客服");
                        bean2.setTitle("在线客服");
                        H5TransitionActivity.startToActivity(H5BaseActivity.this, bean2);
                        return true;
                    }

                    // Every other custom-scheme branch reports a popup click here, using the
                    // current label.
                    appUploadBuriedOfH5PopWindow();
                    return true;
                } else if (url.endsWith(".apk")) {
                    // An .apk link is handed to the system with ACTION_VIEW; returning false also
                    // lets the WebView go on with the same URL.
                    Uri uriDownload = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uriDownload);
                    startActivity(it);
                    return false;
                } else if (url.contains("www.partner-site.example")) {
                    // Partner links get the version code appended and are loaded manually, so the
                    // link is consumed.
                    return setHopePop(url);
                } else {
                    return false;
                }
            }
            return true;
        }

        private void setUploadBuriedPointValue(int value) {
            this.lab = value;
        }

        /**
         * Reports only when a model exists and the page was opened with a nonzero originate.
         */
        private void appUploadBuriedOfH5PopWindow() {
            if (mModel != null && originate != 0) {
                //弹窗点击事件
                XLog.d(lab + " 弹窗事件  " + mModel.getDetailUrl());
                MaiDianHelper.M_060006(getApplicationContext(), Integer.toString(lab), mModel.getDetailUrl());
            }
        }

        /**
         * Reads title, desc, link and imgUrl from the decoded JSON; missing keys stay empty.
         * Malformed JSON is logged, and sharing goes ahead with the empty values. turnToShare
         * returns null unless the page type is 500, 600 or 700, and then nothing opens.
         */
        void getJsShareInfo(String deString, int type) {
            JSONObject jsonObject;
            String title = "";
            String content = "";
            String url = "";
            String logUrl = "";
            try {
                jsonObject = JSONObjectInstrumentation.init(deString);
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("desc")) {
                    content = jsonObject.getString("desc");
                }
                if (jsonObject.has("link")) {
                    url = jsonObject.getString("link");
                }
                if (jsonObject.has("imgUrl")) {
                    logUrl = jsonObject.getString("imgUrl");
                }
            } catch (Exception e) {
                XLog.e(e);
            }

            Bundle bundle = turnToShare(mModel.getH5PageType(), title, content, logUrl, url);
            if (bundle != null) {
                if (type == 1) {
                    ShareActivity.xStartActivity(H5BaseActivity.this, bundle);
                } else {
                    // This local shadows the activity field and is the context for the explicit
                    // share intent.
                    Activity mContext = H5BaseActivity.this.mContext;
                    Intent it = new Intent(mContext, ShareActivity.class);
                    // The raw flag value 1013 is set on the intent.
                    it.setFlags(1013);
                    it.putExtras(bundle);
                    startActivity(it);
                }
            }
        }
    }

    /**
     * 过滤URL
     */
    private String filterUrl(String path) {
        //不在白名单中的http地址返回空串
        if (whiteListUrls == null || whiteListUrls.isEmpty()) {
            return path;
        }
        String target = embeddedHttpUrl(path);
        if (target != null) {
            String host = Uri.parse(target).getHost();
            for (WhiteListModel whiteListModel : whiteListUrls) {
                String filter = whiteListModel.getFilterUrl();
                String filterHost = Uri.parse(filter).getHost();
                if (target.startsWith(filter) || host != null && host.equalsIgnoreCase(filterHost != null ? filterHost : filter)) {
                    return path;
                }
            }
            return "";
        } else {
            return path;
        }
    }

    /**
     * 取出path中的http/https地址
     */
    private String embeddedHttpUrl(String path) {
        int i = path.indexOf("http://");
        int j = path.indexOf("https://");
        // Takes the https index when http is absent or https comes first; when both are absent, j
        // is -1 and null is returned.
        if (i < 0 || (j >= 0 && j < i)) {
            i = j;
        }
        return i < 0 ? null : path.substring(i);
    }

    /**
     * Feeds load progress to the line progress bar; alerts keep the default behaviour.
     */
    class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressLine.setProgress(newProgress);
        }

        /**
         * 弹窗
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

    }

    /**
     * Success callback of a request helper: the URL goes through the same white-list path as every
     * other load, and the progress dialog the helper's request method opened is closed.
     */
    @Override
    public void loadWebViewUrl(String s) {

        loadWebView(s);
        closeProgressBar();
    }

    @Override
    public void loadError() {
        closeProgressBar();
        mWebView.setVisibility(View.GONE);
        baseNoNetWorkVISIBLE();
    }

    @Override
    public void loadError(String s) {
        showToast(s);
        closeProgressBar();
    }

    /**
     * A result that does not start with "http" is treated as HTML markup and shown directly.
     * Otherwise planId or sid is appended and the result is loaded as a URL. Example: planId 42
     * gives result + "planId=42"; without planId it gives result + "&sid=" + sid. Neither path
     * goes through filterUrl.
     */
    @Override
    public void loadDataWithBaseURL(String result) {
        if (!result.startsWith("http")) {
            mWebView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        } else {
            long planId = extras.getLong("planId", -1);
            String sid = extras.getString("sid");
            String url = result + (planId != -1 ? ("planId=" + planId) : ("&sid=" + sid));
            mWebView.loadUrl(url);
        }

        closeProgressBar();
    }


    /**
     * Once the window has detached, this only finishes the activity. An empty URL, or one the
     * white list rejects, loads nothing. Otherwise the cookie is prepared, and partner URLs are
     * loaded by setHopePop instead of here.
     */
    public void loadWebView(String s) {
        if (isDetached) {
            finish();
        } else {
            if (mWebView != null && !TextUtils.isEmpty(s)) {
                if (!TextUtils.isEmpty(filterUrl(s))) {
                    // 设置cookie
                    setCookie(s);
                    XLog.d("-----chuck" + s);
                    if (!setHopePop(s))
                        mWebView.loadUrl(s);
                }
            }
        }
    }

    /**
     * Appends "&code=" and the app version code, then loads the URL. True tells the caller the URL
     * is already loaded.
     */
    private boolean setHopePop(String s) {
        if (s.contains("www.partner-site.example")) {
            s += "&code=" + com.gartario.libs.xutil.Util.getVersionCode(this);
            XLog.d("---partner.url---" + s);
            mWebView.loadUrl(s);
            return true;
        }
        return false;
    }

    /**
     * 给s设置cookie
     */
    private void setCookie(String s) {
        // Runs only for URLs with the fixed prefix tested here. It reuses any cookie already
        // stored for the URL, or stores a fixed default string, then syncs the cookie store.
        if (s.startsWith("http://p.qiao.baidu.com")) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(s);
            XLog.d("cookie", "cookie = " + cookie);
            cookieManager.setAcceptCookie(true);
            if (cookie == null) {
                cookie = "BAIDUID=YOUR_BAIDUID:FG=1";
            }
            cookieManager.setCookie(s, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 获取H5页面的数据
     */
    public InterfaceH5TypeMode initData(int dataType) {

        InterfaceH5TypeMode mode = null;

        switch (dataType) {

            // 协议
            case 1:
            case 101:
            case 201:
            case 202:
            case 203:
            case 300:
            case 301:
            case 400:
            case 401:
            case 1100:
                long planId = extras.getLong("planId", -1);
                long loanId = extras.getLong("loanId", -1);
                if (planId == -1 && loanId == -1) {
                    setTitle(mTitle,mModel);
                    mode = getProtocol();
                } else {

                    // 设置标题
                    setTitle(mTitle,mModel);

                    long id = extras.getLong("id", -1);
                    String sid = extras.getString("sid", "");
                    int flag = extras.getInt("flag", -1);
                    mode = getAgreementContent(planId, sid, loanId, id, flag);
                }
                break;
            // 奖励说明
            case 100:
            case 200:

                mode = getRewardExplain();

                break;
            // 已购买定期
            case 102:
                mode = requestMT4005(extras.getLong("planId", -1), extras.getLong("firstBuyRecordId", -1));
                break;
            // Q&A
            case 103:
            case 204:

                mode = getQuestionExplain();

                break;
            // 根据url调用API8012接口,添加user-agent
            case 500:
            case 501:
            case 502:
            case 1200:
            case 1500:
                // The contains check keeps " belrarel" from being appended again when this branch
                // repeats, as in onResume or onRequestAgain.
                if (!mWebView.getSettings().getUserAgentString().contains("belrarel")) {
                    mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " belrarel");
                }
                mode = requestM8012ToSetToken();
                break;
            case 1300:   //i活宝服务协议
                // Without a "type" extra, the service agreement is requested with type 2.
                int type = extras.getInt("type", 2);
                mode = getIHuoBaoAgreement(type);
                break;
        }

        return mode;
    }

    /**
     * 动态设置标题
     *
     * @param title
     */
    private void setTitle(TextView title, BelrarelPublicModel mModel) {
        // This title is shown until onPageFinished replaces it with the document title.
        title.setText(mModel.getTitle());
    }

    /**
     * 可分享的type：500、600、700，其余类型隐藏右上角按钮
     */
    public Bundle turnToShare(int type, String titleStr, String content, String logUrl, String url) {
        Bundle bundle = null;
        switch (type) {

            case 600:
            case 700:
            case 500:
                bundle = new Bundle();
                bundle.putString("shareTitle", titleStr);
                bundle.putString("shareContent", content);
                bundle.putString("shareUrl", url);
                bundle.putString("shareLogo", logUrl);
                if (TextUtils.isEmpty(logUrl)) {
                    if (type == 600) {
                        bundle.putInt("resId", R.drawable.share_zs);
                    } else if (type == 700) {
                        bundle.putInt("resId", R.drawable.share_mt);
                    } else {
                        bundle.putInt("resId", R.drawable.share_aciton);
                    }
                } else {
                    bundle.putInt("resId", 0);
                }
                break;
            default:
                mRightIcon.setVisibility(View.GONE);
                break;
        }

        return bundle;
    }

    /**
     * 根据H5页面类型刷新标题
     */
    public void loadWebViewTitle(int type, String url) {

        if (type == 502) {
            mRightIcon.setVisibility(View.VISIBLE);
        } else if (type == 403 || type == 404 || type == 1200) {
            mRightIcon.setVisibility(View.GONE);
        }
        mTitle.setText(TextUtils.isEmpty(url) ? "" : url);

        XLog.d("loadWebViewTitle");
    }

    /**
     * 请求令牌(M8012接口)
     */
    private InterfaceH5TypeMode requestM8012ToSetToken() {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(mContext);
        typeMode = new H5TokenMode(this, mModel);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * 已购买定期
     */
    private InterfaceH5TypeMode requestMT4005(long planId, long firstBuyRecordId) {
        // planId and firstBuyRecordId are sent as -1 when the extras lack them.
        showProgressBarNew(mContext);
        typeMode = new H54005Mode(this);
        ReqParam param = new ReqParam(mContext);
        param.put("planId", planId);
        param.put("firstBuyRecordId", firstBuyRecordId);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * 获取协议内容
     */
    private InterfaceH5TypeMode getAgreementContent(long planId, String sid, long loanId, long id, int mFlag) {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        if (planId != -1) {
            param.put("planid", planId);
        }
        param.put("sid", sid);
        String mPath;
        if (mFlag == 14) {
            param.put("loanId", loanId);
            param.put("id", id);
            mPath = "CT2000/MT2008";
        } else {
            if (loanId != -1) {
                param.put("loanid", loanId);
            }
            mPath = loanId == -1 ? "C3000/M3004" : "C3000/M3005";

        }
        typeMode = new H5AgreementMode(this, mPath);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * 获取协议
     */
    private InterfaceH5TypeMode getProtocol() {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(mContext);
        param.put("type", mModel.getType());
        typeMode = new H5Protocal(this);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * 获取奖励说明
     */
    private InterfaceH5TypeMode getRewardExplain() {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(mContext);
        param.put("type", mModel.getType());
        // awardInsterest is sent as -1 when the extra is absent.
        param.put("awardInsterest", getIntent().getExtras().getDouble("awardInsterest", -1d));
        typeMode = new H5Reward(this);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * 典型问题
     */
    private InterfaceH5TypeMode getQuestionExplain() {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(mContext);
        param.put("type", mModel.getType());
        typeMode = new H5Question(this);
        typeMode.loadParam(param, this);
        return typeMode;
    }

    /**
     * i活宝加入协议
     */
    private InterfaceH5TypeMode getIHuoBaoAgreement(int type) {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        // The agreement variant is chosen by demandType, which comes from the "type" extra in
        // initData.
        param.put("demandType", type);
        typeMode = new H5IHUOBAOAGREE(this);
        typeMode.loadParam(param, this);
        return typeMode;
    }
}
