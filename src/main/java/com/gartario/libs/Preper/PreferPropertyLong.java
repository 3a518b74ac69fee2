package com.gartario.libs.Preper;

/**
 * A long stored under key in a PreferenceUtil; get gives defValue until it is set.
 */
public class PreferPropertyLong {

	private final PreferenceUtil sp;
	private final String key;
	private final long defValue;

	public PreferPropertyLong(PreferenceUtil sp, String key, long defValue) {
		this.sp = sp;
		this.key = key;
		this.defValue = defValue;
	}

	public long get() {
		return sp.getPreferences().getLong(key, defValue);
	}

	public void set(long value) {
		sp.edit().putLong(key, value).commit();
	}
}
