/*
 * Background task that fetches a post's remote comments and adds them to every comment list.
 * doInBackground calls CommentService.getRemoteComments with the post's site, the comment DAO, the
 * known comment count and a progress listener. Each progress call reaches onProgressUpdate on the
 * UI thread, which reloads the stored comments. onPostExecute adds the returned comments and saves
 * the new count on the post, or shows the no_comments text when nothing came back.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.CommentActivity;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.service.CommentService;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class CommentLoadTask extends AsyncTask<Void, Void, List<Comment>> {
    final CommentPagerAdapter pagerAdapter;

    private final Post post;
    private final AtomicInteger commentCount;
    /**
     * Set once remote comments are shown; after that, progress updates no longer switch headers
     * and lists.
     */
    boolean commentsLoaded = false;

    CommentLoadTask (CommentPagerAdapter pagerAdapter, Post post, AtomicInteger commentCount) {
        super();
        this.pagerAdapter = pagerAdapter;
        this.post = post;
        this.commentCount = commentCount;

    }

    @Override
    protected List<Comment> doInBackground (Void... params) {
        // Runs off the UI thread.
        return fetchRemoteComments(params);
    }

    @Override
    protected void onPostExecute (List<Comment> result) {
        showComments(result);
    }

    @Override
    protected void onProgressUpdate (Void... values) {
        loadLocalComments(values);
    }

    // Lets the progress listener publish progress from outside this task
    void reportProgress () {
        // publishProgress is protected in AsyncTask, so the listener calls through here;
        // onProgressUpdate then runs on the UI thread.
        publishProgress(new Void[0]);
    }

    protected void loadLocalComments (Void... params) {

        // Turning off notify-on-change keeps each add below from redrawing; notifyDataSetChanged
        // is called only when the check further down passes.
        for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) { ((CommentAdapter) listView.getAdapter()).setNotifyOnChange(false); }
        // Each stored comment for the post is added to every page's adapter, so all lists get the
        // same comments.
        for (Comment comment : pagerAdapter.activity.getApp().getDao(CommentDao.class)
                .getComments(CommentActivity.getPostId(pagerAdapter.activity))) {
            for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) { ((CommentAdapter) listView.getAdapter()).add(comment); }
        }

        // With nothing stored yet the heading stays, so the no_comments text can show there.
        if (!commentsLoaded && !CommentActivity.getAdapters(pagerAdapter.activity)[0].isEmpty()) {
            for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) { ((CommentAdapter) listView.getAdapter()).notifyDataSetChanged(); }
            // getCount() is 3 and the last page holds favourites, so this loop touches only pages
            // 0 and 1.
            for (int i = 0; i < (pagerAdapter.getCount() - 1); i++) {
                CommentActivity.getHeaders(pagerAdapter.activity)[i].setVisibility(View.GONE);
                CommentActivity.getListViews(pagerAdapter.activity)[i].setVisibility(View.VISIBLE);
            }
        }
    }

    protected List<Comment> fetchRemoteComments (Void... params) {
        // Created for each fetch; it calls back into reportProgress so the lists can refresh while
        // the remote fetch runs.
        final CommentProgressListener progressListener =
                new CommentProgressListener(this);

        // commentCount is the value the pager recorded from the database, which is the size of
        // page 1's stored list.
        return pagerAdapter.activity.getApp().getService(CommentService.class)
                .getRemoteComments(
                        pagerAdapter.activity.getApp().getDao(SiteDao.class).get(post.getSiteId()),
                        post,
                        pagerAdapter.activity.getApp().getDao(CommentDao.class),
                        commentCount.get(),
                        progressListener);
    }

    protected void showComments (List<Comment> comments) {
        // An empty result leaves the lists alone and puts the no_comments text in the headers
        // instead.
        if (!comments.isEmpty()) {
            for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) {
                     ((CommentAdapter) listView.getAdapter()).setNotifyOnChange(false);
                }

            for (Comment comment : comments) {
                    for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) {
                        ((CommentAdapter) listView.getAdapter()).add(comment);
                    }
                }
            // Set before the notify below, so later progress updates skip their own header switch.
            this.commentsLoaded = true;
            for (ListView listView : CommentActivity.getListViews(pagerAdapter.activity)) { ((CommentAdapter) listView.getAdapter()).notifyDataSetChanged(); }
            // The saved count is the number of items page 0's adapter holds after these adds.
            this.post.setCommentCount(CommentActivity.getListViews(pagerAdapter.activity)[0].getAdapter().getCount());
            pagerAdapter.activity.getApp().getDao(PostDao.class).update(this.post);


            // Force the comments to show
            for (int i = 0; i < (pagerAdapter.getCount() - 1); i++) {
                CommentActivity.getHeaders(pagerAdapter.activity)[i].setVisibility(View.GONE);
                CommentActivity.getListViews(pagerAdapter.activity)[i].setVisibility(View.VISIBLE);
            }
        }
        else {
            for (int i = 0; i < (pagerAdapter.getCount() - 1); i++) {
                // Only the first two pages' header text changes; header and list visibility stay
                // as the pager set them.
                CommentActivity.getHeaders(pagerAdapter.activity)[i].setText(pagerAdapter.activity.getString(R.string.no_comments));
            }
        }
    }
}
