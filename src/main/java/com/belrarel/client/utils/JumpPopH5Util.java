/*
 * startNewInvestorH5 opens a pending H5 page stored in AppData.obj with page type COUPON_SUCCESS.
 * isJump checks a class's simple name against a fixed list of activity names.
 */
package com.belrarel.client.utils;

import android.app.Activity;

import com.belrarel.client.AppData;
import com.belrarel.client.activity.DPlanActivity;
import com.belrarel.client.activity.H5Activity;
import com.belrarel.client.activity.H5PopUpActivity;
import com.belrarel.client.activity.IHuoBaoDetailActivity;
import com.belrarel.client.activity.IYueTouDetailActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.activity.PmDetailNewActivity;
import com.belrarel.client.model.BelrarelPublicModel;

public class JumpPopH5Util {
	// 需跳转页面名称
	private String[] activitys = { DPlanActivity.class.getSimpleName(),
			IHuoBaoDetailActivity.class.getSimpleName(),
			IYueTouDetailActivity.class.getSimpleName(),
			PmDetailNewActivity.class.getSimpleName(),
			MainActivityGroup.class.getSimpleName(),
			H5Activity.class.getSimpleName() };

	/**
	 * 判断跳转H5的动作，返回值为跳转哪个Activity
	 * 
	 * @param activity
	 * 
	 * @return
	 */
	public int startNewInvestorH5(Activity activity) {

		// Returns 12 when nothing is pending, 10 when H5Activity is opened (urlType 1) and 11 when
		// the pop-up is opened.
		int code = 12;
		ActivityUrlObj obj = (ActivityUrlObj) AppData.obj.get();
		if (obj != null) {
			// The pending object is cleared before launching, so each stored URL opens once.
			AppData.obj.set(null);
			BelrarelPublicModel model = new BelrarelPublicModel();
			model.setDetailUrl(obj.url);
			model.setH5PageType(H5Type.COUPON_SUCCESS);
			if (obj.urlType == 1) {
				H5Activity.startToActivity(activity, model);
				code = 10;
			} else {
				H5PopUpActivity.startToActivity(activity, model);
				code = 11;
			}
		}
		return code;
	}

	/**
	 * 是否跳转页面调用此处
	 * 
	 * @return
	 */
	public boolean isJump(Class<?> activity) {
		boolean isbreak = false;
		for (String activity0 : activitys) {
			// Matching uses simple names only, so a class with the same name in another package
			// also matches.
			if (activity0.equals(activity.getSimpleName())) {
				isbreak = true;
				break;
			}
		}
		return isbreak;
	}

}
