/*
 * On a long press in the home list, shows a dialog titled with the site's domain that lists the
 * post_actions items. BlogRemoveDialogListener handles the choice, using the pressed position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.Home;

public class HomeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Home home;

    public HomeItemLongClickListener ( final Home home ) {
        this.home = home;
    }

    @Override
    public boolean onItemLongClick (final AdapterView<?> parent, final View view, final int position,
                                    final long id) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(home);

        builder.setTitle(
                Home.getSiteAdapter(home).getItem(position).getDomain());

        builder.setItems(home.getResources().getStringArray(
                R.array.post_actions),
                new BlogRemoveDialogListener(this, position))
                .show();
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
