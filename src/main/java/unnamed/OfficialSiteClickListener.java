/*
 * Click handler on the About screen that opens a fixed web address.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.activity.About;

public class OfficialSiteClickListener implements View.OnClickListener {
    final About activity;

    public OfficialSiteClickListener ( final About activity ) {
        this.activity = activity;
    }

    /**
     * Opens the maker's site in whatever app handles ACTION_VIEW.
     */
    @Override
    public void onClick (final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.examplesoft.example"));
        // It is started from the activity, so no new-task flag is needed. If no app handles the
        // address, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
