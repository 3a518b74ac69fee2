/*
 * Puts images into ImageViews. Bank icon PNGs come from assets, and http URLs go through Universal
 * Image Loader with placeholders taken from ResAnnotation fields of a class. One static options
 * manager serves every network load, so placeholders set for one class stay in effect for later
 * loads unless overridden.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.gartario.libs.xutil.XLog;

import java.io.InputStream;

public class ImageMangerUtils {
	/**
	 * Created on the first network load and shared by all later ones.
	 */
	private static DisplayImageOptionsManger manger;
	
	/**
	 * The holder class is initialised on the first getInstance call, so the instance is created
	 * lazily and only once.
	 */
	private static class SingletonHolder { 
        static final ImageMangerUtils INSTANCE = new ImageMangerUtils(); 
    }
	public static ImageMangerUtils getInstance() { 
        return SingletonHolder.INSTANCE; 
    }
	
	public void setRechargeBankImg(Context con, ImageView img,
			String icon, String imgUrl, Class mClass) {
		try {
			// Assets are used when the URL is empty or not http. For example, icon "x" reads
			// rechargebankicon/x.png.
			if (TextUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")) {
				InputStream is = con.getAssets().open(
						"rechargebankicon/" + icon + ".png");
				try {
					Bitmap b = BitmapFactoryInstrumentation.decodeStream(is);
					img.setImageBitmap(b);
				} finally {
					is.close();
				}
			} else {
				setViewImage(img, imgUrl, mClass);
			}
		} catch (Exception e) {
			XLog.e(e);
			// Any failure, such as a missing asset, falls back to the default card icon; the
			// withdraw variant only logs.
			img.setImageResource(R.drawable.icon_bankcard);
		}
	}
	
	public void setAssetsWithDrawBankImg(Context con, ImageView img, String icon,
			String imgUrl, Class cls) {
		XLog.i("bank", icon + " setLocImage  " + imgUrl);
		try {
			if (TextUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")) {
				InputStream is = con.getAssets().open(
						"bankicon/" + icon + ".png");
				try {
					Bitmap b = BitmapFactoryInstrumentation.decodeStream(is);
					img.setImageBitmap(b);
				} finally {
					is.close();
				}
			} else {
				setViewImage(img, imgUrl, cls);
			}
		} catch (Exception e) {
			XLog.e(e);
		}
	}
	
	
	/**
	 * 加载网络图片，占位图由 cls 中的 ResAnnotation 配置
	 *
	 * @param view - 显示图片的控件
	 * @param imgUrl - 图片的地址
	 */
	public void setViewImage(ImageView view, String imgUrl, Class cls){
		setViewImage(view, imgUrl,cls,null);
	}
		
	/**
	 * 加载网络图片，占位图由 cls 中的 ResAnnotation 配置
	 *
	 * @param view - 显示图片的控件
	 * @param imgUrl - 图片的地址
	 * @param listener - 图片加载的回调
	 */
	public static void setViewImage(ImageView view, String imgUrl, Class cls, ImageLoadingListener listener){
		// A null or empty URL loads nothing, so the view keeps whatever image it had.
		if (null != imgUrl && !"".equals(imgUrl)) {
			if(manger==null){
				manger=new DisplayImageOptionsManger();
			}
			// A null cls leaves the placeholders from earlier calls in place.
			manger.setShowImageOnRes(cls);

			ImageLoader.getInstance().displayImage(imgUrl, view, manger.build(),listener);
		}
	}

	
}
