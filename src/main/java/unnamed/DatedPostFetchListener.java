/*
 * Fetch-results callback for the date-ordered post adapters. Its fetchResults body is empty, so a
 * fetch request does nothing.
 */
package unnamed;

import com.ellevik.instapress.adapter.PostAdapter.FetchResultsListener;

class DatedPostFetchListener implements FetchResultsListener {

	final PostMenuPagerAdapter pagerAdapter;
	
	DatedPostFetchListener(final PostMenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void fetchResults() {
	}
}
