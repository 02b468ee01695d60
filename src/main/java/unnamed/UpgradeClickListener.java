/*
 * Click handler on the About screen that opens the pro edition's address, which it gets from the
 * application.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.activity.About;

public class UpgradeClickListener implements View.OnClickListener {
    final About activity;

    public UpgradeClickListener ( final About activity ) {
        this.activity = activity;
    }

    /**
     * Opens the pro edition's URL in whatever app handles ACTION_VIEW.
     */
    @Override
    public void onClick (final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getApp().getProUrl()));
        // Unlike FallbackClickListener this starts from an activity, so it adds no new-task flag.
        activity.startActivity(intent);
    }
}
