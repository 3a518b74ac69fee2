/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * lccp_buy_fenxiang drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BuyShareRes {
    @ResAnnotation(defaultResId = R.drawable.lccp_buy_fenxiang)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.lccp_buy_fenxiang)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.lccp_buy_fenxiang)
    int resId;
}
