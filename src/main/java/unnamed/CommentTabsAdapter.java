/*
 * Supplies the tab buttons for the comment pager. Each tab is inflated from the fixed-icon layout
 * and given the icon for its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.CommentActivity;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;

public class CommentTabsAdapter implements TabsAdapter {
    final CommentActivity activity;
    private int[] tabIcons;
    private InstaPressApplication application;

    public CommentTabsAdapter ( final CommentActivity activity,
                                final InstaPressApplication application ) {
        this.activity = activity;
        // Icons are in page order (date ascending, date descending, favourites), matching the
        // three comment pages.
        this.tabIcons = new int[] { R.drawable.tab_date_asc,
                R.drawable.tab_date_desc, R.drawable.tab_favourites};
        this.application = application;
    }

    @Override
    public View getView (int position) {
        ViewPagerTabButton tab = (ViewPagerTabButton) ((LayoutInflater) application
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.tab_fixed_icon, null);
        // A position past the icon array gets a tab with no icon rather than an index error.
        if (position < tabIcons.length) {
            // The icon goes in the top slot; left, right and bottom stay empty.
            tab.setCompoundDrawablesWithIntrinsicBounds(null, application
                    .getResources().getDrawable(tabIcons[position]), null,
                    null);
        }
        return tab;
    }
}
