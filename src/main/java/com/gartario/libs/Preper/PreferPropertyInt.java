package com.gartario.libs.Preper;

/**
 * An int stored under key in a PreferenceUtil; get gives defValue until it is set.
 */
public class PreferPropertyInt {

	private final PreferenceUtil sp;
	private final String key;
	private final int defValue;

	public PreferPropertyInt(PreferenceUtil sp, String key, int defValue) {
		this.sp = sp;
		this.key = key;
		this.defValue = defValue;
	}

	public Integer get() {
		return sp.getPreferences().getInt(key, defValue);
	}

	public void set(int value) {
		sp.edit().putInt(key, value).commit();
	}
}
