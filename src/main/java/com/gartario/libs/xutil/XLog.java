/*
 * Every public method ends in log, which drops the call when its priority is below level and
 * otherwise joins the parts into one line under the given tag or TAG.
 */
package com.gartario.libs.xutil;

import android.util.Log;

/**
 * Logging through android.util.Log. The level is the lowest Log priority written (Log.VERBOSE 2 ..
 * Log.ERROR 6); 0, the default, writes everything. Several message parts are joined with spaces.
 */
public class XLog {

	private static final String TAG = "XLog";

	private static int level = 0;

	private XLog() {
	}

	public static void setLevel(int l) {
		level = l;
	}

	public static void d(Object... msg) {
		log(Log.DEBUG, TAG, msg);
	}

	public static void i(Object... msg) {
		log(Log.INFO, TAG, msg);
	}

	public static void e(Object... msg) {
		log(Log.ERROR, TAG, msg);
	}

	public static void e(Throwable t) {
		// e(Throwable) passes t as the single message part.
		log(Log.ERROR, TAG, t);
	}

	public static void dTag(String tag, Object... msg) {
		log(Log.DEBUG, tag, msg);
	}

	public static void iTag(String tag, Object... msg) {
		log(Log.INFO, tag, msg);
	}

	public static void eTag(String tag, Object... msg) {
		log(Log.ERROR, tag, msg);
	}

	private static void log(int priority, String tag, Object... msg) {
		// For example, with level set to Log.INFO (4), d at priority 3 is dropped while i and e
		// are written.
		if (priority < level) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		if (msg != null) {
			for (Object o : msg) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				// Throwables print as their stack trace; null parts print as "null".
				sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o)
						: String.valueOf(o));
			}
		}
		Log.println(priority, tag, sb.toString());
	}
}
