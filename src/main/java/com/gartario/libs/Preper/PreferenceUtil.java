package com.gartario.libs.Preper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SharedPreferences file the PreferProperty values live in. It may be built before a context
 * exists; init opens the file.
 */
public class PreferenceUtil {

	private SharedPreferences sp;

	public PreferenceUtil() {
	}

	public void init(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	SharedPreferences getPreferences() {
		return sp;
	}

	SharedPreferences.Editor edit() {
		return sp.edit();
	}
}
