/*
 * Runnable that, when run, calls hideSystemUI on the Posts activity given at construction.
 */
package unnamed;

import com.ellevik.instapress.activity.Posts;

public class HideSystemUiRunnable implements Runnable {
    final Posts posts;

    public HideSystemUiRunnable ( final Posts posts ) {
        this.posts = posts;
    }

    @Override
    public void run () {
        // Fully hide the system UI
        posts.hideSystemUI();
    }
}
