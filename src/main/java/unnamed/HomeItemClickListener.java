/*
 * Opens the posts screen for a tapped home list row, passing the site id from the row view's tag
 * as the siteId extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellevik.droid.framework.util.ActivityUtil;
import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.activity.Posts;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final Home home;

    public HomeItemClickListener ( final Home home ) {
        this.home = home;
    }

    @Override
    public void onItemClick (final AdapterView<?> parent, final View view, final int position,
                             final long id) {
        // The id comes from the row's tag, not from position or id, so every row view must carry
        // an Integer tag.
        final Integer siteId = (Integer) view.getTag();
        final Intent intent = new Intent();
        intent.putExtra("siteId", siteId);

        ActivityUtil.startActivityWithExplicitIntent(home, Posts.class, intent);
    }
}
