/*
 * Click handler that closes the Welcome screen with RESULT_OK and an "add" extra set to true, so
 * the screen that launched it can tell the user accepted.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellevik.instapress.activity.Welcome;

public class AddConfirmListener implements View.OnClickListener {
	final Welcome welcome;
	
	public AddConfirmListener(final Welcome welcome) {
		this.welcome = welcome;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("add", true);
		// When Welcome is embedded in a parent activity, the result is set on the parent;
		// otherwise the caller would not receive it.
		if (welcome.getParent() == null) {
			welcome.setResult(Activity.RESULT_OK, intent);
		} else {
			welcome.getParent().setResult(Activity.RESULT_OK, intent);
		}
		welcome.finish();
	}
}
