/*
 * Builds explicit intents addressed to an activity class and starts them from the given activity,
 * optionally under a request code for a result.
 */
package com.ellevik.droid.framework.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities of this application by their class.
 */
public class ActivityUtil {

	public static void startActivity(Activity activity, Class<? extends Activity> activityClass) {
		activity.startActivity(new Intent(activity, activityClass));
	}

	public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
		activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
	}

	/**
	 * Points the given intent, with its extras and flags, at the activity class and starts it.
	 */
	public static void startActivityWithExplicitIntent(Activity activity, Class<? extends Activity> activityClass, Intent intent) {
		// setClass replaces any component the intent already named, so the class given here always
		// wins.
		intent.setClass(activity, activityClass);
		activity.startActivity(intent);
	}
}
