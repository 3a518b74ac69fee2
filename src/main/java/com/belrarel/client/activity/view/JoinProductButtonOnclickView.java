/*
 * Lets callers enable or disable a screen's join product button.
 */
package com.belrarel.client.activity.view;

public interface JoinProductButtonOnclickView{
	// 设置是否可点击
	public void setButtonOnclickIsEnabled();
	public void setButtonOnclickIsNotEnabled();
}
