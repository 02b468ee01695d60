/*
 * Click handler that closes the ad screen by finishing the AdActivity it was given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.ellevik.instapress.activity.AdActivity;

public class AdCloseClickListener implements View.OnClickListener {
    final AdActivity activity;

    public AdCloseClickListener ( final AdActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        activity.finish();
    }
}
