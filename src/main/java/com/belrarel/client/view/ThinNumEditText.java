/*
 * Gives a text field the app's number typeface from MyApplication, applied in every constructor
 * after the platform setup.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belrarel.client.MyApplication;

/**
 * 字体自定义输入框
 */
public class ThinNumEditText extends EditText {

    public ThinNumEditText(Context context) {
        super(context);
        init();
    }

    public ThinNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThinNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        MyApplication application = MyApplication.getInstance();
        Typeface typeface = application.getNumTypeface();
        // If no number typeface is loaded, the field keeps the font from its style and attributes.
        if (null != typeface) {
            setTypeface(typeface);
        }
    }

}
