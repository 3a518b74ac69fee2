/*
 * Holds only pathEmpty and failResId, both annotated with the a_startpage_top drawable as their
 * defaultResId value.
 */
package com.belrarel.client.utils.AnnotationRes;

import com.belrarel.client.R;
import com.belrarel.client.utils.ResAnnotation;

public class StartPageRes {
    @ResAnnotation(defaultResId = R.drawable.a_startpage_top)
    int pathEmpty;

    @ResAnnotation(defaultResId = R.drawable.a_startpage_top)
    int failResId;
}
