/*
 * A Runnable that calls refresh on the banner ad listener it holds, each time it runs.
 */
package unnamed;

import com.ellevik.instapress.util.InstaPressAdListener;

/**
 * The delayed load that refreshPeriodically posts. A load that fails schedules the listener's own
 * 30 second retry, which stopPeriodicRefresh cancels.
 */
public class PeriodicRefreshRunnable implements Runnable {
    final InstaPressAdListener listener;

    public PeriodicRefreshRunnable ( final InstaPressAdListener listener ) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.refresh();
    }
}
