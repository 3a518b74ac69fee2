/*
 * Shows the image whose URL arrives in the launching intent under "url", with a close button and a
 * share button. startToActivity packs the URL into a Bundle. onCreate reads it back, binds the
 * views, then creates the ShareUtil that shareToQrCode uses. Sharing needs a network connection
 * and the app checked by isWXAppInstalled. It shares the image's local disk-cache file rather than
 * its URL.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.share.ShareUtil;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gartario.libs.xutil.XLog;

public class QrCodeActivity extends BaseActivity {

    private ShareUtil mShareUtil;
    private String mImgUrl;

    /**
     * The key "url" must match the one onCreate reads back.
     */
    public static void startToActivity(Activity mActivity, String shareImgUrl) {

        Bundle bundle = new Bundle();
        bundle.putString("url", shareImgUrl);
        Util.xStartActivity(mActivity, QrCodeActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode);

        if (getIntent().getExtras() != null) {
            mImgUrl = getIntent().getExtras().getString("url");
        }

        // An empty or missing URL requests finish(), but this call still goes on through bindViews
        // and the ShareUtil setup.
        if (TextUtils.isEmpty(mImgUrl)) {
            finish();
        }
        bindViews();

        mShareUtil = new ShareUtil(this);
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.qrClose).setOnClickListener(this);
        findViewById(R.id.qrShare).setOnClickListener(this);

        ImageView mQrImg = (ImageView) findViewById(R.id.qrImage);
        setViewImage(mQrImg, mImgUrl, NoRes.class);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the VdsAgent analytics hook before dispatching on the view id.
        VdsAgent.onClick(this, view);

        switch (view.getId()) {
            case R.id.qrShare:
                shareToQrCode();
                break;
            case R.id.qrClose:
                finish();
                break;
            default:
                break;
        }
    }

    private void shareToQrCode() {
        if (!AppData.isNetConnected()) {
            reportNetError();
        } else {
            // If the required app is not installed, a toast asks the user to install it and the
            // screen closes.
            if (!mShareUtil.getWeixinApi().isWXAppInstalled()) {
                showToast("请先安装微信");
                finish();
            } else {
                try {
                    // Shares the file that the ImageLoader disc cache holds for mImgUrl. Any
                    // exception from the lookup or the share is logged, and the screen still
                    // closes.
                    mShareUtil.shareImgToPengyouquan(
                            ImageLoader.getInstance().getDiscCache().get(mImgUrl).getPath());
                    finish();
                } catch (Exception e) {
                    XLog.e(e);
                }
                finish();
            }
        }
    }
}
