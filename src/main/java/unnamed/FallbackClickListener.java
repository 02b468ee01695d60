/*
 * Click handler for the ad fallback image that sends the user to the pro edition's page through
 * the listener's application.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.util.InstaPressAdListener;

public class FallbackClickListener implements View.OnClickListener {
    final InstaPressAdListener listener;

    public FallbackClickListener ( final InstaPressAdListener listener ) {
        this.listener = listener;
    }

    /**
     * The fallback image stands in for a missing ad and leads to the pro edition's page.
     */
    @Override
    public void onClick (final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address is read from getProUrl at click time, not when the listener is built.
        intent.setData(Uri.parse(InstaPressAdListener.getApplication(listener).getProUrl()));
        // Started from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InstaPressAdListener.getApplication(listener).startActivity(intent);
    }
}
