package com.gartario.libs.xutil;

import android.content.Context;

import java.text.DecimalFormat;

public class Util {

	private Util() {
	}

	/**
	 * An amount with thousands separators and two decimals, e.g. 12345.6 gives "12,345.60".
	 */
	public static String formatNumb(double value) {
		return new DecimalFormat("#,##0.00").format(value);
	}

	/**
	 * The installed versionCode of the app, or 0 when it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			XLog.e(e);
			return 0;
		}
	}
}
