/*
 * When the sliding menu opens, applies the Posts screen's layout flags through
 * Posts.applyLayoutFlagsFor, only on KitKat (API 19) or later.
 */
package unnamed;

import android.os.Build;

import com.ellevik.instapress.activity.Posts;
import com.slidingmenu.lib.SlidingMenu;

public class PostsMenuOpenListener implements SlidingMenu.OnOpenListener {
    final Posts posts;

    public PostsMenuOpenListener ( final Posts posts ) {
        this.posts = posts;
    }

    @Override
    public void onOpen () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Posts.applyLayoutFlagsFor(posts);
        }
    }
}
