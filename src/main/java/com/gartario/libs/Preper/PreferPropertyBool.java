package com.gartario.libs.Preper;

/**
 * A boolean stored under key in a PreferenceUtil; get gives defValue until it is set.
 */
public class PreferPropertyBool {

	private final PreferenceUtil sp;
	private final String key;
	private final boolean defValue;

	public PreferPropertyBool(PreferenceUtil sp, String key, boolean defValue) {
		this.sp = sp;
		this.key = key;
		this.defValue = defValue;
	}

	public boolean get() {
		return sp.getPreferences().getBoolean(key, defValue);
	}

	public void set(boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
