/*
 * Toggles whether a site is a favourite when its icon is tapped. It saves the change through
 * SiteDao and switches the icon between the notification enabled and disabled images.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ellevik.instapress.R;
import com.ellevik.instapress.adapter.SiteAdapter;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;

public class SiteFavouriteListener implements View.OnClickListener {
	final SiteAdapter adapter;
	private final Site site;
	private final ImageView imageView;
	
	public SiteFavouriteListener(final SiteAdapter adapter, final Site site, final ImageView imageView) {
		this.adapter = adapter;
		this.site = site;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View v) {
		// Change the image
		if (site.isFavourite()) {
			site.setFavourite(false);
			// Unfavouriting also resets the site's new-post count to 0 before the save, so the
			// stored record keeps no leftover count. Favouriting leaves the count untouched.
			site.setNewPosts(0);
			SiteAdapter.getApp(adapter).getDao(SiteDao.class).update(site);
			imageView.setImageResource(R.drawable.notification_disabled);
		} else {
			site.setFavourite(true);
			SiteAdapter.getApp(adapter).getDao(SiteDao.class).update(site);
			imageView.setImageResource(R.drawable.notification_enabled);
		}
	}
}
