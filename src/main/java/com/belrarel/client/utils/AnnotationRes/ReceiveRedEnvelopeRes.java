/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * home_icon_red drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class ReceiveRedEnvelopeRes {
    @ResAnnotation(defaultResId = R.drawable.home_icon_red)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.home_icon_red)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.home_icon_red)
    int resId;
}
