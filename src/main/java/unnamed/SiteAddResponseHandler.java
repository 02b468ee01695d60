/*
 * Callback for the add-site request. On success it shows a toast and sets RESULT_OK on the
 * activity, or on its parent when there is one. It then dismisses the progress dialog and
 * finishes. On error it only dismisses the dialog and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.ellevik.instapress.json.JsonResoponseHandler;

import org.json.JSONObject;

public class SiteAddResponseHandler implements JsonResoponseHandler {

    private final Activity activity;
    private final ProgressDialog dialog;

    public SiteAddResponseHandler ( final Activity activity, final ProgressDialog dialog ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleResponse (JSONObject json) {
        Toast.makeText(activity,
                "Blog added, fetching posts",
                Toast.LENGTH_SHORT).show();
        // An activity hosted inside another reports its result through its parent.
        if (activity.getParent() == null) {
            activity.setResult(Activity.RESULT_OK);
        }
        else {
            activity.getParent().setResult(Activity.RESULT_OK);
        }
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void handleError (JSONObject passedJSON) {
        dialog.dismiss();
    }
}
