/*
 * Long-press handler that builds a plain-text summary of a comment and passes it to the adapter's
 * options menu.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.model.Comment;

import java.util.Date;

public class CommentLongClickListener implements View.OnLongClickListener {
	final CommentAdapter adapter;
	private final Comment comment;
	
	public CommentLongClickListener(final CommentAdapter adapter, final Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// HTML is stripped from the content and the author name. A date of 0 adds no date line, so
		// the text then ends after the author.
		String text = "" + Html.fromHtml(comment.getContent()) +
		"\n\nPosted by " + Html.fromHtml(comment.getAuthorName()) +
		(comment.getDate() == 0 ? "" : "\n" + CommentAdapter.getDateFormat().format(new Date(comment.getDate())));
		CommentAdapter.showCommentOptionsFor(adapter, comment, text);
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
