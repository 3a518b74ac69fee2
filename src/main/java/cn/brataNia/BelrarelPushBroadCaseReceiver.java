/*
 * Receives a push broadcast whose EXTRA_MESSAGE extra is a JSON object and makes sure that object
 * has a msgId. It then starts BelrarelPushServiceHandler only when getPushMsgId reports that id as
 * not yet stored, so a message delivered more than once reaches the service a single time.
 */
package cn.brataNia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 推送广播接收器：为没有msgId的消息补上msgId，数据库中还没有的消息交给IqianjinPushServiceHandler处理
 */
public class BelrarelPushBroadCaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Bundle bundle = intent.getExtras();
        String message = bundle.getString("EXTRA_MESSAGE");
        Map<String, Object> map = (Map<String, Object>) JSON.parse(message);
        if (!map.containsKey("msgId")) {
            // 没有消息id时以当前时间作为id
            map.put("msgId", formateDateByType(new Date(), "yyyyMMddHHmmss"));
            // The 14-digit yyyyMMddHHmmss string later goes through Long.parseLong as a record id,
            // and 14 digits fit well within a long's 19.
            message = JSON.toJSON(map).toString();
            // The extras are copied into a new Bundle so that the service receives the rewritten
            // JSON with the added msgId.
            bundle = new Bundle(bundle);
            bundle.putString("EXTRA_MESSAGE", message);
        }
        String pushMsgId = (String) map.get("msgId");

        Log.d("bReceiver", pushMsgId);

        // 数据库中还没有该消息时才交给服务处理
        boolean isAddFinish = BelrarelPushServiceHandler.getPushMsgId(context, pushMsgId);
        if (isAddFinish) {
            Intent service = new Intent(context, BelrarelPushServiceHandler.class);
            service.putExtras(bundle);

            context.startService(service);

        }
    }

    /**
     * 将Date 按SimpleDateFormat格式化成固定格式字符串
     * 
     * @return 返回日期的标准格式字符串
     * 
     */

    public static String formateDateByType(final Date date, final String formatType) {
        // A new SimpleDateFormat is built on each call, using the device's default locale and time
        // zone.
        final DateFormat df = new SimpleDateFormat(formatType);
        return df.format(date);
    }

}
