/*
 * Opens one of two product URLs with an ACTION_VIEW intent: the free URL when getApp().isFree() is
 * true, otherwise the pro URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.activity.About;

public class OpenProductLinkListener implements View.OnClickListener {
    final About activity;

    public OpenProductLinkListener ( final About activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        // The intent names no target class, so the system picks the app that opens the URL.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        if (activity.getApp().isFree()) {
            intent.setData(Uri.parse(activity.getApp().getFreeUrl()));
        }
        else {
            intent.setData(Uri.parse(activity.getApp().getProUrl()));
        }
        activity.startActivity(intent);
    }
}
