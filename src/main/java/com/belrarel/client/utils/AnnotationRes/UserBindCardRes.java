package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

/**
 * Both annotated fields name the same drawable; field values stay unassigned.
 */
public class UserBindCardRes {
    @ResAnnotation(defaultResId = R.drawable.zc_bingding_card)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.zc_bingding_card)
    int failResId;
}
