/*
 * Reads and writes single String values in a private SharedPreferences file chosen by tag, opening
 * it on each call.
 */
package com.ellevik.droid.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences kept in the SharedPreferences file named by the tag.
 */
public class PreferencesUtil {

	/**
	 * Returns the stored value, or null when none is stored under the key.
	 */
	public static String loadPreference(Context context, String tag, String key) {
		SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
		return preferences.getString(key, null);
	}

	public static void savePreference(Context context, String tag, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread; its success flag is ignored.
		preferences.edit().putString(key, value).commit();
	}
}
