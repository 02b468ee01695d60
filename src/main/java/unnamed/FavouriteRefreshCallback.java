/*
 * Refresh hook that the pager adapter gives to all five post adapters; refresh asks the favourites
 * adapter to reload its posts.
 */
package unnamed;

import com.ellevik.instapress.adapter.FavouritePostAdapter;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.ellevik.instapress.fragment.PostMenuFragment.RefreshFavouritePosts;

class FavouriteRefreshCallback implements RefreshFavouritePosts {
	final PostMenuPagerAdapter pagerAdapter;
	
	FavouriteRefreshCallback(final PostMenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void refresh() {
		// Slot 4 is where the pager adapter places the FavouritePostAdapter, so this cast holds
		// only while that arrangement stays.
		FavouritePostAdapter adapter = (FavouritePostAdapter) PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[4];
		adapter.refreshPosts();
	}
}
