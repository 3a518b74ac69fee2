/*
 * Shows the settings screen: switches for push messages and two behavior flags kept in AppData,
 * links to help and service pages, a server address field, an update badge and a logout row.
 * onCreate registers msgCallback for three message codes and binds the views. It then starts an
 * update check whose response shows or hides mUpdateIcon. refresh runs from onResume and on any of
 * those messages, and hides the logout row while the login status is -1. Each switch writes
 * straight to AppData, and onPause writes the address field back to AppData.mServerAddr. Logout
 * asks for confirmation, posts a request, clears login state and leaves the screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brataNia.BelrarelPushManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.CheckUpdateResponse;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.rxjavaBean.BelrarelUpdateBean;
import com.belrarel.client.utils.rxjavaBean.RedCircle;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {
	private TextView mUpdateIcon;
    /**
     * Hidden in onCreate when AppData.serverEnv is 1, but the EditText inside it is still read in
     * onPause.
     */
    private LinearLayout mSetIpLayout;
    private EditText mSetIpEditText;
    private ImageView mReceiveMessage;
    private ImageView mImgClickBehavior;
    /**
     * Visible only while the login status is not -1; refresh and both logout callbacks update it.
     */
    private LinearLayout mLogout;

    /**
     * Passes the push message under the extra key "obj" and opens this screen through Util with
     * the left-in transition.
     */
    public static void startToActivity(Activity mActivity, BelrarelPushMessage bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", bean);
        Util.xStartActivityByLeftIn(mActivity, SettingsActivity.class, bundle);
    }


    /**
     * All three registered codes lead to the same refresh. Returning false reports the message as
     * not handled under the Handler.Callback contract.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100001:
                case 100002:
                case 100024:
                    refresh();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        regMsg(100002, msgCallback);
        regMsg(100001, msgCallback);
        regMsg(100024, msgCallback);

        // Must run before checkUpdate and the serverEnv block, since both use mUpdateIcon and
        // mSetIpLayout, which bindViews assigns.
        bindViews();

        checkUpdate();

        // When serverEnv is 1, the address row and both behavior rows are hidden and both behavior
        // flags are forced to false, so a flag turned on earlier does not carry over. bindViews
        // has already drawn those images from the old values, but the rows are now hidden.
        if (AppData.serverEnv.get() == 1) {
            mSetIpLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_click_behavior).setVisibility(View.GONE);
            findViewById(R.id.layout_display_behavior).setVisibility(View.GONE);
            AppData.isShowClickBehavior.set(false);
            AppData.isShowDisplayBehavior.set(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks login status each time the screen comes to the front, so the logout row follows
        // changes made while it was in the background.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves whatever the field holds, an empty string included, even when the row is hidden.
        // bindViews only loads a non-empty value, so an empty save leaves the field blank next
        // time.
        AppData.mServerAddr.set(mSetIpEditText.getText().toString());
    }


    public void refresh() {
        // The base refresh runs first; -1 is the status that logout sets.
        super.refresh();
        if (AppData.getLoginStatus() == -1) {
            mLogout.setVisibility(View.GONE);
        } else {
            mLogout.setVisibility(View.VISIBLE);
        }
    }

    // 绑定点击事件
    @Override
    protected void bindViews() {
        mUpdateIcon = (TextView) findViewById(R.id.setUpdateIcon);

        findViewById(R.id.servicePhone).setOnClickListener(this);
        mReceiveMessage = (ImageView) findViewById(R.id.receiveMessage);
        mLogout = (LinearLayout) findViewById(R.id.logout);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.onlineServie).setOnClickListener(this);
        findViewById(R.id.glossary).setOnClickListener(this);
        findViewById(R.id.safeManager).setOnClickListener(this);
        findViewById(R.id.aboutBelrarel).setOnClickListener(this);

        // Kept as a local: onClick reaches this image through the clicked view rather than through
        // a field.
        ImageView mImgDisplayBehavior = (ImageView) findViewById(R.id.img_display_behavior);
        mImgClickBehavior =  (ImageView) findViewById(R.id.img_click_behavior);

        mReceiveMessage.setOnClickListener(this);
        mImgDisplayBehavior.setOnClickListener(this);
        mImgClickBehavior.setOnClickListener(this);
        mLogout.setOnClickListener(this);

        // Each switch image starts from its AppData flag, com_button_p when on and com_button_n
        // when off; the click handlers keep the same mapping.
        if (AppData.isSendMessage.get()) {
            mReceiveMessage.setImageResource(R.drawable.com_button_p);
        } else {
            mReceiveMessage.setImageResource(R.drawable.com_button_n);
        }

        if (AppData.isShowDisplayBehavior.get()) {
            mImgDisplayBehavior.setImageResource(R.drawable.com_button_p);

        } else {
            mImgDisplayBehavior.setImageResource(R.drawable.com_button_n);
        }
        if (AppData.isShowClickBehavior.get()) {
            mImgClickBehavior.setImageResource(R.drawable.com_button_p);

        } else {
            mImgClickBehavior.setImageResource(R.drawable.com_button_n);
        }
        mSetIpEditText = (EditText) findViewById(R.id.setIpEditText);
        mSetIpLayout = (LinearLayout) findViewById(R.id.setIpLayout);
        // A null or empty stored address leaves the layout's own text in place.
        if (!TextUtils.isEmpty(AppData.mServerAddr.get()))
            mSetIpEditText.setText(AppData.mServerAddr.get());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Records the click with the GrowingIO agent before the switch dispatches on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.servicePhone:
                PhoneAlertFactory.showPhoneDialog(mContext);
                break;
            case R.id.onlineServie:
                turnOnLineService();
                break;
            case R.id.glossary:
                turnProfessionalNounsExplain();
                break;
            case R.id.safeManager:
                SafetyManageActivity.startToActivity(this);
                break;
            case R.id.receiveMessage:
                switchReceivePushMessage();
                break;
            case R.id.aboutBelrarel:
                AboutBelrarelActivity.startToActivity(this);
                break;
            // Each behavior row flips its own flag and image.
            case R.id.img_display_behavior:
                ((ImageView) view).setImageResource(AppData.isShowDisplayBehavior.get()
                        ? R.drawable.com_button_n : R.drawable.com_button_p);
                // The image was chosen from the old value, so turning off shows com_button_n and
                // turning on shows com_button_p, and image and flag stay in step.
                AppData.isShowDisplayBehavior.set(!AppData.isShowDisplayBehavior.get());
                break;
            case R.id.img_click_behavior:
                switchShowBehavior();
                break;
            case R.id.logout:
                showExitDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Same pattern as the display row, but it goes through the mImgClickBehavior field: the image
     * is set from the current flag, then the flag is inverted.
     */
    private void switchShowBehavior() {
        if (AppData.isShowClickBehavior.get()) {
            mImgClickBehavior.setImageResource(R.drawable.com_button_n);
        } else {
            mImgClickBehavior.setImageResource(R.drawable.com_button_p);
        }
        AppData.isShowClickBehavior.set(!AppData.isShowClickBehavior.get());
    }


    //名词解释
    private void turnProfessionalNounsExplain() {
        BelrarelPublicModel model = new BelrarelPublicModel();
        // Page type 204 and type 3 are handed to H5TransitionActivity. No detail URL is set,
        // unlike the online-service page.
        model.setH5PageType(204);
        model.setType(3);
        model.setTitle("名词解释");
        H5TransitionActivity.startToActivity(this, model);
        // Applies the push-up animation to the launch that H5TransitionActivity.startToActivity
        // has just made.
        overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }


    private void turnOnLineService() {
        BelrarelPublicModel model = new BelrarelPublicModel();
        // The URL is read from AppData at click time, so it reflects whatever value is stored
        // then.
        model.setDetailUrl(AppData.CustomerServiceUrl.get());
        model.setH5PageType(901);
        model.setColumnTitle("在线客服");
        model.setTitle("在线客服");
        H5TransitionActivity.startToActivity(this, model);
    }

    /**
     * Each branch acts on the old flag value, and the flag is flipped only at the end. A new
     * BelrarelPushManager is created on each toggle.
     */
    private void switchReceivePushMessage() {
        if (AppData.isSendMessage.get()) {
            mReceiveMessage.setImageResource(R.drawable.com_button_n);
            BelrarelPushManager pushManager = new BelrarelPushManager();
            pushManager.stopPush(this);
            // Off and on are recorded with separate MaiDianHelper events, M_060004 here and
            // M_060003 below.
            MaiDianHelper.M_060004(mContext, "关闭消息通知");
        } else {
            BelrarelPushManager pushManager = new BelrarelPushManager();
            pushManager.resumePush(this);
            mReceiveMessage.setImageResource(R.drawable.com_button_p);
            MaiDianHelper.M_060003(mContext, "打开消息通知");
        }
        AppData.isSendMessage.set(!AppData.isSendMessage.get());
    }


    /**
     * Only the positive button leads to logout; the negative one just dismisses.
     */
    private void showExitDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
        builder.setMessage("确定退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // The confirmation is dismissed first, then logout shows its progress and posts
                // the request.
                logout();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        MyAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows progress and posts to C2000/M2005. On either outcome it clears local user data, sets
     * status -1, hides the logout row and leaves the screen. Only success also resets the red-dot
     * state, clears web data and clears the analytics user id.
     */
    private void logout() {
        showMyProgress(this);
        ReqParam param = new ReqParam(this);
        HttpClientUtils.post("C2000/M2005", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgress();
                // A fresh RedCircle is stored in AppData and sent on RxBus so subscribers get the
                // reset state; a BelrarelUpdateBean follows as a second event.
                RedCircle redCircle = new RedCircle();
                AppData.unReadConponsAndRed.set(redCircle);
                RxBus.getInstance().send(redCircle);
                RxBus.getInstance().send(new BelrarelUpdateBean());
                // Removes session and persistent WebView cookies, and sync then flushes the change
                // through CookieSyncManager.
                final CookieSyncManager cookieSyncManager = CookieSyncManager
                        .createInstance(getApplicationContext());
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                cookieSyncManager.sync();
                // Deletes the app's WebView databases, so web data cached under the old login does
                // not remain.
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");

                // The response is parsed, but the local logout below goes ahead whatever it
                // contains.
                BaseResponse resp = new BaseResponse(mContext);
                resp.parse(json);
                AppData.cleanUserPre();
                AppData.setLoginStatus(-1);
                mLogout.setVisibility(View.GONE);
                // Clears the user_id attribute in the GrowingIO SDK.
                GrowingIO.getInstance().setCS1("user_id", null);

                backUpByRightOut();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                // A failed request still logs out locally, but cookies, WebView databases, the
                // red-dot state and the analytics id are left as they were.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                XLog.d("排除登录错误--------SettingActivity.onResume--->");
                AppData.cleanUserPre();
                AppData.setLoginStatus(-1);
                mLogout.setVisibility(View.GONE);
                backUpByRightOut();
            }
        });
    }

    /**
     * Public wrappers that expose the base class progress helpers.
     */
    public void showMyProgress(Activity activity) {
        showProgress(activity);
    }

    public void showSecurityProgress(Activity activity) {
        showSafetyLoadingProgress(activity);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Sends the installed version name to C9000/M9001.
        ReqParam param = new ReqParam(this);
        param.put("version", Util.getVersionName());
        HttpClientUtils.post("C9000/M9001", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                CheckUpdateResponse resp = new CheckUpdateResponse(mContext);
                resp.parse(json);
                // Acts only when msgCode is 1: status 2 or 3 shows the update badge, and any other
                // status hides it. There is no failure override, so on error the badge keeps the
                // visibility the layout gives it.
                if (resp.msgCode == 1) {
                    int status = resp.status;
                    if (status == 2 || status == 3) {
                        mUpdateIcon.setVisibility(View.VISIBLE);
                    } else {
                        mUpdateIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
