/*
 * Adds a popular blog when its child row is tapped: the row's String tag goes to AddSite.saveSite
 * as the URL, with a new progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.ellevik.instapress.activity.AddSite;
import com.ellevik.instapress.activity.PopularBlogs;

public class PopularBlogClickListener implements ExpandableListView.OnChildClickListener {
    final PopularBlogs blogs;

    public PopularBlogClickListener ( final PopularBlogs blogs ) {
        this.blogs = blogs;
    }

    @Override
    public boolean onChildClick (final ExpandableListView parent, final View v,
                                 final int groupPosition, final int childPosition, final long id) {
        final String urlTag = (String) v.getTag();
        AddSite.saveSite(blogs, urlTag, new ProgressDialog(blogs));
        // Returning true marks the click as handled.
        return true;
    }
}
