/*
 * Handles interstitial ad events: the ad is shown as soon as it loads and is ready, failed loads
 * are retried every 30 seconds until one has been shown, and each event increments one counter in
 * the stored AdStat record. Requests come from the banner listener's getAdRequest, so both use the
 * same test devices.
 */
package com.ellevik.instapress.util;

import android.os.Handler;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.model.AdStat;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.InterstitialAd;

import unnamed.InterstitialRefreshRunnable;

public class InstaPressInterstitialAdListener implements AdListener {

    public static final int REFRESH_RATE_IN_SECONDS = 30;

    private InstaPressApplication application;

    private InterstitialAd interstitialAd;

    private boolean shown = false; // the ad has been shown

    /**
     * Bound to the constructing thread's looper, where the retry runnable runs.
     */
    private final Handler handler = new Handler();

    private final Runnable refreshRunnable = new InterstitialRefreshRunnable(this);

    public InstaPressInterstitialAdListener(InstaPressApplication application,
                                            InterstitialAd interstitialAd) {
        this.application = application;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onDismissScreen(Ad ad) {
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setDismissCount(stat.getDismissCount() + 1));
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, com.google.ads.AdRequest.ErrorCode errorCode) {
        if(!shown) {
            // Removing before posting keeps a single pending retry.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000 * REFRESH_RATE_IN_SECONDS); // retry in 30 secs
        }
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setFailureCount(stat.getFailureCount() + 1));
    }

    @Override
    public void onLeaveApplication(Ad ad) {
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setLeaveCount(stat.getLeaveCount() + 1));
    }

    @Override
    public void onPresentScreen(Ad ad) {
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setPresentCount(stat.getPresentCount() + 1));
    }

    @Override
    public void onReceiveAd(Ad ad) {
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setSuccessCount(stat.getSuccessCount() + 1));
        // If the ad is not ready it is not shown and shown stays false, so later failures keep
        // scheduling retries.
        if(interstitialAd.isReady()) {
            interstitialAd.show();
            // Never reset, so after the first display failures stop scheduling retries.
            shown = true;
        }
    }

    private AdStat getAdStat() {
        return getAdStatDao().getStat();
    }

    private AdStatDao getAdStatDao() {
        return application.getDao(AdStatDao.class);
    }

    public void refresh() {
        interstitialAd.loadAd(InstaPressAdListener.getAdRequest());
    }
}
