/*
 * Shows the current user's account figures (available, frozen, total, recharge and withdraw
 * amounts) and a circular indicator of the frozen share. On open, any locally cached UserAssets
 * for the current user is shown at once, and a server request is always made afterwards. A
 * successful response refreshes the views and writes the five figures back to the cache, so the
 * next open starts from them. A failed request only closes the progress dialog and reports a
 * network error.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserAssetsManager;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.protocol.RemainAmountResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.ProgressButton2;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 资产我的账户
 *
 */
public class AssetsAvailableActivity extends BaseActivity {

    private ProgressButton2 mProgress1;
    private TextView mTvKeyong, mTvDongjie, mTvAmount, mTvChongzhi, mTvTixian;
    /**
     * Frozen share as a percentage from 0 to 100; initHeaderData computes it and startAnim
     * consumes it.
     */
    private float progress;
    private UserAssetsManager manager;

    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, AssetsAvailableActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_available);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // The same manager reads the cached record at startup and saves the refreshed one after
        // each successful request.
        manager = new UserAssetsManager(this);
        bindViews();
        initData(manager.getUserItem(AppData.getUserId()));
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mProgress1 = (ProgressButton2) findViewById(R.id.fra_progressBar1);
        mProgress1.setPaintColor(R.color.account_circle_blue);
        mTvKeyong = (TextView) findViewById(R.id.avail);
        mTvDongjie = (TextView) findViewById(R.id.frezen);
        mTvAmount = (TextView) findViewById(R.id.amount);
        mTvTixian = (TextView) findViewById(R.id.take);
        mTvChongzhi = (TextView) findViewById(R.id.add);
    }

    @Override
    protected void requestHttp() {
        // The progress dialog opened here is closed in both the success and the failure callbacks.
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        HttpClientUtils.post(this, "C3000/M3039", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgressBar();
                RemainAmountResponse resp = new RemainAmountResponse(AssetsAvailableActivity.this);
                resp.parse(json);
                // A msgCode of 1 is the only value treated as success; any other code shows the
                // server's msgDesc and leaves the cache unchanged.
                if (resp.msgCode == 1) {
                    initHeaderData(resp.userAssets);
                    // Reuses the cached record so fields not covered by this response are kept; a
                    // new UserAssets is created only when nothing is cached.
                    UserAssets u = manager.getUserItem(AppData.getUserId());
                    if (u == null)
                        u = new UserAssets();
                    u.setAvailable(resp.userAssets.getAvailable());
                    u.setFreeze(resp.userAssets.getFreeze());
                    u.setRechargeAssets(resp.userAssets.getRechargeAssets());
                    u.setWithdrawAssets(resp.userAssets.getWithdrawAssets());
                    u.setAccountRemainder(resp.userAssets.getAccountRemainder());
                    manager.saveUser(u, AppData.getUserId());
                } else {
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                reportNetError(mContext);
            }
        });
    }

    private void initHeaderData(UserAssets item) {
        if (item != null) {
            mTvKeyong.setText(Util.formatNumb(item.getAvailable()));
            mTvDongjie.setText(Util.formatNumb(item.getFreeze()));
            mTvAmount.setText(Util.formatNumb(item.getAccountRemainder()));
            mTvChongzhi.setText(Util.formatNumb(item.getRechargeAssets()));
            mTvTixian.setText(Util.formatNumb(item.getWithdrawAssets()));
            // The bar is reset to zero first, then startAnim sets the clamped new value.
            mProgress1.setProgress(0f);
            // The zero check avoids dividing by zero when both amounts are 0. Example: available
            // 300 and frozen 100 give 100*100/400 = 25.
            progress = (item.getAvailable() + item.getFreeze()) == 0 ? 0f
                    : (float) (100 * item.getFreeze() / (item.getAvailable() + item.getFreeze()));
            startAnim();
        }
    }

    /**
     * Both branches request fresh data; cached data only adds an immediate display before the
     * response arrives.
     */
    protected void initData(UserAssets item) {
        if (item == null) {
            requestHttp();
        } else {
            initHeaderData(item);
            requestHttp();
        }
    }


    private void startAnim() {
        // Cancels any running view animation before the new progress value is applied.
        mProgress1.clearAnimation();
        mProgress1.setProgress(getProgressValue(progress));
    }

    /**
     * 把(0,1]的进度提到1，把(99,100)的进度降到99
     */
    public static float getProgressValue(float progress) {
        // Example: 0.4 becomes 1 and 99.6 becomes 99, so a small nonzero share stays visible and a
        // nearly full share is not drawn as full; 0 and 100 are left unchanged.
        if (progress <= 1 && progress > 0) {
            progress = 1;
        } else if (progress > 99 && progress < 100) {
            progress = 99;
        }
        return progress;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
        }
    }
}
