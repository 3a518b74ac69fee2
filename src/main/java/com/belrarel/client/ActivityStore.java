package com.belrarel.client;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy; finishAll closes them all (declining a forced update).
 */
public class ActivityStore {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void add(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	public static synchronized boolean isEmpty() {
		return activities.isEmpty();
	}

	public static synchronized void finishAll() {
		List<Activity> copy = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : copy) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
