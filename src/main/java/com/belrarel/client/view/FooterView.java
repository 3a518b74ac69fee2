/*
 * Footer for a paged list that shows a loading animation, an idle hint or a no-more-data message.
 * It starts hidden after inflation, and each public method sets the icon and text and makes the
 * footer visible. responseCallBackSuccess decides from the page number and the row counts whether
 * the last page was reached.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarel.client.R;

import java.util.List;

public class FooterView extends RelativeLayout {
	private ImageView mFooterIcon;
	private TextView mFooterText;
	private AnimationDrawable drawable;

	public FooterView(final Context mcontext, AttributeSet attrs) {
		super(mcontext, attrs);
	}

	@Override
	protected void onFinishInflate() {
		setVisibility(View.GONE);
		mFooterIcon = (ImageView) findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);
		mFooterText = (TextView) findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);
		// The floading resource must be an AnimationDrawable or this cast fails. The reference is
		// kept so showFooter can start and stop it.
		drawable = (AnimationDrawable)mFooterIcon.getDrawable();
		super.onFinishInflate();
	}
	
	/**
	 * Changes only the icon and its animation; the callers set the text and the footer's
	 * visibility.
	 */
	private void showFooter(boolean flag) {
		if(flag) {
			drawable.start();
			mFooterIcon.setVisibility(View.VISIBLE);
		} else {
			drawable.stop();
			mFooterIcon.setVisibility(View.GONE);
		}
	}

	/** 请求更多页面,并显示footview **/
	public void requestMoreFooterViewState() {
		showFooter(true);
		mFooterText.setText(R.string.footer_loading);
		setVisibility(View.VISIBLE);
	}

	/** 停止footview,并且恢复页面 **/
	public void responseFooterViewAnimStop() {
	    showFooter(false);
		mFooterText.setText(R.string.footer_default);
		setVisibility(View.VISIBLE);
	}
	
	/** 隐藏图标,并且恢复页面 **/
	public void responseErrorFooterViewState() {
		mFooterIcon.setVisibility(View.GONE);
		mFooterText.setText(R.string.footer_default);
		setVisibility(View.VISIBLE);
	}

	/**
	 * 响应成功
	 * @param resultList 结果列表
	 * @param mtotalCount 总共多少条数据
	 * @param mPage 页码
	 */
	public <T> void responseCallBackSuccess(List<T> resultList,int mtotalCount,int mPage){
		// Assumes 10 rows per page; the page count is rounded up, so a total of 25 marks page 3 as the last.
		if(mPage == ((mtotalCount + 9)/10)){
			responseNoHaveMoreFooterViewState();
		}
		// A null list, or one with fewer than 10 rows, leaves the visibility as it is.
		if (resultList != null && resultList.size() >= 10){
			setVisibility(View.VISIBLE);
		}
	}
	
	/** 响应页面,没有更多 **/
	private void responseNoHaveMoreFooterViewState() {
		mFooterText.setText(R.string.footer_no_more);
		setVisibility(View.VISIBLE);
	}

}
