/*
 * Each method formats through a new SimpleDateFormat with Locale.CHINA, so no formatter is shared
 * between calls or threads; the getCurrent methods read the clock at the time of the call.
 */
package com.gartario.libs.xutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond times in the device's time zone.
 */
public class DateUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1; that field runs from Sunday = 1 to Saturday = 7, so
	 * index 0 is 星期日.
	 */
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private DateUtil() {
	}

	/**
	 * pattern uses SimpleDateFormat letters; an invalid one throws IllegalArgumentException.
	 */
	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** yyyy-MM-dd */
	public static String formatDate(long time) {
		return formatDate(time, "yyyy-MM-dd");
	}

	/** yyyy/MM/dd */
	public static String formatDate3(long time) {
		return formatDate(time, "yyyy/MM/dd");
	}

	/** yyyy.MM.dd */
	public static String formatDateDian(long time) {
		return formatDate(time, "yyyy.MM.dd");
	}

	/** yyyy年MM月dd日 */
	public static String formatChinaDate(long time) {
		return formatDate(time, "yyyy年MM月dd日");
	}

	/** MM月dd日 */
	public static String formatChinaDateMD(long time) {
		return formatDate(time, "MM月dd日");
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String formatTime(long time) {
		return formatDate(time, "yyyy-MM-dd HH:mm:ss");
	}

	/** yyyy-MM-dd HH:mm */
	public static String formatTime2(long time) {
		return formatDate(time, "yyyy-MM-dd HH:mm");
	}

	/** Today's day of the month, e.g. "05". */
	public static String getCurrentDate() {
		return formatDate(System.currentTimeMillis(), "dd");
	}

	/** This month's number, 1 to 12. */
	public static int getCurrentMonth() {
		// Calendar.MONTH counts from 0, so January (0) becomes 1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** Today's weekday, e.g. "星期一". */
	public static String getCurrentWeek() {
		return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}
}
