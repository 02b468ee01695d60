/*
 * Star-button handler that flips a post's favourite flag. It swaps the star icon, saves the post
 * through PostDao, and then asks the adapter's refresh target to refresh.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ellevik.instapress.R;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.model.Post;

public class PostFavouriteListener implements View.OnClickListener {
	final PostAdapter adapter;
	private final Post post;
	private final ImageView imageView;
	
	public PostFavouriteListener(final PostAdapter adapter, final Post post, final ImageView imageView) {
		this.adapter = adapter;
		this.post = post;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View v) {
		// Change the image
		if (post.isFavourite()) {
			// Both branches follow the same order: icon, flag, save, refresh. The refresh comes
			// after the save, so a refresh that reads storage sees the updated flag.
			imageView.setImageResource(R.drawable.btn_star_off_normal_holo_light);
			post.setFavourite(false);
			PostAdapter.getApp(adapter).getDao(PostDao.class).update(post);
			PostAdapter.getRefreshFragment(adapter).refresh();
		} else {
			imageView.setImageResource(R.drawable.btn_star_on_normal_holo_light);
			post.setFavourite(true);
			PostAdapter.getApp(adapter).getDao(PostDao.class).update(post);
			PostAdapter.getRefreshFragment(adapter).refresh();
		}
	}
}
