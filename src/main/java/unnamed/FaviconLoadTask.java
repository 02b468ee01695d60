/*
 * Downloads a site's favicon off the UI thread and scales it to 256x256. It stores the PNG bytes
 * on the Site, saves the Site through SiteDao, and then, on the UI thread, places the image in the
 * given ImageView. doInBackground and onPostExecute only delegate to loadFavicon and showFavicon.
 * Any failure is printed and yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.adapter.SiteAdapter;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FaviconLoadTask extends AsyncTask<Void, Void, Drawable> {
	final SiteAdapter adapter;
	private final Site site;
	private final ImageView imageView;
	
	public FaviconLoadTask(final SiteAdapter adapter, final Site site, final ImageView imageView) {
		this.adapter = adapter;
		this.site = site;
		this.imageView = imageView;
	}
	
	@Override
	protected Drawable doInBackground(Void... noParams) {
		return loadFavicon(noParams);
	}
	
	@Override
	protected void onPostExecute(Drawable result) {
		showFavicon(result);
	}
	
	protected Drawable loadFavicon(Void... noParams) {
		HttpURLConnection connection = null;
		try {
			// Step 1: Open a connection to the URL
			String imageUrl = "http://g.etfv.co/http://" + site.getDomain();
			// The request address is a fixed prefix followed by the bare domain from the Site.
			URL url = new URL(imageUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-agent", "InstaPress/1.0");
			connection.connect();
			
			// Read the bitmap
			Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
			// Scaling ignores the aspect ratio. A stream that fails to decode gives a null bitmap;
			// this call then throws, and control goes to the catch, which leads to a null return.
			bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
			
			// Compress the bitmap into PNG bytes
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the bytes.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			site.setFavicon(out.toByteArray());
			
			// Save the favicon to the database
			InstaPressApplication app = SiteAdapter.getApp(adapter);
			// The favicon is saved here, on the background thread, before anything is shown.
			app.getDao(SiteDao.class).update(site);
			
			// Return the new drawable
			return new BitmapDrawable(SiteAdapter.getApp(adapter).getResources(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the stream and frees the socket, whether or not the load succeeded.
			if (connection != null) {
				// The connection is disconnected on success and on failure alike.
				connection.disconnect();
			}
		}
		return null;
	}
	
	protected void showFavicon(Drawable drawable) {
		// A null drawable clears whatever the view showed before.
		imageView.setImageDrawable(drawable);
	}
}
