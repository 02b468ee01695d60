/*
 * Builds and serves the three pages of the comment screen, and stores each page's view, list,
 * heading and adapter in the activity's arrays. Pages 0 and 1 show the post's locally stored
 * comments, sorted by date ascending and descending. Page 2 is filled by the activity's
 * refreshFavourites. Once all pages are built, a CommentLoadTask fetches remote comments if a post
 * was given.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.CommentActivity;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentPagerAdapter extends PagerAdapter {
    final CommentActivity activity;
    protected transient InstaPressApplication application;

    public CommentPagerAdapter ( final CommentActivity activity,
                                 final InstaPressApplication application,
                                 final Post post ) {
        this.activity = activity;
        this.application = application;
        LayoutInflater li =
                (LayoutInflater) this.application.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        // Passed to the load task. Each list page overwrites it, so after the loop it holds page
        // 1's stored comment count.
        final AtomicInteger commentCount = new AtomicInteger(0);

        // getCount() is 3, so pages 0 to 2 are all built here, before the ViewPager asks for any
        // of them.
        for (int i = 0; i < this.getCount(); i++) {
            LinearLayout l =
                    (LinearLayout) li.inflate(R.layout.activity_comment, null);
            CommentActivity.getPageViews(activity)[i] = l;

            // Page 2 gets no list, heading or adapter here; refreshFavourites runs after its page
            // view has been stored.
            if (i == 2) {
                activity.refreshFavourites();
            }
            else {
                CommentActivity.getListViews(activity)[i] = (ListView) l.findViewById(R.id.comment_item_list);
                CommentActivity.getHeaders(activity)[i] = (TextView) l.findViewById(R.id.comment_item_heading);

                // Show the comments from local database
                final List<Comment> comments = activity.getApp().getDao(CommentDao.class).getComments(CommentActivity.getPostId(activity), i);
                // With no stored comments the list is hidden and the heading shown; the load task
                // swaps them back once comments arrive.
                if (comments.isEmpty()) {
                    CommentActivity.getListViews(activity)[i].setVisibility(View.GONE);
                    CommentActivity.getHeaders(activity)[i].setVisibility(View.VISIBLE);
                }
                final CommentAdapter commentAdapter =
                        new CommentAdapter(activity, comments,
                                i == 0 ? Comment.COMMENT_COMPARATOR_DATE_ASC : Comment.COMMENT_COMPARATOR_DATE_DESC, false);
                CommentActivity.getAdapters(activity)[i] = commentAdapter;
                CommentActivity.getListViews(activity)[i].setAdapter(commentAdapter);
                commentCount.set(comments.size());
            }
        }
        // Asynchronously load the remote comments
        if (post != null) {
            // When post is null no remote load starts, and the pages show only stored comments.
            final CommentLoadTask task = new CommentLoadTask(this, post, commentCount);
            task.execute(new Void[0]);
        }
    }

    @Override
    public int getCount () {
        return 3;
    }

    @Override
    public Object instantiateItem (View collection, int position) {
        ViewPager vp = (ViewPager) collection;
        // Index 0 places the page first among the pager's children; the stored view itself is
        // returned as the page key.
        vp.addView(CommentActivity.getPageViews(activity)[position], 0);
        return CommentActivity.getPageViews(activity)[position];
    }

    @Override
    public void destroyItem (View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public boolean isViewFromObject (View arg0, Object arg1) {
        // Page keys are the views themselves, so an identity comparison is enough.
        return arg0 == arg1;
    }
}
