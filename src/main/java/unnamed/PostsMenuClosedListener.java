/*
 * When the sliding menu closes on the Posts screen, hides the system UI again, but only on KitKat
 * (API 19) or later.
 */
package unnamed;

import android.os.Build;

import com.ellevik.instapress.activity.Posts;
import com.slidingmenu.lib.SlidingMenu;

public class PostsMenuClosedListener implements SlidingMenu.OnClosedListener {
    final Posts posts;

    public PostsMenuClosedListener ( final Posts posts ) {
        this.posts = posts;
    }

    @Override
    public void onClosed () {
        // Hide the system UI when the menu closes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            posts.hideSystemUI();
        }
    }
}
