/*
 * Opens agreement pages through H5TransitionActivity. Each method fills a BelrarelPublicModel with
 * an H5 page type and a title, and sometimes a type number.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.model.BelrarelPublicModel;

public class JumpToAgreementUtil {
    /**
     * 跳转至预约协议
     * @param activity
     * @param planId 计划对应id
     * @param sid 防重复提交签名
     */
    public static void toDepositAgreement(Activity activity,long planId,String sid){
        // Only this method passes its extras in a Bundle: the model under "data" plus planId and
        // sid. The other two methods pass the model directly.
        Bundle bundle = new Bundle();
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(H5Type.ZCB_PROTOCOL);
        item.setTitle("优选服务计划协议");
        bundle.putLong("planId",planId);
        bundle.putString("sid",sid);
        bundle.putSerializable("data", item);
        H5TransitionActivity.startToActivity(activity, bundle);
    }

    /**
     * 跳转至爱月投服务协议
     * @param activity
     */
    public static void turnToIYueTouAgreement(Activity activity){
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(H5Type.IYT_PROTOCOL);
        item.setType(8);
        item.setTitle("爱月投协议");
        H5TransitionActivity.startToActivity(activity, item);
    }
    //跳转至借款协议
    public static void turnToLoanAgreement(Activity activity){
        BelrarelPublicModel publicModel = new BelrarelPublicModel();
        publicModel.setH5PageType(H5Type.ZCB_PROTOCOL);
        publicModel.setType(3);
        publicModel.setTitle("借款协议");
        H5TransitionActivity.startToActivity(activity, publicModel);
        // Sets a push-up enter animation and no exit animation for the activity that was just
        // started, so this call must come after the start.
        activity.overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }
}
