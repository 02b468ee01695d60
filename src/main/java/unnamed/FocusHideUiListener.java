/*
 * Hides the host activity's system UI whenever the watched view gains focus; losing focus changes
 * nothing.
 */
package unnamed;

import android.view.View;

import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.fragment.PostFragment;

public class FocusHideUiListener implements View.OnFocusChangeListener {
	final PostFragment fragment;
	
	public FocusHideUiListener(final PostFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The host activity is cast to Posts, so the fragment must be attached to a Posts activity
		// when focus arrives.
		if (hasFocus) {
			((Posts) fragment.getActivity()).hideSystemUI();
		}
	}
}
