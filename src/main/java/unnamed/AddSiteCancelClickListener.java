/*
 * Click handler for the add-site screen that reports a cancelled result to its caller and then
 * finishes the AddSite activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ellevik.instapress.activity.AddSite;

public class AddSiteCancelClickListener implements View.OnClickListener {
    final AddSite site;

    public AddSiteCancelClickListener ( final AddSite site ) {
        this.site = site;
    }

    @Override
    public void onClick (final View v) {
        site.setResult(Activity.RESULT_CANCELED);
        site.finish();
    }
}
