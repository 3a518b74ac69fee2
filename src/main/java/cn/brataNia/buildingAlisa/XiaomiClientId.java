/*
 * Sets a Xiaomi push alias when SharedPreHelper reports Xiaomi as not registered.
 */
package cn.brataNia.buildingAlisa;

import android.content.Context;

import cn.brataNia.SharedPreHelper;

import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaomiClientId implements PushClientIdImi {
    public XiaomiClientId() {
    }

    @Override
    public void setAlias(Context context, String alisa, BuildPushSuccessCallBack buildPushSuccessCallBack) {
        if (!SharedPreHelper.isRegisterXiaomi(context, false)) {
            MiPushClient.setAlias(context, alisa, null);
            // Fires straight after setAlias returns, with the requested alias, without waiting for
            // any result from the SDK; null is passed as the category.
            buildPushSuccessCallBack.buildPushCallBack(alisa);
        }
    }
}
