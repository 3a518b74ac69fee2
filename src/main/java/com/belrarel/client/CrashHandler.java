package com.belrarel.client;

import android.content.Context;

import com.gartario.libs.xutil.XLog;

/**
 * Logs an uncaught exception with the thread it happened on, then hands it on to the handler
 * that was installed before (MyApplication's logging handler, or the system one).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		XLog.e("crash in thread " + thread.getName() + " ("
				+ (mContext == null ? "" : mContext.getPackageName()) + ")");
		XLog.e(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
