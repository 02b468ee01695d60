package unnamed;

import android.content.res.Configuration;

import com.ellevik.droid.framework.util.ActivityUtil;
import com.ellevik.droid.framework.util.ViewUtil;
import com.ellevik.instapress.activity.AdActivity;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.model.AdStat;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.google.ads.AdRequest;

import java.util.Random;

public class PostsAdRunnable implements Runnable {
    final Posts posts;

    public PostsAdRunnable ( final Posts posts ) {
        this.posts = posts;
    }

    @Override
    public void run () {
        final Random rng = new Random();
        // adChoice is 0 to 99. Its multiples of 30 are 0, 30, 60 and 90, so the upgrade dialog
        // shows about 4% of the time.
        final int adChoice = rng.nextInt(100);
        if (adChoice % 30 == 0) {
            // This branch shows no ad, yet the stat below still records a show time.
            Posts.getUpgradeDialogFor(posts).show();
        }
        else {
            final Configuration configuration = posts.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                ViewUtil.getPhysicalScreenSize(posts) >= 7.0) {
                // If the device is a tablet or in landscape, try and fetch an interstitial ad
                final AdRequest request = InstaPressAdListener.getAdRequest();
                Posts.getInterstitialAd(posts).loadAd(request);

            }
            // If the device is a phone and in portrait orientation, start the ad activity
            else {
                ActivityUtil.startActivity(posts, AdActivity.class);
            }
        }

        // Record the ad stat
        final AdStat adStat = Posts.getAppFor(posts).getDao(AdStatDao.class).getStat();
        // Recorded for every branch, whether or not an ad was actually shown.
        adStat.setInterstitialShowTime(System.currentTimeMillis());
        Posts.getAppFor(posts).getDao(AdStatDao.class).update(adStat);
    }
}
