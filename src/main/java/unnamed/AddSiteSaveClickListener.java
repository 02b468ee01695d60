/*
 * Click handler that reads the AddSite URL field, trims it, removes every space, and passes the
 * result to AddSite.saveSite with a new progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.ellevik.instapress.activity.AddSite;

public class AddSiteSaveClickListener implements View.OnClickListener {
    final AddSite site;

    public AddSiteSaveClickListener ( final AddSite site ) {
        this.site = site;
    }

    @Override
    public void onClick (final View v) {
        String siteUrl =
                AddSite.getSiteUrlField(site).getText().toString().trim();
        siteUrl = siteUrl.replaceAll(" ", "");
        AddSite.saveSite(site, siteUrl, new ProgressDialog(site));
    }
}
