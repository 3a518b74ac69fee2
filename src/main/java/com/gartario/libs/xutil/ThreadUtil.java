/*
 * listeners maps each what to its callbacks and is guarded by its own lock, since listeners may be
 * added or removed from any thread. sendMessage may be called from any thread: it queues a Message
 * on the lazily made main-thread Handler, whose callback copies the list under the lock and then
 * runs each callback outside it. init must run before getPool returns a pool.
 */
package com.gartario.libs.xutil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker pool, the main-thread Handler, and a message bus: sendMessage(what[, obj]) reaches, on
 * the main thread, every Handler.Callback registered for what, as a Message with that what and obj.
 */
public class ThreadUtil {

	private static ExecutorService pool;

	private static Handler uiHandler;

	private static final Map<Integer, List<Handler.Callback>> listeners = new HashMap<Integer, List<Handler.Callback>>();

	private ThreadUtil() {
	}

	public static void init(int threadCount) {
		pool = Executors.newFixedThreadPool(threadCount);
	}

	public static ExecutorService getPool() {
		return pool;
	}

	public static synchronized Handler getUIHandler() {
		if (uiHandler == null) {
			uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					List<Handler.Callback> list;
					synchronized (listeners) {
						List<Handler.Callback> l = listeners.get(msg.what);
						if (l == null) {
							return true;
						}
						// Copying lets a callback add or remove listeners during dispatch without
						// changing the list being walked.
						list = new ArrayList<Handler.Callback>(l);
					}
					for (Handler.Callback cb : list) {
						cb.handleMessage(msg);
					}
					return true;
				}
			});
		}
		return uiHandler;
	}

	public static void addMessageListener(int what, Handler.Callback callback) {
		synchronized (listeners) {
			List<Handler.Callback> l = listeners.get(what);
			if (l == null) {
				l = new ArrayList<Handler.Callback>();
				listeners.put(what, l);
			}
			// Registering the same callback twice for one what is ignored, so it is called once
			// per message.
			if (!l.contains(callback)) {
				l.add(callback);
			}
		}
	}

	public static void removeMessageListener(int what, Handler.Callback callback) {
		synchronized (listeners) {
			List<Handler.Callback> l = listeners.get(what);
			if (l != null) {
				l.remove(callback);
				// An emptied list is dropped, so the map keeps no key without listeners.
				if (l.isEmpty()) {
					listeners.remove(what);
				}
			}
		}
	}

	public static void sendMessage(int what) {
		sendMessage(what, null);
	}

	public static void sendMessage(int what, Object obj) {
		getUIHandler().obtainMessage(what, obj).sendToTarget();
	}
}
