/*
 * An ArrayAdapter of posts that can add a trailing "load more" footer row, drops duplicate post
 * ids, sorts on every notify and highlights one selected row. When hasMoreResults is set, getCount
 * adds one position: getItem returns null there and getView returns the shared footer view.
 * Showing the footer calls FetchResultsListener.fetchResults once, and no further call is made
 * until setPendingViewUpdateCompleted clears the pending flag. New results go through add/addAll,
 * where typed-id checks drop duplicates, and notifyDataSetChanged sorts them with the comparator.
 */
package com.ellevik.instapress.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.droid.framework.util.ViewUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.fragment.PostMenuFragment.RefreshFavouritePosts;
import com.ellevik.instapress.model.Post;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PostFavouriteListener;

public class PostAdapter extends ArrayAdapter<Post> {

    /** Whether there are more results to fetch or not. */
    private AtomicBoolean hasMoreResults = new AtomicBoolean(false);

    /** Whether there's a fetch pending or not. */
    private AtomicBoolean fetchPending = new AtomicBoolean(false);

    /** The view for fetching results. */
    private View footerView;

    /** The InstaPress application instance. */
    private InstaPressApplication app;

    /** The inflater. */
    private LayoutInflater inflater;

    /** The fetch listener. */
    private FetchResultsListener fetchListener;

    /** The selected tag. */
    private Object selectedTag;

    /** The selected view. */
    private View selectedView;

    /** The typeface for regular text. */
    private Typeface regularTypeface;

    /** The typeface for light text. */
    private Typeface lightTypeface;

    /**
     * The ordering applied on every notifyDataSetChanged.
     */
    private Comparator<Post> comparator;

    /**
     * Typed ids of the posts now held; a synchronized set so add() can check and record ids from
     * any thread.
     */
    private Set<Integer> includedIds;

    private RefreshFavouritePosts refreshFragment;

    public static InstaPressApplication getApp(PostAdapter adapter) {
        return adapter.app;
    }

    public static RefreshFavouritePosts getRefreshFragment(PostAdapter adapter) {
        return adapter.refreshFragment;
    }

    public PostAdapter(InstaPressApplication app, FetchResultsListener fetchListener, Comparator<Post> comparator,
            RefreshFavouritePosts refreshFragment) {
        super(app, R.layout.list_post_menu);
        this.app = app;
        this.inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fetchListener = fetchListener;
        // A single footer instance, inflated once and returned for the footer position every time.
        this.footerView = inflater.inflate(R.layout.post_row, null);
        this.regularTypeface = Typefaces.get(app, "fonts/RobotoSlab-Regular.ttf");
        this.lightTypeface = Typefaces.get(app, "fonts/RobotoSlab-Light.ttf");
        this.comparator = comparator;
        this.includedIds = Collections.synchronizedSet(new HashSet<Integer>());
        this.refreshFragment = refreshFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position gets IGNORE_ITEM_VIEW_TYPE so the list never hands the footer back
        // as a convertView for a post row, or the other way round.
        return hasMoreResults.get() && position == super.getCount() ? IGNORE_ITEM_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        // For example, 20 posts with more results gives 21 rows, and position 20 is the footer.
        return hasMoreResults.get() ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // One extra view type is reserved next to those of the base adapter.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public Post getItem(int position) {
        // Any position at or past the real item count gives null while more results are pending;
        // callers such as getHeaderId rely on this null.
        return hasMoreResults.get() && position >= super.getCount() ? null : super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(hasMoreResults.get() && position == super.getCount()) {
            // getView can run many times for the footer while a fetch is in progress; the flag
            // makes only the first call trigger a fetch until setPendingViewUpdateCompleted resets
            // it.
            if(!fetchPending.get()) {
                fetchListener.fetchResults();
                fetchPending.set(true);
            }
            view = footerView;
        } else {
            RelativeLayout layout;
            if(convertView == null) {
                layout = (RelativeLayout) inflater.inflate(R.layout.post_row, null);
                view = layout;
            } else {
                layout = (RelativeLayout) convertView;
                view = layout;
            }

            // Not null here, because this branch is only reached for positions below the real item
            // count.
            final Post post = getItem(position);
            TextView tv = (TextView) layout.findViewById(R.id.post_title);
            // Titles can hold HTML markup, so they are rendered through Html.fromHtml; read posts
            // are shown in gray.
            tv.setText(Html.fromHtml(post.getTitle()));
            tv.setTypeface(regularTypeface);
            if(post.isRead()) {
                tv.setTextColor(app.getResources().getColor(R.color.gray));
            } else {
                tv.setTextColor(app.getResources().getColor(android.R.color.black));
            }

            // The subtitle ...
            tv = (TextView) layout.findViewById(R.id.post_description);
            tv.setTypeface(lightTypeface);
            if(post.getCategories() != null) {
                // Empty categories are skipped and the rest are joined: ["News", "", "Tech"] gives
                // "News, Tech". A non-null list whose entries are all empty leaves the line
                // visible but blank.
                String categoryString = "";
                String separator = "";
                for(String category : post.getCategories()) {
                    if(!TextUtils.isEmpty(category)) {
                        categoryString += separator + category;
                        separator = ", ";
                    }
                }
                tv.setVisibility(View.VISIBLE);
                tv.setText(categoryString);
            } else {
                tv.setVisibility(View.GONE);
            }

            // The comment count ...
            tv = (TextView) layout.findViewById(R.id.post_comments);
            // Appending "" gives setText text, not a number it could take as a resource id.
            tv.setText(post.getCommentCount() + "");
            tv.setTypeface(lightTypeface);

            // The like count ...
            tv = (TextView) layout.findViewById(R.id.post_likes);
            tv.setText(post.getLikeCount() + "");
            tv.setTypeface(lightTypeface);

            final ImageView iv = (ImageView) layout.findViewById(R.id.add_remove_fav);

            if(post.isFavourite()) {
                iv.setImageResource(R.drawable.added_to_favs);
            } else {
                iv.setImageResource(R.drawable.add_to_favs);
            }
            // A new listener is made on every bind because a recycled row may now show a different
            // post.
            iv.setOnClickListener(new PostFavouriteListener(this, post, iv));
            // The typed id in the tag is what selectedTag is compared with below.
            layout.setTag(post.getTypedId());
            // The highlight is restored when a row is rebound. The else branch clears it, because
            // a recycled view may still carry the highlight of another post.
            if(selectedTag != null && selectedTag.equals(post.getTypedId())) {
                selectedView = view;
                ViewUtil.setBackground(view, app.getResources().getDrawable(R.drawable.blue_background_strip_selector));
            } else {
                ViewUtil.setBackground(view, null);
            }
        }
        return view;
    }

    /**
     * Sets whether or not there are more results to be fetched.
     *
     * @param moreResults
     *            Whether or not there are more results to be fetched.
     */
    public void setHasMoreResults(boolean moreResults) {
        hasMoreResults.set(moreResults);
    }

    /**
     * Must be called once fetched results are applied; until then, showing the footer again starts
     * no new fetch.
     */
    public void setPendingViewUpdateCompleted() {
        fetchPending.set(false);
    }

    /*
     * Overridden methods to intercept when results are added.
     */
    @Override
    public void add(Post result) {
        // Null posts and posts whose typed id is already held are ignored, so refetching an
        // overlapping page adds nothing twice.
        if(result != null && includedIds.contains(result.getTypedId()) == false) {
            includedIds.add(result.getTypedId());
            super.add(result);
        }
    }

    @Override
    public void clear() {
        // The id set is cleared along with the items; otherwise a post added back after a clear
        // would be rejected as a duplicate.
        includedIds.clear();
        super.clear();
    }

    @Override
    public void addAll(Collection<? extends Post> results) {
        if(results != null) {
            for(Post result : results) {
                add(result);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Sorting happens here, so callers never need to sort before notifying. The sort must not
        // notify again; the notify below turns notify-on-change back on.
        setNotifyOnChange(false);
        super.sort(comparator);
        super.notifyDataSetChanged();
    }

    /**
     * Compared with each post's typed id using equals, so the tag must have the same boxed type as
     * getTypedId returns.
     */
    public void setSelectedTag(Object tag) {
        selectedTag = tag;
    }

    /**
     * Clears the previous highlight, remembers the clicked row and grays its title.
     * removeSelection nulls selectedTag, so setSelectedTag must be called after this method, not
     * before.
     */
    public void itemClicked(View tv) {
        removeSelection();
        selectedView = tv;
        final TextView postTitle = (TextView) tv.findViewById(R.id.post_title);
        postTitle.setTextColor(app.getResources().getColor(R.color.gray));
    }

    /**
     * Clears both the stored view and the tag, so rows rebound later are not highlighted again.
     */
    public void removeSelection() {
        if(selectedView != null) {
            ViewUtil.setBackground(selectedView, null);
        }
        selectedTag = null;
        selectedView = null;
    }

    /** Called when the adapter shows its footer row and more results should be fetched. */
    public interface FetchResultsListener {

        /**
         * Called from getView on the UI thread, at most once until setPendingViewUpdateCompleted
         * is called.
         */
        void fetchResults();
    }
}
