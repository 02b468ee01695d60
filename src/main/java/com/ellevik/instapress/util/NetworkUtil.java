/*
 * Tells whether the device has a connected active network; the service checks this before any
 * fetch.
 */
package com.ellevik.instapress.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	/**
	 * True when the active network is connected; false with no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting counts as unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
