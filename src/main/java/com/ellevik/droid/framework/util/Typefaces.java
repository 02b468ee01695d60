/*
 * Caches Typeface objects by asset path, so each font file is loaded from the assets once per
 * process.
 */
package com.ellevik.droid.framework.util;

import java.util.Hashtable;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces read from the assets, each one created once and then shared.
 */
public class Typefaces {
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context context, String assetPath) {
		// Lookup and creation share one lock, so two threads can't both create the same path.
		synchronized (cache) {
			Typeface typeface = cache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				cache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
