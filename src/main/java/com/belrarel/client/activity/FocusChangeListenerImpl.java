/*
 * Recolours a hint label when its EditText gains or loses focus. The focused-and-empty state gets
 * v4_fontColor_4; every other state gets v4_fontColor_2.
 */
package com.belrarel.client.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

/**
 * EditText 焦点变化监听器：获得焦点且内容为空时切换提示文字颜色
 */
class FocusChangeListenerImpl implements View.OnFocusChangeListener {
	private EditText mEt;
	private TextView mTvHite;

	public FocusChangeListenerImpl(EditText mEt, TextView mTv) {
		this.mEt = mEt;
		this.mTvHite = mTv;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only on focus changes, so typing into a focused field does not switch the colour
		// back until focus moves.
		if (hasFocus && TextUtils.isEmpty(Util.getEditTextString(mEt))) {
			mTvHite.setTextColor(v.getResources().getColor(R.color.v4_fontColor_4));
		} else {
			mTvHite.setTextColor(v.getResources().getColor(R.color.v4_fontColor_2));
		}
	}
}
