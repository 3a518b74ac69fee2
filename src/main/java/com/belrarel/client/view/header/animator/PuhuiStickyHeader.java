/*
 * Sticky header builder for a ScrollView. build falls back to a plain HeaderStickyAnimator when
 * none is set. It then passes the inherited settings and the scroll view to a new
 * StickyHeaderScrollView and builds it.
 */
package com.belrarel.client.view.header.animator;

import android.content.Context;
import android.widget.ScrollView;

import com.belrarel.client.view.header.StickyHeader2;
import com.belrarel.client.view.header.StickyHeaderBuilder;
import com.belrarel.client.view.header.StickyHeaderScrollView;

public class PuhuiStickyHeader extends StickyHeaderBuilder {

	private ScrollView mScrollView;

	public PuhuiStickyHeader(Context context) {
		super(context);
	}

	/**
	 * Set this before build, which passes this scroll view straight to the StickyHeaderScrollView.
	 */
	public void setScrollView(ScrollView mScrollView) {
		this.mScrollView = mScrollView;
	}

	@Override
	public StickyHeader2 build() {
		if (mAnimator == null)
			mAnimator = new HeaderStickyAnimator();

		StickyHeaderScrollView mStickyHeader = new StickyHeaderScrollView(
				mContext, mScrollView, mHeader, mMinHeight, mAnimator);
		mStickyHeader.build(mAllowTouchBehindHeader);
		return mStickyHeader;
	}
}
