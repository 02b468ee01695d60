/*
 * Loads a site's stored posts into every post list on a background thread. Then, on the UI thread,
 * it notifies each adapter and reselects the post the Posts activity has open. The work is split
 * between loadPosts in the background and refreshAdapters on the UI thread; the other overrides
 * only delegate.
 */
package unnamed;

import android.os.AsyncTask;

import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;

import java.util.List;

class PostLoadTask extends AsyncTask<Void, Void, Void> {
	final PostMenuPagerAdapter pagerAdapter;
	private final Integer siteId;
	
	PostLoadTask(final PostMenuPagerAdapter pagerAdapter, final Integer siteId) {
		this.pagerAdapter = pagerAdapter;
		this.siteId = siteId;
	}
	
	@Override
	public Void doInBackground(Void... noParams) {
		return loadPosts(noParams);
	}
	
	@Override
	public void onPostExecute(Void result) {
		refreshAdapters(result);
	}
	
	/**
	 * Nothing needs preparing on the UI thread before the load.
	 */
	@Override
	public void onPreExecute() {
		
	}
	
	public Void loadPosts(Void... noParams) {
		// Fetch the site
		Site site = pagerAdapter.app.getDao(SiteDao.class).get(siteId);
		
		// Fetch a list of all the posts
		List<Post> posts = pagerAdapter.app.getDao(PostDao.class).getPosts(site, null, null, null);
		
		for (PostAdapter adapter : PostMenuFragment.getPostAdapters(pagerAdapter.fragment)) {
	    	// Change notification is turned off before adding, so these background additions do
	    	// not redraw the lists. refreshAdapters notifies the adapters afterwards on the UI
	    	// thread.
	    	adapter.setNotifyOnChange(false);
			adapter.addAll(posts);
			// Once the site reports that all its posts are loaded, each list is told there is
			// nothing more to fetch, and its pending view update is marked complete.
			if (site.isPostsLoaded()) {
				adapter.setHasMoreResults(false);
				adapter.setPendingViewUpdateCompleted();
			}
		}

		// Also, load the favourite posts into their adapter.
    	PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[4].setNotifyOnChange(false);
		// Slot 4, the favourites adapter, gets the site posts in the loop above and also gets
		// getFavouritePosts. That call takes no site argument.
		PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[4].addAll(pagerAdapter.app.getDao(PostDao.class).getFavouritePosts());
		
		return null;
	}
	
	public void refreshAdapters(Void result) {
		PostAdapter[] adapters = PostMenuFragment.getPostAdapters(pagerAdapter.fragment);
		
		// Update the view with each of the adapters
		for (PostAdapter adapter : adapters) {
			adapter.notifyDataSetChanged();
		}
		
		// Mark the post as selected if possible
		Posts activity = (Posts) pagerAdapter.fragment.getActivity();
		// The activity may be gone by the time the task finishes, so it is null-checked before
		// reselecting.
		if (activity != null && activity.getPost() != null) {
			pagerAdapter.fragment.setListSelection(activity.getPost());
		}
	}
}
