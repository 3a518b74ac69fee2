/*
 * Holds pathEmpty, failResId and resId, each annotated with the home_default_top drawable as
 * defaultResId, the same drawable BelrarelBannerRes uses.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

/**
 * 轮播图
 */
public class BelrarelTopImageRes {
    @ResAnnotation(defaultResId = R.drawable.home_default_top)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_default_top)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_default_top)
    int resId;
}
