/*
 * TextView whose setText(String) overload passes the string's characters and full length, so a
 * null argument throws NullPointerException.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyText extends TextView {
	public MyText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		setText(text.toCharArray(), 0, text.length());
	}
}
