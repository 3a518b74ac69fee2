/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * home_icon_moren_zcb drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BelrarelMoreZCBRes {
    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zcb)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zcb)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_zcb)
    int resId;
}
