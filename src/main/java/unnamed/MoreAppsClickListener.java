/*
 * Shows a dialog that lists the product catalog with an OK button. Item taps go to
 * ProductItemClickListener, which gets this listener and the same adapter so it can look the item
 * up.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.ellevik.droid.framework.adapter.ProductCatalogAdapter;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.About;

public class MoreAppsClickListener implements View.OnClickListener {
    final About activity;

    public MoreAppsClickListener ( final About activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        final ProductCatalogAdapter catalogAdapter =
                new ProductCatalogAdapter(activity.getApp());
        // The neutral button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setNeutralButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_play_store)
                .setTitle("More from Examplesoft")
                .setAdapter(catalogAdapter, new ProductItemClickListener(this,
                        catalogAdapter)).show();
    }
}
