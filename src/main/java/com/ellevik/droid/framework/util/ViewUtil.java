/*
 * View helpers for setting a background and for measuring the screen's physical diagonal.
 */
package com.ellevik.droid.framework.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewUtil {

	/**
	 * Sets or, given null, clears the background of the view.
	 */
	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	/**
	 * Returns the diagonal of the screen in inches, from its pixels and the physical dots per inch
	 * of each axis.
	 */
	public static double getPhysicalScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Pixels divided by dots per inch give inches: 720 by 1280 pixels at 320 dpi on both axes
		// gives 2.25 and 4.0, so a diagonal of about 4.59.
		double width = metrics.widthPixels / metrics.xdpi;
		double height = metrics.heightPixels / metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}
}
