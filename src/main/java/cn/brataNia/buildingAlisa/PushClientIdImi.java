/*
 * Common contract for setting a push alias through one push SDK.
 */
package cn.brataNia.buildingAlisa;

import android.content.Context;

public interface PushClientIdImi {
    void setAlias(Context context, String alisa, BuildPushSuccessCallBack buildPushSuccessCallBack);
}
