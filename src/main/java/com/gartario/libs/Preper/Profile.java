package com.gartario.libs.Preper;

import android.content.Context;

import com.gartario.libs.xutil.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A properties file read from the app's assets. A missing file reads as empty, so every getString
 * gives its default.
 */
public class Profile {

	private final Properties props = new Properties();

	public Profile(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			props.load(in);
		} catch (IOException e) {
			XLog.e(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	public String getString(String key, String defValue) {
		return props.getProperty(key, defValue);
	}
}
