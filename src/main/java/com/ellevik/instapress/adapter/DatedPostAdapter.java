/*
 * Extends PostAdapter to group posts under sticky month headers. When a post is added, its publish
 * time is formatted once into an upper-case month-and-year title and a numeric month key, both
 * stored by post id. The list gets the key from getHeaderId and the title from getHeaderView, so
 * adjacent posts with the same key share one header. Posts with a publish time of 0 get no entry
 * and fall under header id 0.
 */
package com.ellevik.instapress.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.fragment.PostMenuFragment.RefreshFavouritePosts;
import com.ellevik.instapress.model.Post;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DatedPostAdapter extends PostAdapter implements StickyListHeadersAdapter {

	private static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
	/**
	 * The key is the month's two digits followed by the year, parsed as a long, so a March key
	 * starts with 03 and loses its leading zero. Each month of each year still gets its own
	 * number.
	 */
	private static final SimpleDateFormat monthYearKeyFormat = new SimpleDateFormat("MMyyyy", Locale.getDefault());
	private SparseArray<String> headerTitles = new SparseArray<String>();
	private SparseArray<Long> headerIds = new SparseArray<Long>();
	private LayoutInflater headerInflater;
	private Typeface headerTypeface;

	public DatedPostAdapter(
			InstaPressApplication application,
			FetchResultsListener listener,
			Comparator<Post> comparator,
			RefreshFavouritePosts postMenuFragment
			) {
		super(application, listener, comparator, postMenuFragment);

		headerInflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerTypeface = Typefaces.get(application, "fonts/RobotoSlab-Bold.ttf");
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they change whenever posts are inserted or reordered.
		return position;
	}

	@Override
	public void add(Post item) {

		// Headers are computed once per post id, and posts published at 0 are skipped.
		if (item != null && headerTitles.get(item.getTypedId()) == null && item.getPublished() != 0) {

			try {
				Date tmp = new Date(item.getPublished());
				headerTitles.put(item.getTypedId(), monthYearFormat.format(tmp).toUpperCase(Locale.getDefault()));
				headerIds.put(item.getTypedId(), Long.parseLong(monthYearKeyFormat.format(tmp)));
			} catch (Exception e) {
				// If formatting or parsing fails, the post is filed under "No Date" with key 0.
				e.printStackTrace();
				headerTitles.put(item.getTypedId(), "No Date");
				headerIds.put(item.getTypedId(), 0l);
			}

		}

		super.add(item);
	}

	@Override
	public long getHeaderId(int position) {
		// Returns 0 when the item, its id or its stored key is missing, grouping such posts
		// together.
		return getItem(position) != null 
			&& getItem(position).getId() != null
			&& headerIds.get(getItem(position).getTypedId()) != null ? headerIds.get(getItem(position).getTypedId()) : 0;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		TextView headerView;

		if (convertView == null) {
			headerView = (TextView) headerInflater.inflate(R.layout.header_post_list, null);

		} else {
			headerView = (TextView) convertView;
		}

		// The text is empty when the item or its id is missing, and null when no title was stored
		// for that id.
		headerView.setText(getItem(position) != null && getItem(position).getId() != null ? headerTitles.get(getItem(position).getTypedId()) : "");
		headerView.setTypeface(headerTypeface);

		return headerView;
	}

}
