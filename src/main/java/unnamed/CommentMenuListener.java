/*
 * Acts on a choice from a comment's options dialog, where which is the tapped index. Index 0
 * toggles the favourite flag, saves the comment, refreshes the activity's favourites and, for
 * editable adapters, updates the comment menus. Index 1 sends the stored text with ACTION_SEND.
 * Index 2 hides the comment's author.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.model.Comment;

public class CommentMenuListener implements android.content.DialogInterface.OnClickListener {
	final CommentAdapter adapter;
	private final Comment comment;
	private final String text;
	
	public CommentMenuListener(final CommentAdapter adapter, final Comment comment, final String text) {
		this.adapter = adapter;
		this.comment = comment;
		this.text = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it closes for every index, including indexes the
		// switch ignores.
		dialog.dismiss();
		
		switch (which) {
			case 0: {
				// Toggle the existing favourite for this comment
				if (!comment.isFavourite()) {
					comment.setFavourite(true);
					Toast.makeText(CommentAdapter.getActivity(adapter), "Comment marked as favourite.", Toast.LENGTH_SHORT).show();
				} else {
					comment.setFavourite(false);
					Toast.makeText(CommentAdapter.getActivity(adapter), "Comment removed from favourites.", Toast.LENGTH_SHORT).show();
				}
				
				// Update the comment
				InstaPressApplication app = CommentAdapter.getApplication(adapter);
				// The comment is saved before the activity refreshes its favourites, so a refresh
				// that reloads from storage sees the new flag.
				app.getDao(CommentDao.class).update(comment);
				
				// Tell the activity to refresh its favourites
				CommentAdapter.getActivity(adapter).refreshFavourites();
				
				// Update the comment menus if required
				if (CommentAdapter.isEditableFor(adapter)) {
					// Menu updates are pushed only when the adapter reports its comments as
					// editable.
					CommentAdapter.getActivity(adapter).updateCommentMenus(comment);
				}
				
				break;
			}
			case 1: {
				// Share the comment
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				// With this flag, the share target is dropped from this task when the task is
				// reset from the launcher, so returning to the app lands back here.
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(Intent.EXTRA_TEXT, text +
						"\n\n Shared with InstaPress for Android");
				shareIntent.setType("text/html");
				CommentAdapter.getActivity(adapter).startActivity(shareIntent);
				break;
			}
			case 2: {
				// Hide this comment's author
				CommentAdapter.getActivity(adapter).hideAuthorId(comment.getAuthorName());
				// The author to hide is identified by the author name.
				break;
			}
			default: {
				// Any other index does nothing beyond the dismissal above.
				break;
			}
		}
	}
}
