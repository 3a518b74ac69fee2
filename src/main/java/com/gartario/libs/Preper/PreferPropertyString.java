package com.gartario.libs.Preper;

/**
 * A String stored under key in a PreferenceUtil; get gives defValue until it is set.
 */
public class PreferPropertyString {

	private final PreferenceUtil sp;
	private final String key;
	private final String defValue;

	public PreferPropertyString(PreferenceUtil sp, String key, String defValue) {
		this.sp = sp;
		this.key = key;
		this.defValue = defValue;
	}

	public String get() {
		return sp.getPreferences().getString(key, defValue);
	}

	public void set(String value) {
		sp.edit().putString(key, value).commit();
	}
}
