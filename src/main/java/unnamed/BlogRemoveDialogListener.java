/*
 * Handles the choice made in a blog's long-press action list on the home screen. Choosing the
 * first item deletes the site at the stored position from the database and removes it from the
 * home list adapter. It then refreshes the list, shows a toast, and asks InstaPressService to run
 * its remove-blog action for that site's id.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.InstaPressService;

class BlogRemoveDialogListener implements DialogInterface.OnClickListener {
    final HomeItemLongClickListener parent;
    /**
     * Adapter position captured at the long press; it must still index the same site when the
     * dialog item is chosen.
     */
    private final int position;

    BlogRemoveDialogListener ( final HomeItemLongClickListener parent,
                               final int position ) {
        this.parent = parent;
        this.position = position;
    }


    @Override
    public void onClick (final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Only item 0 does anything; any other choice just closes the dialog.
        switch (which) {
            case 0: {
                // The site is read before it is removed from the adapter, so its id is still at
                // hand for the service intent below.
                Site tmpSite = Home.getSiteAdapter(parent.home).getItem(position);
                parent.home.getApp().getDao(SiteDao.class).delete(tmpSite);
                Home.getSiteAdapter(parent.home).remove(tmpSite);
                Home.getSiteAdapter(parent.home).notifyDataSetChanged();
                Home.getSiteAdapter(parent.home).notifyDataSetInvalidated();
                Toast.makeText(parent.home,
                        "Blog removed.",
                        Toast.LENGTH_SHORT)
                        .show();

                // start the service action to remove the blog
                Intent actionIntent = new Intent();
                actionIntent.setClass(parent.home,
                        InstaPressService.class);
                actionIntent
                        .setAction("com.ellevik.instapress.action.REMOVE_BLOG_ACTION");

                actionIntent.putExtra("siteId", tmpSite.getTypedId());
                parent.home.startService(actionIntent);
            }
        }

    }
}
