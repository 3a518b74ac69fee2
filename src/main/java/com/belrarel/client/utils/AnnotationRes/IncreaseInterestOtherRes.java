/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * icon_tisheng2 drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class IncreaseInterestOtherRes {
    @ResAnnotation(defaultResId = R.drawable.icon_tisheng2)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.icon_tisheng2)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.icon_tisheng2)
    int resId;
}
