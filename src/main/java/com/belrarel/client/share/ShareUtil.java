/*
 * Shares links, images and text to WeChat, QQ and Qzone from one Context. The constructor creates
 * the Tencent instance and registers the WeChat app, so both clients exist before any share call.
 * WeChat web-page shares build a message with a thumbnail taken from a resource, the default logo
 * or a downloaded URL, then send it with a scene flag; the two five-argument wrappers do this on a
 * new thread. QQ and Qzone shares pass a parameter Bundle to Tencent and need the Context to be an
 * Activity.
 */
package com.belrarel.client.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ShareUtil {

	private Context mContext;
	private IWXAPI mWeixinApi;
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WeiboKey = "YOUR_WEIBO_APP_KEY";
	private Tencent mTencent;

	public ShareUtil(Context context) {
		mContext = context;
		// 获取实例
		mTencent = Tencent.createInstance(QQ_APP_ID, context);

		// Registration happens in the constructor because every WeChat share method uses
		// mWeixinApi without a null check.
		regToWx();
	}

	private void regToWx() {
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		mWeixinApi = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
		//将应用的appId注册到微信
		mWeixinApi.registerApp(APP_ID);
	}

	/**
	 * @功能描述 : 返回微信的api
	 * 
	 * @return
	 */
	public IWXAPI getWeixinApi() {
		return mWeixinApi;
	}

	public void shareToWeixin(final String shareUrl, final String shareTitle,
                              final String shareContent, final String shareLogo,
                              final int resource) {
		// A new thread is used because the six-argument overload may open a network stream for the
		// logo. Any exception is only logged.
		new Thread(new Runnable() {
			public void run() {
				try {
					shareToWeixin(SendMessageToWX.Req.WXSceneSession,shareUrl,shareTitle,shareContent,shareLogo,resource);
				} catch (Exception e) {
					XLog.e(e);
				}
			}
		}).start();
	}

	public void shareToPengyouquan(final String shareUrl,
                                   final String shareTitle, final String shareContent,
                                   final String shareLogo, final int resource) {
		new Thread(new Runnable() {
			public void run() {
				try {
					shareToWeixin(SendMessageToWX.Req.WXSceneTimeline,shareUrl,shareTitle,shareContent,shareLogo,resource);
				} catch (Exception e) {
					XLog.e(e);
				}
			}
		}).start();
	}

	/**
	 * Runs on the caller's thread. A missing file shows a toast instead of sending anything.
	 */
	public void shareImgToPengyouquan(String path) {
		File file = new File(path);
		if (file.exists()) {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(path);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			Bitmap bmp = BitmapFactoryInstrumentation.decodeFile(path);
			// The full bitmap is scaled to a 150 by 150 thumbnail and recycled at once.
			// bmpToByteArray then recycles the thumbnail after encoding it.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.thumbData = bmpToByteArray(thumbBmp, true);// 设置缩略图
			
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            mWeixinApi.sendReq(req);
		} else {
            Toast toast = Toast.makeText(mContext, "文件不存在" + " path = " + path, Toast.LENGTH_LONG);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
		}
	}

	public void shareToWeixin(int scene, String shareUrl, String shareTitle,
			String shareContent, String shareLogo, int resource) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = shareContent;
		Bitmap bmp = null;
		try {
            // A nonzero resource id takes priority. With 0, an empty shareLogo selects the bundled
            // logo, and otherwise the logo URL is downloaded. A failed load is logged, and bmp
            // stays null.
            if (resource == 0) {
                if (TextUtils.isEmpty(shareLogo)) {
                    bmp = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.logo_80_80);
                } else {
                    InputStream in = new URL(shareLogo).openStream();
                    try {
                        bmp = BitmapFactoryInstrumentation.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
            } else {
                bmp = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), resource);
            }
        } catch (Exception e) {
            XLog.e(e);
        }
		
		msg.thumbData = Util.bmpToByteArray(bmp, true); // 设置缩略图
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		boolean is = mWeixinApi.sendReq(req);
		// A false return from sendReq shows a short failure toast; a true return gets no further
		// check.
		if (!is) {
            Toast toast = Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
		}
	}

	/**
	 * Type plus the current millis forms the transaction id, so "img" at 12345 ms gives
	 * "img12345". A null type yields just the millis.
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	/**
	 * QQ分享
	 * 
	 * @param shareUrl
	 * @param shareTitle
	 * @param shareContent
	 * @param shareLogo
	 * @param lisener
	 */
	public void shareToQQ(String shareUrl, String shareTitle,
                          String shareContent, String shareLogo, IUiListener lisener) {

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareContent);
		params.putString("targetUrl", shareUrl);
		params.putString("imageUrl", shareLogo);
		params.putString("appName", "示例应用");
		// The cast requires mContext to be an Activity; any other Context type throws
		// ClassCastException.
		mTencent.shareToQQ((Activity) mContext, params, lisener);

	}
	
	/**
	 * Qzone 分享
	 * 
	 * @param shareUrl
	 * @param shareTitle
	 * @param shareContent
	 * @param shareLogo
	 * @param lisener
	 */
	public void shareToQzone(String shareUrl, String shareTitle,
							 String shareContent, String shareLogo, IUiListener lisener) {
		Bundle pm = new Bundle();
		pm.putInt("req_type", 1);
		pm.putString("title", shareTitle);
		// Unlike shareToQQ, an empty summary is left out here, and the image goes in as a one-item
		// URL list.
		if (!TextUtils.isEmpty(shareContent)) {
			pm.putString("summary", shareContent);
		}
		pm.putString("targetUrl", shareUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(shareLogo);
		pm.putStringArrayList("imageUrl", imageUrls);
		mTencent.shareToQzone((Activity) mContext, pm, lisener);
		
	}


	private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The bitmap is encoded as PNG, which ignores the quality value of 100. When needRecycle
		// is set, the bitmap is unusable after this call.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
            XLog.e(e);
		}
		return result;
	}

}
