/*
 * Holds pathEmpty and failResId, both annotated with the same bank card drawable used by
 * BankCardRes as defaultResId.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class BankLimitIconRes {
    @ResAnnotation(defaultResId = R.drawable.icon_bankcard)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.icon_bankcard)
    int failResId;
}
