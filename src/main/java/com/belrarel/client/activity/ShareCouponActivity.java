/*
 * Shows a share prompt for one purchase record and lets the user send its link to WeChat friends
 * or to WeChat Moments. The share data comes from the launching bundle or, when that is absent,
 * from a POST to C3000/M3007; a response whose code is not 1, or a failed request, closes the
 * screen. When a share call returns without throwing, isClickShare is set, and the next onResume
 * then finishes the activity. The exception is when message 104 arrived in the meantime and set
 * isShow to -1; then both flags are reset and the screen stays open. Each button tap also posts an
 * analytics request with its own source code and the model's weixin token.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.ShareModel;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.share.ShareUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 分享
 *
 */
public class ShareCouponActivity extends BaseActivity {

    private TextView mSharePocket;      //分享口袋
    private TextView mShareDesc;        //分享文描

    /**
     * Set to true only after a share call returns without an exception. onResume reads it and
     * clears it through stateJudgment.
     */
    private boolean isClickShare = false; // 在分享后是否后台。
    /**
     * Is 0 normally and -1 after message 104. Any value other than -1 lets a pending share close
     * the screen on the next resume.
     */
    private int isShow = 0;

    /**
     * Stays null until it is passed in or loaded from the server. The share and analytics paths
     * check it for null before using it.
     */
    private ShareModel shareModel = null;
    private ShareUtil mShareUtil;


    /**
     * Sent as buyRecordId in the load request.
     */
    private long id;    //planId
    private int type;

    /**
     * planId must not be null, because putLong unboxes it. Passing a null shareModel makes the new
     * screen fetch its data with id and type.
     */
    public static void startToActivity(Activity mActivity, Long planId, int type, ShareModel shareModel) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", planId);
        bundle.putInt("type", type);
        bundle.putParcelable("data", shareModel);
        Util.xStartActivity(mActivity, ShareCouponActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_coupon);
        // Lets a message with what 104 change isShow while the user is away in WeChat.
        regMsg(104, msgCallback);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getLong("id");
            type = extras.getInt("type");
            shareModel = extras.getParcelable("data");
        }
        mShareUtil = new ShareUtil(this);

        // Must run before setLabel, which writes into the text views that bindViews looks up.
        bindViews();
        setLabel();
    }


    protected void setLabel() {
        if (shareModel == null) {
            requestHttp();
        } else {
            mSharePocket.setText(shareModel.getFirstRow());
            mShareDesc.setText(shareModel.getSecondRow());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user taps the friends button, the share call succeeds and isClickShare
        // becomes true with isShow still 0, so returning here finishes the activity. If message
        // 104 came first, isShow is -1, the flags are reset and the screen remains.
        stateJudgment(isClickShare, isShow);
    }

    protected void stateJudgment(boolean isClickSharetemp, int isShowtemp) {
        if (isClickSharetemp && isShowtemp!=-1) {
            finish();
        } else {
            isShow = 0;
            isClickShare = false;
        }
    }

    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 104) {
               ShareCouponActivity. this.isShow = -1;
            }

            // Returning false leaves the message unconsumed, so the handler's own handling still
            // runs.
            return false;
        }
    };

    @Override
    protected void bindViews() {

        mSharePocket = (TextView) findViewById(R.id.share_pocket);
        mShareDesc = (TextView) findViewById(R.id.share_desc);

        ImageView notShare = (ImageView) findViewById(R.id.notShare);
        notShare.setOnClickListener(this);
        findViewById(R.id.shareToHaoyou).setOnClickListener(this);
        findViewById(R.id.shareToPengyouquan).setOnClickListener(this);
    }


    @Override
    protected void requestHttp() {
        super.requestHttp();
        ReqParam param = new ReqParam(mContext);
        param.put("buyRecordId", id);
        param.put("type", type);
        HttpClientUtils.post(mContext, "C3000/M3007", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                CommModelResponse resp = new CommModelResponse(mContext);
                resp.parse(json, ShareModel.class);
                // The labels are filled here because the response arrives after setLabel has
                // already returned.
                if (resp.msgCode == 1) {
                    shareModel = (ShareModel) resp.item;
                    mSharePocket.setText(shareModel.getFirstRow());
                    mShareDesc.setText(shareModel.getSecondRow());
                } else {
                    showToast(resp.msgDesc);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                reportNetError();
                finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.shareToHaoyou: // 分享给微信好友
                shareToWX();
                break;
            case R.id.shareToPengyouquan: // 分享到微信朋友圈。
                shareToPYQ();
                break;
            case R.id.notShare:
                //微信统计点击关闭按钮
                requestWXAnalysis(2011);
                finish();
                break;
        }
    }

    private void shareToWX() {
        if (checkWXExist()) {
            requestWXAnalysis(2012);
            // The source is appended with "&", so the stored URL must already carry a query
            // string. The same code is sent to analytics just before.
            String url = shareModel.getUrl() + "&utmSource=2012";
            try {
                mShareUtil.shareToWeixin(url,
                        shareModel.getShareTitle(),
                        shareModel.getShareContent(),
                        shareModel.getShareIcon(), 0);
                // Reached only if shareToWeixin did not throw. On an exception the error is
                // logged, the flag stays false and the screen stays open.
                isClickShare = true;
            } catch (Exception e) {
                XLog.i(e + "exception  微信    分享失败");
            }
        }
    }

    private void shareToPYQ() {
        if (checkWXExist()) {
            requestWXAnalysis(2013);
            String url = shareModel.getUrl() + "&utmSource=2013";
            try {
                mShareUtil.shareToPengyouquan(url,
                        shareModel.getShareTitle(),
                        shareModel.getShareContent(),
                        shareModel.getShareIcon(), 0);
                isClickShare = true;
            } catch (Exception e) {
                XLog.i(e + "exception  朋友圈    分享失败");
            }
        }
    }

    /**
     * Checks the model, then the network, then whether WeChat is installed. Only the first failing
     * check shows its message, and the method returns true only when all three pass.
     */
    private boolean checkWXExist() {
        boolean ready = false;
        if (shareModel == null) {
            showToast("数据错误");
        } else if (!AppData.isNetConnected()) {
            reportNetError();
        } else if (!mShareUtil.getWeixinApi().isWXAppInstalled()) {
            showToast("请先安装微信");
        } else {
            ready = true;
        }
        return ready;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 发送微信统计请求
     *
     * @param utmSource
     */
    private void requestWXAnalysis(int utmSource) {
        // 分享数据尚未加载时无法上报
        if (shareModel == null) {
            return;
        }
        ReqParam param = new ReqParam(this);
        param.put("utmSource", utmSource);
        param.put("weixinToken", shareModel.getWeixinToken());
        // The response handler is empty, so the result of the analytics post is ignored.
        HttpClientUtils.post("C8000/M8013", param, new JsonHttpResponseHandler());
    }
}
