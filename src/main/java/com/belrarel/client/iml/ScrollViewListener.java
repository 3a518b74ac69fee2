/*
 * Callback that receives scroll offsets l, t and the previous oldl, oldt.
 */
package com.belrarel.client.iml;

public interface ScrollViewListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);
}
