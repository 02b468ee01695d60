/*
 * Opens the product picked in the catalog dialog, viewing its URL through the About activity held
 * by the parent listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ellevik.droid.framework.adapter.ProductCatalogAdapter;

class ProductItemClickListener implements DialogInterface.OnClickListener {
    final MoreAppsClickListener parent;
    private final ProductCatalogAdapter catalogAdapter;

    ProductItemClickListener ( final MoreAppsClickListener parent,
                               final ProductCatalogAdapter catalogAdapter ) {
        this.parent = parent;
        this.catalogAdapter = catalogAdapter;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {
        // which is the tapped row index; it matches an item here because the dialog was built from
        // this same adapter.
        final ProductCatalogAdapter.Product product = catalogAdapter.getItem(which);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(product.getUrl()));
        parent.activity.startActivity(intent);
    }
}
