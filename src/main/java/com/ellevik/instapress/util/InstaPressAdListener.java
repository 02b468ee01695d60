/*
 * Handles banner ad events by switching between the ad view and an optional fallback image,
 * scheduling retries, and incrementing one counter in the stored AdStat record for each event. The
 * retry and the periodic refresh both run through one Handler. onStart and onStop add and remove
 * the retry, and refresh loads a new request built by getAdRequest.
 */
package com.ellevik.instapress.util;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.model.AdStat;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import unnamed.FallbackClickListener;
import unnamed.PeriodicRefreshRunnable;
import unnamed.RefreshRunnable;

public class InstaPressAdListener implements AdListener {

    public static final int REFRESH_RATE_IN_SECONDS = 30;

    private InstaPressApplication application;

    private AdView adView;

    private ImageView fallbackImage;

    /**
     * Set only on the first received ad and never reset; afterwards failures no longer show the
     * fallback or schedule retries, and onStart posts nothing.
     */
    private boolean adReceived = false;

    InstaPressLocationListener locationListener;

    /**
     * Bound to the looper of the constructing thread, so the listener must be created on a thread
     * that has one.
     */
    private final Handler handler = new Handler();

    /**
     * A single instance lets removeCallbacks find and cancel the pending retry.
     */
    private final Runnable refreshRunnable = new RefreshRunnable(this);

    private boolean periodicRefreshing = false;
    private ImageButton closeButton;

    /**
     * Gives code outside the class read access to the private application field.
     */
    public static InstaPressApplication getApplication(InstaPressAdListener listener) {
        return listener.application;
    }

    public InstaPressAdListener(InstaPressApplication application,
                                InstaPressLocationListener locationListener,
                                AdView adView, ImageView fallbackImage) {
        this.application = application;
        this.adView = adView;
        this.fallbackImage = fallbackImage;
        this.locationListener = locationListener;
    }

    @Override
    public void onDismissScreen(Ad ad) {
        AdStat stat = getAdStat();
        // Each event handler reads the stored record, bumps one counter and writes back whatever
        // the setter returns.
        getAdStatDao().update(stat.setDismissCount(stat.getDismissCount() + 1));
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        if(!adReceived) {
            // Without a fallback image the ad view stays as it is and only the retry is scheduled.
            if(fallbackImage != null){
                fallbackImage.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                fallbackImage.setOnClickListener(new FallbackClickListener(this));
            }

            // Removing first keeps at most one pending retry, so repeated failures restart the 30
            // 000 ms wait instead of stacking.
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
        if(fallbackImage != null) {
            fallbackImage.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        }
        AdStat stat = getAdStat();
        getAdStatDao().update(stat.setSuccessCount(stat.getSuccessCount() + 1));
        adReceived = true;

        // The close button appears only if setCloseButton was called before the ad arrived.
        if(closeButton != null){
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public static final AdRequest getAdRequest() {
        AdRequest request = new AdRequest();
        // The emulator and each ID in TEST_DEVICES are marked as test devices; the interstitial
        // listener reuses this request.
        request.addTestDevice(AdRequest.TEST_EMULATOR);
        for (String testDevice : InstaPressApplication.TEST_DEVICES) {
            request.addTestDevice(testDevice);
        }
        return request;
    }

    public void onStop() {
        handler.removeCallbacks(refreshRunnable);
    }

    public void onStart() {
        if(!adReceived) {
            // Posts with no delay, so a missing ad is retried as soon as the screen starts.
            handler.post(refreshRunnable);
        }
    }

    private AdStat getAdStat() {
        return getAdStatDao().getStat();
    }

    private AdStatDao getAdStatDao() {
        return application.getDao(AdStatDao.class);
    }

    public void refreshPeriodically() {
        // The flag stops a second call from starting a parallel chain until stopPeriodicRefresh
        // clears it.
        if(!periodicRefreshing) {
            handler.postDelayed(new PeriodicRefreshRunnable(this), 1000 * REFRESH_RATE_IN_SECONDS);
            periodicRefreshing = true;
        }
    }

    public void stopPeriodicRefresh() {
        // Also drops a PeriodicRefreshRunnable still pending, the only other work on this handler.
        handler.removeCallbacksAndMessages(null);
        // Clearing the flag lets a later refreshPeriodically call schedule again.
        periodicRefreshing = false;
    }

    public void refresh() {
        adView.loadAd(getAdRequest());
    }

    public void setCloseButton(ImageButton closeButton) {
        this.closeButton = closeButton;
    }
}
