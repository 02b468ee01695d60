package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevik.droid.framework.util.ViewUtil;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.fragment.PostMenuFragment;

/**
 * Click handler for one pager page. Here position is that page's adapter slot, and pos is the row
 * within it.
 */
class PostItemClickListener implements AdapterView.OnItemClickListener {
	final PostMenuPagerAdapter pagerAdapter;
	
	private final int position;
	
	PostItemClickListener(final PostMenuPagerAdapter pagerAdapter, final int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}
	
	/**
	 * Callback method to be invoked when an item in this AdapterView has
	 * been clicked.
	 * <p>
	 * Implementers can call getItemAtPosition(position) if they need
	 * to access the data associated with the selected item.
	 *
	 * @param parent The AdapterView where the click happened.
	 * @param view The view within the AdapterView that was clicked (this
	 *            will be a view provided by the adapter)
	 * @param pos The position of the view in the adapter.
	 * @param id The row id of the item that was clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Clicks are ignored unless the fragment is attached to a Posts activity.
		boolean isPosts = pagerAdapter.fragment.getActivity() != null && pagerAdapter.fragment.getActivity() instanceof Posts;
		if (isPosts) {
			// Every page clears its selection and takes the clicked row's tag, so one selection is
			// shared across all tabs.
			for (PostAdapter adapter : PostMenuFragment.getPostAdapters(pagerAdapter.fragment)) {
				adapter.removeSelection();
				adapter.setSelectedTag(view.getTag());
			}
			PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[position].itemClicked(view);
			
			if (PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[position].getItem(pos) != null) {
				PostMenuFragment.getPostAdapters(pagerAdapter.fragment)[position].getItem(pos).setRead(true);
			}
			ViewUtil.setBackground(view, pagerAdapter.fragment.getResources().getDrawable(R.drawable.post_list_selector));
			// The row's tag must be the post id as an Integer. openPost also marks that post read
			// in the database.
			pagerAdapter.openPost((Integer) view.getTag(), position);
		}
	}
}
