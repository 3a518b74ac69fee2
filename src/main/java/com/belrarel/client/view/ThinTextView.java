/*
 * Text view that applies the application's shared typeface from each of its three constructors, so
 * the font is set whether the view is made in code or inflated from layout XML.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrarel.client.MyApplication;

/**
 * 字体自定义TextView
 */
public class ThinTextView extends TextView {

    public ThinTextView(Context context) {
        super(context);
        init();
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies the app-wide typeface. A null typeface leaves the platform default font.
     */
    private void init() {
        MyApplication application = MyApplication.getInstance();
        Typeface typeface = application.getTypeface();
        if (null != typeface) {
            setTypeface(typeface);
        }
    }

}
