package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.utils.Util;

/**
 * The one way into an H5 page from a native screen. The page model goes under "data" (with any
 * extra keys the page type needs: planId, sid, loanId, id, flag, type, awardInsterest ...) and
 * H5Activity loads what the model's h5PageType names. Popups (H5PopUpActivity) are opened
 * directly by the tab and new-investor code.
 */
public class H5TransitionActivity {

	/**
	 * Opens the page described by the model.
	 */
	public static void startToActivity(Activity activity, BelrarelPublicModel data) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		startToActivity(activity, bundle);
	}

	/**
	 * Opens the page with the agreement type (e.g. 1 old / 2 new 零存宝) under "type".
	 */
	public static void startToActivity(Activity activity, BelrarelPublicModel data, int type) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		bundle.putInt("type", type);
		startToActivity(activity, bundle);
	}

	/**
	 * Opens the page with a ready bundle that holds the model under "data".
	 */
	public static void startToActivity(Activity activity, Bundle bundle) {
		Util.xStartActivity(activity, H5Activity.class, bundle);
	}
}
