/*
 * Requests a JPush alias when SharedPreHelper reports JPush as not registered, and forwards the
 * SDK's asynchronous answer to the callback.
 */
package cn.brataNia.buildingAlisa;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.brataNia.SharedPreHelper;

import java.util.Set;

public class JpushClientId implements PushClientIdImi{
    public JpushClientId() {
    }

    @Override
    public void setAlias(Context context, String alisa, final BuildPushSuccessCallBack buildPushSuccessCallBack) {
        if(!SharedPreHelper.isRegisterJpush(context, false)) {
            JPushInterface.setAlias(context, alisa, new TagAliasCallback() {
                @Override
                public void gotResult(int arg0, String arg1, Set<String> arg2) {
                    // Runs when JPush answers; arg1 is passed on whatever result code arg0
                    // carries, and no registration flag is written in this class.
                    buildPushSuccessCallBack.buildPushCallBack(arg1);
                }
            });
        }
    }
}
