/*
 * Stand-in for the Google AdMob SDK's com.google.ads.Ad, which no Maven registry serves.
 * The type of an ad (banner or interstitial) as handed to an AdListener; the app calls none of its
 * members.
 */
package com.google.ads;

public interface Ad {
}
