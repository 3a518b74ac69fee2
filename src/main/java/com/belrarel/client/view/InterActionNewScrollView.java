package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 互动页的竖向滚动: the ScrollView under the sticky header of the interaction tab. The header
 * and the refresh layout follow it through its scroll position.
 */
public class InterActionNewScrollView extends ScrollView {

    public InterActionNewScrollView(Context context) {
        super(context);
    }

    public InterActionNewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterActionNewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
