/*
 * Shows only favourite posts, grouped under sticky section headers by site. The constructor builds
 * a map from site id to display name once; add() drops non-favourites and records, for each new
 * post id, an upper-cased header title and a header id equal to the post's site id. getHeaderId
 * and getHeaderView read those two maps, so rows from the same site share a header. refreshPosts
 * reloads the favourites from the PostDao, and the parent's notifyDataSetChanged sorts them.
 */
package com.ellevik.instapress.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.fragment.PostMenuFragment.RefreshFavouritePosts;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FavouritePostAdapter extends PostAdapter implements StickyListHeadersAdapter {

    /**
     * Header title per post typed id, such as "MY BLOG" for a post whose site is named "My blog".
     */
    private SparseArray<String> headerTitles = new SparseArray<String>();
    /**
     * Header id per post typed id; posts with the same site id share one header, and 0 groups the
     * "Other" posts.
     */
    private SparseArray<Long> headerSiteIds = new SparseArray<Long>();
    /**
     * Site display names keyed by the site's int typed id, filled only in the constructor.
     */
    private SparseArray<String> siteNames = new SparseArray<String>();
    private LayoutInflater headerInflater;
    private InstaPressApplication app;
    private Typeface headerTypeface;

    public FavouritePostAdapter(InstaPressApplication app, FetchResultsListener fetchListeners,
            Comparator<Post> comparator, RefreshFavouritePosts refreshFragment) {
        super(app, fetchListeners, comparator, refreshFragment);
        this.app = app;
        this.headerInflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerTypeface = Typefaces.get(app, "fonts/RobotoSlab-Bold.ttf");

        // Map each site id to its display name ...
        final List<Site> sites = app.getDao(SiteDao.class).getAll();
        for(Site site : sites) {
            // A missing or empty name falls back to the domain, so a site with no name is headed
            // by its domain.
            siteNames.append(site.getTypedId(), site.getName() != null && !TextUtils.isEmpty(site.getName()) ? site.getName() :
                site.getDomain());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void add(Post post) {
        if(post != null && post.isFavourite()) {
            // Header data is worked out only once per post id, and clear() does not reset these
            // maps, so it stays in place across refreshes.
            if(headerTitles.get(post.getTypedId()) == null) {
                try {
                    // If the site is not in siteNames, get returns null, and that null or a null
                    // site id throws here; the catch puts the post under "Other" with header id 0.
                    headerTitles.put(post.getTypedId(), siteNames.get(post.getSiteId().intValue()).toUpperCase(Locale.getDefault()));
                    headerSiteIds.put(post.getTypedId(), post.getSiteId().longValue());
                } catch(Exception e) {
                    e.printStackTrace();
                    headerTitles.put(post.getTypedId(), "Other");
                    headerSiteIds.put(post.getTypedId(), 0l);
                }
            }
            // Posts that are not favourites are dropped silently, and super.add still drops a
            // duplicate typed id.
            super.add(post);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The footer row (null item) and items without an id get header id 0, the same as the
        // "Other" group.
        return getItem(position) != null && getItem(position).getId() != null && headerSiteIds.get(getItem(position).getTypedId()) != null ?
                headerSiteIds.get(getItem(position).getTypedId()) : 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView headerView = convertView == null ? (TextView) headerInflater.inflate(R.layout.post_header_row, null)
                : (TextView) convertView;
        // The footer row gets an empty header title.
        headerView.setText(getItem(position) != null && getItem(position).getId() != null ?
                headerTitles.get(getItem(position).getTypedId()) : "");
        headerView.setTypeface(headerTypeface);
        return headerView;
    }

    public void refreshPosts() {
        // Refresh favourite posts ...
        this.setNotifyOnChange(false);

        // Now clear the existing adapter and add the results ...
        this.clear();
        this.addAll(app.getDao(PostDao.class).getFavouritePosts());
        this.notifyDataSetChanged();
    }

}
