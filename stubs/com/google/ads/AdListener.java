/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdListener, which no Maven registry serves.
 * The callbacks an ad reports its events through.
 */
package com.google.ads;

public interface AdListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
