/*
 * Progress hook given to the comment service; each updateProgress call forwards to the load task's
 * reportProgress.
 */
package unnamed;

import com.ellevik.instapress.activity.CommentActivity;

class CommentProgressListener implements CommentActivity.ProgressTrigger {
    final CommentLoadTask task;

    CommentProgressListener ( final CommentLoadTask task ) {
        this.task = task;
    }

    @Override
    public void updateProgress () {
        task.reportProgress();
    }
}
