/*
 * Callbacks an assets screen implements: it supplies its Activity, toggles the refresh indicator,
 * and receives the parsed response or a failure notice.
 */
package com.belrarel.client.activity.view;

import android.app.Activity;

import com.belrarel.client.protocol.UserAssetsResponse;

public interface AssetsNewView{
	public Activity getContext();
	public void showRefershLoaning();
	public void closeRefershLoaning();
	public void requestHttpSuccess(UserAssetsResponse serverResposne);
	public void requestHttpailure();
}
