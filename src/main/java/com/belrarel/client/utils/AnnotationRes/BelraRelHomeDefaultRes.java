/*
 * Holds three int fields, pathEmpty, failResId and resId, each annotated with the
 * home_android_default drawable as its defaultResId value.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BelraRelHomeDefaultRes {
    @ResAnnotation(defaultResId = R.drawable.home_android_default)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_android_default)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_android_default)
    int resId;

}
