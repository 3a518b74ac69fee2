/*
 * Counterpart to AppStatisticsHelperUtil that builds AnyMode records tagged with the EVENT, PAGE
 * or PUSH code from AppStatisticsEnji and forwards them to AppStatisticsEnji.putEvent.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.util.Log;

import com.litesuits.orm.mode.AnyMode;
import com.gartario.libs.xutil.XLog;
import com.umeng.analytics.MobclickAgent;

public class AppStatisticsUtil {
	public static synchronized void putEvent(Context context, AnyMode actionStatistics,long actionTime) {
        AppStatisticsEnji.putEvent(context, actionStatistics, actionTime);
	}	
	
	public static synchronized void onEvent(Context context,String actionNo){
		// Reporting to MobclickAgent and recording the event both happen only when
		// isAddNewPointThanThousand returns true.
		if (isAddNewPointThanThousand(actionNo)) {
			Log.e("", "actionNo---------------"+actionNo);
        MobclickAgent.onEvent(context,actionNo);
        AnyMode actionStatistics = new AnyMode(AppStatisticsEnji.EVENT,actionNo);
		putEvent(context, actionStatistics,0);
	}
		
	}

    public static boolean isAddNewPointThanThousand(String actionNo){
		// Logs actionNo and returns this flag, which nothing here sets to true.
		boolean isHave = false;
		XLog.d("actionNo = "+actionNo);
		return isHave;
	}
	
	public static synchronized void onPage(Context context,String pageId,long actionTime){
        AnyMode actionStatistics = new AnyMode(AppStatisticsEnji.PAGE,pageId);
		putEvent(context, actionStatistics,actionTime);
	}
	
	public static synchronized void onPush(Context context,String actionNo){
        AnyMode actionStatistics = new AnyMode(AppStatisticsEnji.PUSH,actionNo);
		// Push events pass time 0, leaving the timestamp to AppStatisticsEnji.
		putEvent(context, actionStatistics,0);
	}
	
}
