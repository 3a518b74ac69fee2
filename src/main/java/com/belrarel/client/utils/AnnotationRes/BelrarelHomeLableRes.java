/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * home_lable drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

/**
 * 图片标签
 */
public class BelrarelHomeLableRes {
    @ResAnnotation(defaultResId = R.drawable.home_lable)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_lable)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_lable)
    int resId;
}
