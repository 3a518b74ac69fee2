/*
 * Sets the font from MyApplication after the CleanableEditText set-up has run, so the clear icon
 * and its listeners come from the superclass and only the typeface changes here.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.belrarel.client.MyApplication;

/**
 * CleanableEditText in the app-wide typeface.
 */
public class CleanableThinEditText extends CleanableEditText {

    public CleanableThinEditText(Context context) {
        super(context);
        // Runs after super(), so the clear icon is already installed when the font is applied.
        initTypeface();
    }

    public CleanableThinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public CleanableThinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * A null typeface leaves the platform default font.
     */
    private void initTypeface() {
        Typeface typeface = MyApplication.getInstance().getTypeface();
        if (null != typeface) {
            setTypeface(typeface);
        }
    }
}
