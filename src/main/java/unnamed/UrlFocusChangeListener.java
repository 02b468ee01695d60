package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ellevik.instapress.activity.AddSite;

import java.util.Locale;

public class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final AddSite site;

    public UrlFocusChangeListener ( final AddSite site ) {
        this.site = site;
    }

    @Override
    public void onFocusChange (final View v, final boolean hasFocus) {
        // Runs only when the URL field loses focus and is not empty. It rewrites the field text in
        // place.
        if (!hasFocus &&
            !TextUtils.isEmpty(AddSite.getSiteUrlField(site).getText().toString())) {
            if (AddSite.getSiteUrlField(site).getText().toString().toLowerCase(Locale.getDefault())
                    .startsWith("http://")) {
                AddSite.getSiteUrlField(site).setText(AddSite.getSiteUrlField(site).getText().toString()
                        .substring(7, AddSite.getSiteUrlField(site).length()));
            }
            if (AddSite.getSiteUrlField(site).getText().toString().toLowerCase(Locale.getDefault())
                    .startsWith("https://")) {
                AddSite.getSiteUrlField(site).setText(AddSite.getSiteUrlField(site).getText().toString()
                        .substring(8, AddSite.getSiteUrlField(site).length()));
            }
            // Runs whether or not a scheme was found, so spaces are always removed once focus
            // leaves.
            AddSite.getSiteUrlField(site).setText(AddSite.getSiteUrlField(site).getText().toString()
                    .replaceAll(" ", ""));
        }
    }
}
