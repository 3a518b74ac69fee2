package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belrarel.client.MyApplication;

/**
 * 银行卡号输入框: an EditText in the number typeface. The add-card form reads, filters and
 * rewrites its text through its own watcher.
 */
public class CardEditText extends EditText {

    public CardEditText(Context context) {
        super(context);
        init();
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null typeface keeps the default font.
     */
    private void init() {
        MyApplication application = MyApplication.getInstance();
        Typeface typeface = application.getNumTypeface();
        if (null != typeface) {
            setTypeface(typeface);
        }
    }
}
