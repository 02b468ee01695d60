/*
 * Fetch-results callback for the like-ordered and comment-ordered post adapters. Its fetchResults
 * body is empty, so a fetch request does nothing.
 */
package unnamed;

import com.ellevik.instapress.adapter.PostAdapter.FetchResultsListener;

class PostFetchListener implements FetchResultsListener {
	final PostMenuPagerAdapter pagerAdapter;
	
	PostFetchListener(final PostMenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void fetchResults() {
	}
}
