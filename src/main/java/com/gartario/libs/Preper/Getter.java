package com.gartario.libs.Preper;

/**
 * A value worked out once, on first use: onInit gets the default given to the constructor and its
 * result is kept for every later call.
 */
public class Getter<T> {

	private final T defValue;
	private T value;
	private boolean inited = false;

	public Getter(T defValue) {
		this.defValue = defValue;
	}

	/**
	 * Works out the value; by default it is the constructor's default.
	 */
	protected T onInit(T defValue) {
		return defValue;
	}

	public synchronized T get() {
		if (!inited) {
			value = onInit(defValue);
			inited = true;
		}
		return value;
	}

	/**
	 * The value, or def when it is null.
	 */
	public T get(T def) {
		T v = get();
		return v == null ? def : v;
	}
}
