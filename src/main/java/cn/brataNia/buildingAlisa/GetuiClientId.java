/*
 * Binds a Getui alias only when SharedPreHelper reports Getui as not registered, saves the SDK's
 * bind result through SharedPreHelper, then reports the alias.
 */
package cn.brataNia.buildingAlisa;

import android.content.Context;

import cn.brataNia.SharedPreHelper;

import com.igexin.sdk.PushManager;

/**
 * 个推别名绑定，尚未注册时绑定别名并记录绑定结果
 */

public class GetuiClientId implements PushClientIdImi {

    @Override
    public void setAlias(final Context context, final String alias, final BuildPushSuccessCallBack buildPushSuccessCallBack) {
        if (!SharedPreHelper.isRegisterGetui(context, false)) {
            boolean isBuildAlisa = PushManager.getInstance().bindAlias(context, alias);
            // The stored flag is the boolean from bindAlias, and the callback below receives the
            // alias passed in whether that boolean is true or false.
            SharedPreHelper.registerGetui(context, isBuildAlisa);
            buildPushSuccessCallBack.buildPushCallBack(alias);
        }
    }
}
