/*
 * Fetch-results callback for the favourites adapter. Its fetchResults body is empty, so a fetch
 * request does nothing.
 */
package unnamed;

import com.ellevik.instapress.adapter.PostAdapter.FetchResultsListener;

class FavouriteFetchListener implements FetchResultsListener {

	final PostMenuPagerAdapter pagerAdapter;
	
	FavouriteFetchListener(final PostMenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void fetchResults() {
	}
}
