/*
 * Stand-in for the Google AdMob SDK's com.google.ads.InterstitialAd, which no Maven registry
 * serves. A full-screen ad. There is no ad server here: every load reports ErrorCode.NO_FILL to
 * the listener, on the main thread after the call returns, and the ad is never ready to show.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private AdListener adListener;

	/**
	 * Unlike the library, which keeps the activity and ad unit ID for its loads, this constructor
	 * leaves both unused.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(new NoFillRunnable(this));
	}

	/** No ad is ever loaded, so there is never one to show. */
	public boolean isReady() {
		return false;
	}

	/** Shows the loaded ad; as none is ever ready, there is nothing to show. */
	public void show() {
	}

	/** Reports that the load brought no ad. */
	private static class NoFillRunnable implements Runnable {
		private final InterstitialAd interstitialAd;

		NoFillRunnable(InterstitialAd interstitialAd) {
			this.interstitialAd = interstitialAd;
		}

		@Override
		public void run() {
			if (interstitialAd.adListener != null) {
				interstitialAd.adListener.onFailedToReceiveAd(interstitialAd, AdRequest.ErrorCode.NO_FILL);
			}
		}
	}
}
