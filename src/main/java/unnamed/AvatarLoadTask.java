package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.model.Comment;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a comment author's avatar off the UI thread, stores it on the comment as PNG bytes,
 * and shows it when done.
 */
public class AvatarLoadTask extends AsyncTask<Void, Void, Drawable> {
	final CommentAdapter adapter;
	private final ImageView avatarView;
	private final Comment comment;
	
	public AvatarLoadTask(final CommentAdapter adapter, final Comment comment, final ImageView avatarView) {
		this.adapter = adapter;
		this.comment = comment;
		this.avatarView = avatarView;
	}
	
	@Override
	protected Drawable doInBackground(Void... noParams) {
		return loadAvatar(noParams);
	}
	
	@Override
	protected void onPostExecute(Drawable result) {
		showAvatar(result);
	}
	
	/**
	 * Returns null on any failure. The finally block always closes the connection and removes this
	 * comment id from the adapter's avatar requests, whether or not the load succeeded.
	 */
	protected Drawable loadAvatar(Void... noParams) {
		HttpURLConnection connection = null;
		try {
			// Step 1: Open a connection to the URL
			String imageUrl = comment.getAuthorAvatar();
			Log.d("CA", "Fetching avatar: " + imageUrl);
			URL url = new URL(imageUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-agent", "InstaPress/1.0");
			connection.connect();
			
			// Read the bitmap
			Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
			// Every avatar is stored at 256x256 whatever its source size or aspect ratio; false
			// turns off filtering while scaling.
			bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
			
			// Compress the bitmap into PNG bytes
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The quality of 100 has no effect here, because PNG is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			comment.setAvatarBlob(out.toByteArray());
			
			// Save the avatar to the database
			InstaPressApplication app = CommentAdapter.getApplication(adapter);
			// The database write runs on the background thread, before the drawable is built.
			app.getDao(CommentDao.class).update(comment);
			
			// Return the new drawable
			return new BitmapDrawable(CommentAdapter.getActivity(adapter).getResources(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// No matter what happens, we are done: the connection is closed and the request cleared.
			if (connection != null) {
				connection.disconnect();
			}
			CommentAdapter.getAvatarRequests(adapter).remove(comment.getCommentId());
		}
		return null;
	}
	
	protected void showAvatar(Drawable drawable) {
		// A null result leaves whatever image the view already shows.
		if (drawable != null) {
			avatarView.setImageDrawable(drawable);
		}
	}
}
