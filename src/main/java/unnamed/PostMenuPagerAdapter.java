package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.adapter.DatedPostAdapter;
import com.ellevik.instapress.adapter.FavouritePostAdapter;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.ellevik.instapress.fragment.PostMenuFragment.RefreshFavouritePosts;
import com.ellevik.instapress.model.Post;

/**
 * Pager for a site's five post lists. The slot order is shared by the post adapters, list views
 * and tab icons: 0 date ascending, 1 date descending, 2 likes, 3 comments and 4 favourites.
 */
public class PostMenuPagerAdapter extends PagerAdapter {
	final PostMenuFragment fragment;
	protected transient InstaPressApplication app;
	
	/**
	 * Fills all five of the fragment's post adapter slots before any loading starts. A null siteId
	 * skips loading, so every list shows only its placeholder.
	 */
	public PostMenuPagerAdapter(final PostMenuFragment fragment, final InstaPressApplication app, final Integer siteId) {
		this.fragment = fragment;
		this.app = app;
		
		// Prepare the post adapters
		RefreshFavouritePosts favouriteRefresher = new FavouriteRefreshCallback(this);
		// Slot 4 must stay a FavouritePostAdapter, because FavouriteRefreshCallback casts it to
		// that type.
		for(int i = 0; i < 5; i++) {
		   if (i == 4) {
			   PostMenuFragment.getPostAdapters(fragment)[i] = new FavouritePostAdapter(((InstaPressApplication) fragment.getActivity().getApplication()), new FavouriteFetchListener(this), Post.POST_COMPARATOR_FAVOURITE_DOMAIN, favouriteRefresher);
		   } else if (i > 1 && i < 4) {
			   PostMenuFragment.getPostAdapters(fragment)[i] = new PostAdapter(((InstaPressApplication) fragment.getActivity().getApplication()), new PostFetchListener(this), i == 2 ? Post.POST_COMPARATOR_LIKE_DESC : Post.POST_COMPARATOR_COMMENT_DESC, favouriteRefresher);
		   } else {
			   PostMenuFragment.getPostAdapters(fragment)[i] = new DatedPostAdapter(((InstaPressApplication) fragment.getActivity().getApplication()), new DatedPostFetchListener(this), i == 0 ? Post.POST_COMPARATOR_DATE_ASC : Post.POST_COMPARATOR_DATE_DESC, favouriteRefresher);
		   }
		   // Every slot starts with no more results to fetch.
		   PostMenuFragment.getPostAdapters(fragment)[i].setHasMoreResults(false);
		}
		
		// Begin the loading process
		if (siteId != null) {
			// Posts are added to the adapters in the background, and the adapters are notified
			// afterwards on the UI thread.
			new PostLoadTask(this, siteId).execute();
			new IdleThread(this).start();
		}
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Must match the number of adapter slots filled in the constructor.
		return 5;
	}
	
	/**
	 * Create the page for the given position.  The adapter is responsible
	 * for adding the view to the container given here, although it only
	 * must ensure this is done by the time it returns from
	 * {@link #finishUpdate(ViewGroup)}.
	 *
	 * @param container The containing View in which the page will be shown.
	 * @param position The page position to be instantiated.
	 * @return Returns an Object representing the new page.  This does not
	 * need to be a View, but can be some other container of the page.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		RelativeLayout view;
		// Pages 0, 1 and 4 use one layout and pages 2 and 3 use the other; both must contain
		// android.R.id.list.
		if (position == 0 || position == 1 || position == 4) {
			LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) inflater.inflate(R.layout.list_posts_headers, null);
		} else {
			LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) inflater.inflate(R.layout.list_posts, null);
		}
		
		// Store the list view
		PostMenuFragment.getListViews(fragment)[position] = (ListView) view.findViewById(android.R.id.list);

		// Prepare the placeholder
		TextView emptyView = new TextView(fragment.getActivity());
		emptyView.setText("Loading posts ...");
		emptyView.setTextSize(20.0f);
		emptyView.setTextColor(fragment.getResources().getColor(R.color.action_bar_color));
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTypeface(Typefaces.get(fragment.getActivity(), "fonts/RobotoSlab-Regular.ttf"));
		// The placeholder is added next to the list in its parent, because setEmptyView only
		// switches visibility and does not attach the view.
		ViewGroup parent = (ViewGroup) PostMenuFragment.getListViews(fragment)[position].getParent();
		parent.addView(emptyView);
		
		// Set the tweaks
		PostMenuFragment.getListViews(fragment)[position].setEmptyView(emptyView);
		PostMenuFragment.getListViews(fragment)[position].setAdapter(PostMenuFragment.getPostAdapters(fragment)[position]);
		// Each list gets its own click listener that carries its page index.
		PostMenuFragment.getListViews(fragment)[position].setOnItemClickListener(new PostItemClickListener(this, position));
		
		// Now we add the view
		((ViewPager) container).addView(view, 0);
		return view;
	}

	/**
	 * Remove a page for the given position.  The adapter is responsible
	 * for removing the view from its container, although it only must ensure
	 * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
	 *
	 * @param container The containing View from which the page will be removed.
	 * @param position The page position to be removed.
	 * @param object The same object that was returned by
	 * {@link #instantiateItem(View, int)}.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) { 
		((ViewPager) container).removeView((View) object);
	}
	
	/**
	 * Determines whether a page View is associated with a specific key object
	 * as returned by instantiateItem(View, int). This method is required
	 * for a PagerAdapter to function properly.
	 *
	 * @param view Page View to check for association with <code>object</code>
	 * @param object Object to check for association with <code>view</code>
	 * @return true if <code>view</code> is associated with the key object
	 * <code>object</code>
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own root view, which instantiateItem returns.
		return view == object;
	}
	
	/**
	 * Marks the post as read and opens it
	 * 
	 * @param postId
	 */
	final void openPost(final Integer postId, final int type) {
		// Mark the post as read
		Post currentPost = ((InstaPressApplication) fragment.getActivity().getApplication()).getDao(PostDao.class).get(postId);
		// A post that is missing from the database is not marked read, but it is still opened.
		if (currentPost != null) {
			currentPost.setRead(true);
			((InstaPressApplication) fragment.getActivity().getApplication()).getDao(PostDao.class).update(currentPost);
		}
		
		// Then open the post
		((Posts) fragment.getActivity()).switchContent(postId);
	}
}
