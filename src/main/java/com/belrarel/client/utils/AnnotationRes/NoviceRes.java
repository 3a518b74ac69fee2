/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * lccp_xinshou_moren drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class NoviceRes {
    @ResAnnotation(defaultResId = R.drawable.lccp_xinshou_moren)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.lccp_xinshou_moren)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.lccp_xinshou_moren)
    int resId;
}
