/*
 * Holds pathEmpty, failResId and resId, each carrying a ResAnnotation whose defaultResId is the
 * zhengcunbao_bq drawable resource.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class IHuobaoDemandRes {
    @ResAnnotation(defaultResId = R.drawable.zhengcunbao_bq)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.zhengcunbao_bq)
    int failResId;

    @ResAnnotation(defaultResId = R.drawable.zhengcunbao_bq)
    int resId;
}
