/*
 * Image load callback: an error code, or the bitmap with its URL.
 */
package com.gartario.libs.xutil;

import android.graphics.Bitmap;

/***
 * 图片获取后调用接口
 *
 */
public interface PicInterface {
	public void onError(int error);
	public void onSusse(Bitmap bit,String url);
}
