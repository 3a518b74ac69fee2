/*
 * Shows a share sheet and sends a link to WeChat, Moments, QQ, Qzone or a QR code screen. onCreate
 * reads the link, title, text, logo, resource id and optional QR URL from the intent extras, and
 * takes the intent flags as a channel value. bindViews then shows or hides rows based on that
 * value. When the value is 1011, each social share first posts a tracking request and appends a
 * matching utmSource to the URL. QQ and Qzone results come back through BaseUIListener, which
 * shows a toast and finishes; the WeChat and QR routes finish right after the handoff.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.share.ShareUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享：微信、朋友圈、QQ、QQ空间、二维码
 *
 */
public class ShareActivity extends BaseActivity {

	private String shareContent;
	private String shareLogo;
	private String shareTitle;
	private String shareUrl;
	private ShareUtil mShareUtil;
	/**
	 * Used only by the WeChat and Moments share calls.
	 */
	private int resId;
	// 渠道Flag
	private int mFlag;
	/**
	 * Stays null unless the extras carry qrCodeUrl.
	 */
	private String qrCodeUrl;

	/**
	 * A null bundle starts nothing.
	 */
	public static void xStartActivity(Activity mActivity, Bundle bundle) {
		if (bundle != null) {
			Util.xStartActivity(mActivity, ShareActivity.class, bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		// Full width, with height following the content, so the sheet does not cover the whole
		// screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		//是否打开其他分享渠道
		mFlag = getIntent().getFlags();
		mShareUtil = new ShareUtil(this);

		Bundle extras = getIntent().getExtras();
		// With no extras, every share field stays null and resId stays 0.
		if (extras != null) {
			resId = extras.getInt("resId");
			shareContent = extras.getString("shareContent");
			shareLogo = extras.getString("shareLogo");
			shareTitle = extras.getString("shareTitle");
			shareUrl = extras.getString("shareUrl");
			if (extras.containsKey("qrCodeUrl")) {
				qrCodeUrl = extras.getString("qrCodeUrl");
			}
		}

		bindViews();
	}

	@Override
	public void bindViews() {
		findViewById(R.id.weixin).setOnClickListener(this);
		findViewById(R.id.pengyouquan).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);

		findViewById(R.id.share_cancel).setOnClickListener(this);
		findViewById(R.id.sl_main_layout).setOnClickListener(this);
		findViewById(R.id.share_layout_qrCode).setOnClickListener(this);

        setVisibleOrGone(mFlag);
    }

    /**
     * 1011 shows the QQ and Qzone rows. 1012 hides WeChat and shows QQ and the QR row. 1013 shows
     * WeChat and hides QQ and the QR row. Any other value hides QQ and Qzone. Rows not named in a
     * branch keep the visibility the layout gives them.
     */
    protected void setVisibleOrGone(int mFlag) {
        if (mFlag == 1011) {
            findViewById(R.id.share_layout_qzone).setVisibility(View.VISIBLE);
            findViewById(R.id.share_layout_qq).setVisibility(View.VISIBLE);

        } else if (mFlag == 1012) {
            findViewById(R.id.share_layout_weixin).setVisibility(View.GONE);
            findViewById(R.id.share_layout_qq).setVisibility(View.VISIBLE);
            findViewById(R.id.share_layout_qrCode).setVisibility(View.VISIBLE);
        } else if (mFlag == 1013) {
            findViewById(R.id.share_layout_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.share_layout_qq).setVisibility(View.GONE);
            findViewById(R.id.share_layout_qrCode).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.share_layout_qzone).setVisibility(View.GONE);
            findViewById(R.id.share_layout_qq).setVisibility(View.GONE);
        }
    }

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.weixin:
				shareToWX();
				break;
			case R.id.pengyouquan:
				shareToPYQ();
				break;
			case R.id.share_qzone:
				shareToQzone();
				break;
			case R.id.share_qq:
				shareToQQ();
				break;
			case R.id.share_layout_qrCode:
				shareToQrCode();
				break;
			case R.id.share_cancel:
				finish();
				// The back key in onKeyDown uses the same finish and slide-down pair.
				overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
				break;
		}
	}

	private void shareToQzone() {
		// The URL is copied to a local first, so the suffix stays out of shareUrl; for example,
		// "x?a=1" becomes "x?a=1&utmSource=1376" for this call only.
		String url = shareUrl;
		if(mFlag == 1011){
			requestAnalysis(1376);
			url = shareUrl+"&utmSource=1376";
		}
		mShareUtil.shareToQzone(url, shareTitle, shareContent, shareLogo, new BaseUIListener(this));
	}
	
	private void shareToQQ() {
		String url = shareUrl;
		if(mFlag == 1011){
			requestAnalysis(1375);
			url = shareUrl+"&utmSource=1375";
		}
		mShareUtil.shareToQQ(url, shareTitle, shareContent, shareLogo, new BaseUIListener(this));
	}

	private void shareToPYQ() {
		// When offline this returns and leaves the sheet open; a missing WeChat app closes the
		// sheet after the toast.
		if (!AppData.isNetConnected()) {
			reportNetError();
			return;
		}
		//判断是否是微信用户
		if(!mShareUtil.getWeixinApi().isWXAppInstalled()){
			showToast("请先安装微信");
			finish();
			return;
		}

		if(mFlag == 1011){
			requestAnalysis(1374);
			// Unlike the QQ and Qzone paths, the suffix is appended to the shareUrl field itself.
			shareUrl = shareUrl+"&utmSource=1374";
		}
		try {
			// An exception from the share call is only logged, and the sheet still closes below.
			mShareUtil.shareToPengyouquan(shareUrl, shareTitle, shareContent, shareLogo, resId);
		} catch (Exception e) {
			XLog.i(e + "exception  朋友圈    分享失败");
		}
		finish();
	}
	
	private void shareToQrCode() {
        // Passes qrCodeUrl under the key "url"; it is null when the extra was absent.
        Intent it = new Intent(mContext, QrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", qrCodeUrl);
        it.putExtras(bundle);
		startActivity(it);
        finish();
	}

	private void shareToWX() {
		if (!AppData.isNetConnected()) {
			reportNetError();
			return;
		}
		//判断是否是微信用户
		if(!mShareUtil.getWeixinApi().isWXAppInstalled()){
			showToast("请先安装微信");
			finish();
			return;
		}
		if(mFlag == 1011){
			requestAnalysis(1373);
			shareUrl = shareUrl+"&utmSource=1373";
		}
		try {
		    // When title and content are equal, the title is blanked so the same text is not sent
		    // twice.
		    if (shareTitle != null && shareTitle.equals(shareContent)) {
		        shareTitle = "";
		    }
			mShareUtil.shareToWeixin(shareUrl, shareTitle, shareContent, shareLogo, resId);
		} catch (Exception e) {
            XLog.e(e + "exception  微信    分享失败");
		}
		finish();
	}

	/**
	 * The empty handler ignores the result, so the share goes on without waiting for this request.
	 */
	private void requestAnalysis(int utmSource) {
		ReqParam param = new ReqParam(this);
		param.put("utmSource", utmSource);
		HttpClientUtils.post("C8000/M8011", param, new JsonHttpResponseHandler());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes only a back key-down; every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
			return true;
		}
		return false;
	}

	/**
	 * Posts the QQ SDK callbacks to mHandler, which shows a toast for the outcome and finishes the
	 * sheet. After cancel(), all three callbacks are dropped and the sheet stays open.
	 */
	class BaseUIListener implements IUiListener {
		private static final int ON_COMPLETE = 0;
		private static final int ON_ERROR = 1;
		private static final int ON_CANCEL = 2;
		private boolean mIsCanceled;
		private Context mContext;

		BaseUIListener(Context context) {
			mContext = context;
		}

		public void cancel() {
			mIsCanceled = true;
		}

		@Override
		public void onComplete(Object response) {
			if (!mIsCanceled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_COMPLETE;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
		}

		@Override
		public void onError(UiError e) {
			if (!mIsCanceled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_ERROR;
                msg.obj = e;
                mHandler.sendMessage(msg);
            }
		}

		@Override
		public void onCancel() {
			if (!mIsCanceled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_CANCEL;
                mHandler.sendMessage(msg);
            }
		}

		/**
		 * Each known outcome shows its toast. The finish call sits outside the switch, so an
		 * unknown what value also closes the sheet, just without a toast.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case ON_COMPLETE:
					showToast("发送成功");
					break;
				case ON_ERROR:
					showToast("发送失败");
					break;
				case ON_CANCEL:
					showToast("取消发送");
					break;
				}
				finish();
			}
		};

		public Context getmContext() {
			return mContext;
		}

		public void setmContext(Context mContext) {
			this.mContext = mContext;
		}

	}
}
