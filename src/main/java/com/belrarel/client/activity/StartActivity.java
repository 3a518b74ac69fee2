/*
 * Splash screen. It records startup analytics, stores any push message from the launching intent
 * on the application, and requests a start-page image sized to the screen. After 3000 ms it opens
 * GuideActivity or GesturePasswordActivity and finishes. The guide is chosen when the cached
 * version name differs from the current one. For the image, response code -100 only sets the
 * application's isOtherLogin flag, code 1 with a non-empty image URL loads that image, and every
 * other outcome shows the bundled default. The push SDK is initialized last.
 */
package com.belrarel.client.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.brataNia.BelrarelPushManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.model.Movement;
import com.belrarel.client.protocol.StartResponse;
import com.belrarel.client.utils.AnnotationRes.StartPageRes;
import com.belrarel.client.utils.AppStatisticsGrowingIo;
import com.belrarel.client.utils.AppStatisticsHelperUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.oneapm.agent.android.OneApmAgent;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {

    private ImageView mImgActive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Only a logged-in status of 1 triggers the user info report.
        if (AppData.getLoginStatus() == 1) {
            AppStatisticsGrowingIo.getUserInfo(this);//用户数据上报
        }
        AppStatisticsHelperUtil.onPage(getApplicationContext(), "000001", System.currentTimeMillis());
        OneApmAgent.init(getApplicationContext()).setToken("YOUR_ONEAPM_TOKEN").start();
        if (getIntent().getExtras() != null) {
            MyApplication app = (MyApplication) getApplicationContext();

            // If the extras lack "obj", getSerializable returns null and null is stored as the
            // push bean.
            BelrarelPushMessage bean = (BelrarelPushMessage) getIntent().getExtras().getSerializable("obj");
            app.setPushBean(bean);
        }
        mImgActive = (ImageView) findViewById(R.id.imageView);
        getDate();

        // The delayed jump runs on the UI handler whether or not the image request has finished.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                // Both version names are read when the runnable fires, not when it is posted.
                setLoginStatus(intent, AppData.cancheVersionName.get(), AppData.versionName.get());
                startActivity(intent);
                finish();
            }
        }, 3000);
        AppData.isTab2click.set(true);
        MyApplication.getInstance().isFromLQTAssetsRecord = false;

        //初始化融合推送的SDK
        new BelrarelPushManager().initialize(this);
    }

    /**
     * setFlags replaces any flags already on the intent with the raw value given.
     */
    protected void setLoginStatus(Intent intent, String cancheVersionName, String versionName) {
        if (isFirstLanding(cancheVersionName, versionName)) {
            intent.setClass(this, GuideActivity.class);
            intent.setFlags(100);
            MaiDianHelper.M_060003(mContext, "打开消息通知");
        } else {
            //显示登录的密码
            intent.setFlags(101);
            intent.setClass(this, GesturePasswordActivity.class);
            JumpLoginActivityUtil.getActivityUtil().setValue(this, 101);
        }
    }

    // 是否首次进入 version
    protected boolean isFirstLanding(String cacheVersionName, String versionName) {
        // cacheVersionName must be non-null, since equals is called on it. Any mismatch with the
        // current name counts as a first launch.
        return !cacheVersionName.equals(versionName);
    }


    //获取图片

    protected void getDate() {

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        int h = dm.heightPixels;

        XLog.dTag("screenSize", screenWidth + "/" + h);

        ReqParam param = new ReqParam(this);
        param.put("sign", 1);
        // Example: a 1080 by 1920 screen sends wh as "1080*1920".
        param.put("wh", screenWidth + "*" + h);

        HttpClientUtils.post(this, "C8000/M8008", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                StartResponse resp = new StartResponse(mContext);
                resp.parse(json, Movement.class);
                // This branch leaves the image view as the layout set it.
                if (resp.msgCode == -100) {    //判断是否异地登录
                    MyApplication.getInstance().isOtherLogin = true;
                } else if (resp.msgCode == 1) {
                    Movement m = (Movement) resp.item;
                    if (!TextUtils.isEmpty(m.getActionImg())) {
                        setViewImage(mImgActive, m.getActionImg(), StartPageRes.class);
                    } else { //为了处理图片url为空的屏幕，默认加载app充载一张图
                        mImgActive.setImageResource(R.drawable.a_startpage_top);
                    }
                } else {//为了处理其他code，默认加载app充载一张图
                    mImgActive.setImageResource(R.drawable.a_startpage_top);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mImgActive.setImageResource(R.drawable.a_startpage_top);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

    }
}
