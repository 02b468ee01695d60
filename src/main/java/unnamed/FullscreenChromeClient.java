/*
 * WebChromeClient for a post's web view. Its onShowCustomView passes straight through to the base
 * class.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

import com.ellevik.instapress.fragment.PostFragment;

public class FullscreenChromeClient extends WebChromeClient {
	
	final PostFragment fragment;
	
	public FullscreenChromeClient(final PostFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
	}
}
