/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdView, which no Maven registry serves.
 * A banner ad view that layouts hold. There is no ad server here: every load reports
 * ErrorCode.NO_FILL to the listener, on the main thread after the call returns, as a real load
 * answers later.
 */
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private AdListener adListener;

	/**
	 * Unlike the library's AdView, this constructor reads none of the layout's ad attributes, such
	 * as ad size and unit ID.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// Unlike the library, this load leaves the request and its test devices unused.
		handler.post(new NoFillRunnable(this));
	}

	/** Reports that the load brought no ad. */
	private static class NoFillRunnable implements Runnable {
		private final AdView adView;

		NoFillRunnable(AdView adView) {
			this.adView = adView;
		}

		@Override
		public void run() {
			if (adView.adListener != null) {
				adView.adListener.onFailedToReceiveAd(adView, AdRequest.ErrorCode.NO_FILL);
			}
		}
	}
}
