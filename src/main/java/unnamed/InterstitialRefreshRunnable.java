/*
 * A Runnable that calls refresh on the interstitial ad listener it was built with, each time it
 * runs, and holds that listener for its whole life.
 */
package unnamed;

import com.ellevik.instapress.util.InstaPressInterstitialAdListener;

/**
 * Wraps the interstitial listener's refresh so it can be posted or scheduled as a Runnable.
 */
public class InterstitialRefreshRunnable implements Runnable {
    final InstaPressInterstitialAdListener listener;

    public InterstitialRefreshRunnable ( final InstaPressInterstitialAdListener listener ) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.refresh();
    }
}
