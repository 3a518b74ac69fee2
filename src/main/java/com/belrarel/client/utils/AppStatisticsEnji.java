/*
 * Holds event-type codes, batch-size limits and a fixed list of key action numbers for AnyMode
 * statistics, and tests whether an action number matches that list.
 */
package com.belrarel.client.utils;

import android.content.Context;

import com.belrarel.client.model.ActionStatistics;
import com.litesuits.orm.mode.AnyMode;
import com.gartario.libs.xutil.XLog;

import java.util.List;

public class AppStatisticsEnji {

    public static final String START = "1";
    public static final String PAGE = "2";
    public static final String EVENT = "3";
    public static final String PUSH = "4";
    public static final String BACKGROUND = "5";
    public static final int MOBILE_POST_SIZE = 20;
    public static final int WIFI_POST_SIZE = 10;
    /**
     * Entries are compared as text by substring, so leading zeros in "050002" matter, and an
     * action number containing "_AR" matches both "_A" and "_AR".
     */
    private static final String[] keyPoints = {"40005", "40013", "40018", "50010", "20293", "20295", "20297", "20299", "20301", "20303", "30148", "050002", "030002", "030003", "030004", "030005", Constants.PUSH_MESSAGE_CLICK, Constants.PUSH_MESSAGE_ARRIVED, Constants.PUSH_MESSAGE_ARRIVED_REFUSE};

    public static synchronized void putEvent(Context context, AnyMode actionStatistics, long actionTime) {
    }


    /**
     * Returns true at the first keyPoints entry contained in actionNo and false otherwise; a null
     * actionNo throws NullPointerException.
     */
    public static boolean isKeyPoint(String actionNo) {
        boolean keyPoint = false;
        for (String point : keyPoints) {
            if (actionNo.contains(point)) {
                keyPoint = true;
                break;
            }
        }
        return keyPoint;
    }

    public static void sendActionStatistics(Context context, List<ActionStatistics> tempArrayList) {
    }

    private static void removeList(Context context, List<ActionStatistics> tempArrayList) {
        XLog.d(context.getClass().getName() + tempArrayList.toString());
    }

    public static void startActivityPostAppStatistice(Context context) {
    }
}
