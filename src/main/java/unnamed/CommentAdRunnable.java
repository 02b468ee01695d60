/*
 * Shows an ad from the comment screen and records when it was shown. In landscape, or when
 * ViewUtil.getPhysicalScreenSize gives 7 or more, it loads the activity's interstitial ad;
 * otherwise it opens AdActivity. In both cases the current time is saved as the interstitial show
 * time in the stored ad stat.
 */
package unnamed;

import android.content.res.Configuration;

import com.ellevik.droid.framework.util.ActivityUtil;
import com.ellevik.droid.framework.util.ViewUtil;
import com.ellevik.instapress.activity.AdActivity;
import com.ellevik.instapress.activity.CommentActivity;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.model.AdStat;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.google.ads.AdRequest;

public class CommentAdRunnable implements Runnable {
    final CommentActivity activity;

    public CommentAdRunnable ( final CommentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run () {
        final Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            ViewUtil.getPhysicalScreenSize(activity) >= 7.0) {
            final AdRequest request = InstaPressAdListener.getAdRequest();
            CommentActivity.getInterstitialAd(activity).loadAd(request);
        }
        else {
            ActivityUtil.startActivity(activity, AdActivity.class);
        }

        // Record the ad stat
        final AdStat adStat = activity.getApp().getDao(AdStatDao.class).getStat();
        // The time is taken right after the ad is requested, not when it actually appears.
        adStat.setInterstitialShowTime(System.currentTimeMillis());
        activity.getApp().getDao(AdStatDao.class).update(adStat);
    }
}
