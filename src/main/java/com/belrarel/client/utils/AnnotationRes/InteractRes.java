/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * interact_default_pic drawable resource value.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class InteractRes {
    @ResAnnotation(defaultResId = R.drawable.interact_default_pic)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.interact_default_pic)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.interact_default_pic)
    int resId;
}
