/*
 * Holds pathEmpty, failResId and resId, each annotated with the color resource R.color.WHITE, not
 * a drawable, as defaultResId.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class NoResWhite {
    @ResAnnotation(defaultResId = R.color.WHITE)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.color.WHITE)
    int failResId;

    @ResAnnotation(defaultResId = R.color.WHITE)
    int resId;
}
