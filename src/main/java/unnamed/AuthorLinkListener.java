package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.model.Comment;

/**
 * Click handler for a comment's author link.
 */
public class AuthorLinkListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final Comment comment;
	
	public AuthorLinkListener(final CommentAdapter adapter, final Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		// First we parse the URL
		Uri url = Uri.parse(comment.getAuthorUrl());
		
		// Now we create the view intent and start it
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		// The adapter's activity starts the view intent, so the author URL opens in whichever app
		// handles ACTION_VIEW for it.
		CommentAdapter.getActivity(adapter).startActivity(intent);
	}
}
