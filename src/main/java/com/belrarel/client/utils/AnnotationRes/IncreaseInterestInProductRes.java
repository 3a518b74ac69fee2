/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * icon_genggao drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class IncreaseInterestInProductRes {
    @ResAnnotation(defaultResId = R.drawable.icon_genggao)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.icon_genggao)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.icon_genggao)
    int resId;
}
