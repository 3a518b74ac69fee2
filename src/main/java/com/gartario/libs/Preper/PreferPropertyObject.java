package com.gartario.libs.Preper;

import android.util.Base64;

import com.gartario.libs.xutil.XLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Serializable object stored under key in a PreferenceUtil, as Base64 of its Java serialisation.
 * get gives null when nothing is stored (or it cannot be read back); set(null) removes the key.
 */
public class PreferPropertyObject {

	private final PreferenceUtil sp;
	private final String key;

	public PreferPropertyObject(PreferenceUtil sp, String key) {
		this.sp = sp;
		this.key = key;
	}

	@SuppressWarnings("unchecked")
	public <T> T get() {
		String str = sp.getPreferences().getString(key, null);
		if (str == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(str, Base64.DEFAULT)));
			try {
				return (T) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			XLog.e(e);
			return null;
		}
	}

	public void set(Serializable value) {
		if (value == null) {
			sp.edit().remove(key).commit();
			return;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(value);
			out.close();
			sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT))
					.commit();
		} catch (Exception e) {
			XLog.e(e);
		}
	}
}
