package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.fragment.PostFragment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;

import java.util.Locale;

public class PostWebViewClient extends WebViewClient {
	final PostFragment fragment;
	
	public PostWebViewClient(final PostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Check if this is a local link
		String domain = Uri.parse(url).getHost();
		// Looks up the link's host as a known site domain. The host is null for URLs that have
		// none.
		Site site = ((InstaPressApplication) fragment.getActivity().getApplication()).getDao(SiteDao.class).getSiteFromDomain(domain);
		if (site == null && domain != null) {
			// Okay, so maybe it doesn't have a separate domain
			if (domain.toLowerCase(Locale.getDefault()).contains(".wordpress.")) {
				// Falls back to the part before ".wordpress." or ".blogspot.", for example
				// "foo.wordpress.com" becomes "foo".
				domain = domain.substring(0, domain.toLowerCase(Locale.getDefault()).indexOf(".wordpress."));
			} else if (domain.toLowerCase(Locale.getDefault()).contains(".blogspot.")) {
				domain = domain.substring(0, domain.toLowerCase(Locale.getDefault()).indexOf(".blogspot."));
			}
			site = ((InstaPressApplication) fragment.getActivity().getApplication()).getDao(SiteDao.class).getSiteFromDomain(domain);
		}
		
		// If the post can be found we switch to it, otherwise open a
		// view intent
		if (site != null) {
			Post post = ((InstaPressApplication) fragment.getActivity().getApplication()).getDao(PostDao.class).getPostFromUrl(site.getTypedId(), url);
			if (post != null) {
				((Posts) fragment.getActivity()).switchContent(post.getTypedId(), true);
				// Returning true keeps the WebView from loading the raw URL over the post just
				// switched in.
				return true;
			}
		}
		
		String urlToLoad = url;
		if (urlToLoad.startsWith("file://")) {
			// If we have a file:// URL we need to replace that with http://
			urlToLoad = urlToLoad.replaceFirst("file://", "http://");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad));
		fragment.startActivity(intent);
		// Returning true tells the WebView not to load this URL itself.
		return true;
	}
}
