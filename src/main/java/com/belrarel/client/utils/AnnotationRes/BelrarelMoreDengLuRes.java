/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * home_icon_moren_denglu drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BelrarelMoreDengLuRes {
    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_denglu)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_denglu)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_icon_moren_denglu)
    int resId;
}
