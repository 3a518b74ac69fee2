/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * home_icon_moren_zhishi drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BelrarelMoreZhishiRes {
    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zhishi)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zhishi)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zhishi)
    int resId;
}
