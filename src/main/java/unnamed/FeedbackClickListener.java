/*
 * Opens a chooser for sending a feedback email: a SENDTO intent with a mailto address and a fixed
 * subject.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellevik.instapress.activity.About;

public class FeedbackClickListener implements View.OnClickListener {
    final About activity;

    public FeedbackClickListener ( final About activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        Intent newIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@examplesoft.example", null));
        newIntent.putExtra(Intent.EXTRA_SUBJECT, "InstaPress feedback");
        // Wrapping the intent in a chooser lets the user pick the mail app instead of relying on a
        // default.
        activity.startActivity(Intent.createChooser(newIntent, "Send Feedback"));
    }
}
