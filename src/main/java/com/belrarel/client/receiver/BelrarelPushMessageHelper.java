/*
 * Holds two static, stateless helpers shared by both push receivers. generateMessage copies the
 * JSON payload keys onto a BelrarelPushMessage and fills defaults for type and alert. isAppRunning
 * scans the tasks it can see for this app's package name.
 */
package com.belrarel.client.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.model.BelrarelPushMessage;

import java.util.List;
import java.util.Map;

/**
 * Converts push JSON into an BelrarelPushMessage and checks whether a task of this app exists.
 */
public class BelrarelPushMessageHelper {
    /**
     * 将推送的消息转换成iqianjinPushMessage
     */
    public static BelrarelPushMessage generateMessage(String message, String platform) {
        // The cast assumes the payload is a JSON object; fastjson returns a JSONObject, which is a
        // Map, in that case.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(message);
        // A missing "type" gives 8. The Integer cast requires a JSON integer, so a quoted value
        // such as "3" throws ClassCastException.
        int type = 8;
        if (map.containsKey("type")) {
            type = ((Integer) map.get("type")).intValue();
        }

        String alert = "爱钱进";
        if (map.containsKey("alert")) {
            alert = (String) map.get("alert");
        }

        BelrarelPushMessage mPushMessage = new BelrarelPushMessage();
        mPushMessage.setType(type);
        mPushMessage.setAlert(alert);

        if (map.containsKey("planId")) {
            // planId and loanId go through toString, so both numeric and quoted values parse. A
            // non-numeric value throws NumberFormatException.
            long planId = Long.parseLong(map.get("planId").toString());
            mPushMessage.setPlanId(planId);
        }

        if (map.containsKey("loanId")) {
            long loanId = Long.parseLong(map.get("loanId").toString());
            mPushMessage.setLoanId(loanId);
        }

        String url = null;
        if (map.containsKey("url")) {
            url = (String) map.get("url");
            mPushMessage.setUrl(url);
        }

        // contains also matches "planid=". For "a?planid=7", getQueryParameter("id") returns null,
        // so no id is set.
        if (!TextUtils.isEmpty(url) && url.contains("id=")) {
            // The value of the query parameter "id": "a?planid=7&id=42&t=1" gives "42".
            String id = Uri.parse(url).getQueryParameter("id");
            if (id != null) {
                mPushMessage.setId(id);
            }
        }

        if (map.containsKey("sid")) {
            String sid = (String) map.get("sid");
            mPushMessage.setSid(sid);
        }

        if (map.containsKey("title")) {
            String title = (String) map.get("title");
            mPushMessage.setTitle(title);
        }

        if (map.containsKey("shareContent")) {
            String shareContent = (String) map.get("shareContent");
            mPushMessage.setShareContent(shareContent);
        }

        if (map.containsKey("shareIcon")) {
            String shareIcon = (String) map.get("shareIcon");
            mPushMessage.setShareIcon(shareIcon);
        }
        // There is no containsKey check here, so a missing "msgId" leaves msg_id null. Callers
        // then start the service with "null_A".
        mPushMessage.setMsg_id((String) map.get("msgId"));
        mPushMessage.setPlatform(platform);
        return mPushMessage;
    }

    /**
     * 判断app是否为运行状态
     */

    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and stops at the first one whose top or base activity has this
        // package. Since API 21, getRunningTasks returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        boolean isAppRunning = false;
        // This string must equal the installed package name, or the method returns false.
        String MY_PKG_NAME = "com.belrarel.client";
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) ||
                info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
}
