/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * icon_tisheng drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class IncreaseInterestRes {
    @ResAnnotation(defaultResId = R.drawable.icon_tisheng)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.icon_tisheng)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.icon_tisheng)
    int resId;
}
