/*
 * Stand-in for Google Analytics v2's com.google.analytics.tracking.android.EasyTracker, which no
 * Maven registry serves. Analytics is a remote service that is not here, so the activity
 * start/stop reports go nowhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
