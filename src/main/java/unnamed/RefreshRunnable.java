/*
 * A Runnable that calls refresh on the banner ad listener it holds, each time it runs.
 */
package unnamed;

import com.ellevik.instapress.util.InstaPressAdListener;

/**
 * Wraps the banner listener's refresh so it can be posted or scheduled as a Runnable.
 */
public class RefreshRunnable implements Runnable {
    final InstaPressAdListener listener;

    public RefreshRunnable ( final InstaPressAdListener listener ) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.refresh();
    }
}
