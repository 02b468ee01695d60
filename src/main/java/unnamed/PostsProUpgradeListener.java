/*
 * Upgrade dialog button handler that closes the dialog and opens the app's pro URL with an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ellevik.instapress.activity.Posts;

public class PostsProUpgradeListener implements DialogInterface.OnClickListener {
    final Posts posts;

    public PostsProUpgradeListener ( final Posts posts ) {
        this.posts = posts;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {
        // The dialog is dismissed before the new activity starts, so it does not stay open behind
        // it.
        dialog.dismiss();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Posts.getAppFor(posts).getProUrl()));
        posts.startActivity(intent);
    }
}
