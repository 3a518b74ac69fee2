/*
 * Mutable holder returned by the button models: isEnable, backGroupResId, text and textdColor.
 */
package com.belrarel.client.utils.detail.mode;

public class ResModel
{
	public boolean isEnable;
	public int backGroupResId;
	public String text;
	public int textdColor;
}
