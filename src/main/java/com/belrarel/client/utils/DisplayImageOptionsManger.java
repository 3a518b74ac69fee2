/*
 * Builds Universal Image Loader display options. One builder starts with RGB_565 bitmaps, memory
 * and disk caching and EXIF handling, setShowImageOnRes adds placeholder ids to it, and build
 * turns its current state into options.
 */
package com.belrarel.client.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Field;

public class DisplayImageOptionsManger {
	private DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true);

	/**
	 * Only ResAnnotation fields named resId, failResId or pathEmpty count. A null class changes
	 * nothing, and earlier placeholders persist because the builder is reused.
	 */
	public void setShowImageOnRes(Class tClass) {
		if (tClass != null) {
			Field[] fields = tClass.getDeclaredFields();
			for (Field filed : fields) {
				if (filed.isAnnotationPresent(ResAnnotation.class)) {
					int resId = filed.getAnnotation(ResAnnotation.class)
							.defaultResId();
					// 给属性赋值
					if ("resId".equals(filed.getName())) {
						builder.showImageOnLoading(resId);
					} else if ("failResId".equals(filed.getName())) {
						builder.showImageOnFail(resId);
					} else if ("pathEmpty".equals(filed.getName())) {
						builder.showImageForEmptyUri(resId);
					}
				}
			}
		}
	}

	public DisplayImageOptions build(){
		return builder.build();
	}
}
