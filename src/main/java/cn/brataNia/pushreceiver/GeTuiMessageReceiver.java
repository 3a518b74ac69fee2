/*
 * Receives Getui SDK broadcasts and dispatches on their integer "action" extra. Payload messages
 * are re-broadcast inside the app as "com.belrarel.push.RECEIVE_MESSAGE", with the text and a
 * "getui" platform tag. Client ID, online state and tag-setting results are only written to the
 * log. A helper finds the current process name by matching its pid.
 */
package cn.brataNia.pushreceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GeTuiMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The action extra is read here for logging and again for the switch; both reads return
        // the same value.
        Log.d("GetuiSDK", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");

                bundle.getString("taskid");
                Log.d("GetuiSDK", "个推来消息了");
                // With no payload nothing is sent; otherwise the bytes are decoded with the
                // platform default charset into EXTRA_MESSAGE.
                if (payload != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("EXTRA_MESSAGE", new String(payload));
                    bundle2.putString("platform", "getui");
                    Intent intent2 = new Intent();
                    intent2.setAction("com.belrarel.push.RECEIVE_MESSAGE");
                    // setPackage limits delivery to receivers in this app's own package.
                    intent2.setPackage(context.getPackageName());
                    intent2.putExtras(bundle2);
                    context.sendBroadcast(intent2);
                }

                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The client ID is only logged; nothing here stores or forwards it.
                Log.d("GetuiSDK", "getui....cid" + cid);
                break;

            case 10007:
                // Bundle.getBoolean yields false when the onlineState extra is absent.
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;

            // Tag-setting result: sn and code arrive as strings, and code is turned into a message
            // before logging.
            case 10009:
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");
                String resultg = "设置标签失败, 未知异常";
                // Integer.valueOf throws NumberFormatException when code is null or not numeric,
                // so the receiver fails before logging.
                switch (Integer.valueOf(code)) {
                    case 0:
                        resultg = "设置标签成功";
                        break;
                    case 20001:
                        resultg = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        resultg = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        resultg = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        resultg = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        resultg = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        resultg = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        resultg = "还未登陆成功";
                        break;
                    case 20009:
                        resultg = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        resultg = "已存 tag 超过限制";
                        break;
                    // Unlisted codes, for example 20007, keep the initial unknown-error text,
                    // which is the same message used for 20005.
                    default:
                        break;
                }

                // The raw code and the translated text are logged separately, and neither leaves
                // logcat.
                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);

                Log.d("GetuiSdkDemo", "settag result sn = " + resultg);
                break;
            default:
                break;
        }
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches this
     * process; if none matches it returns null.
     */
    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
