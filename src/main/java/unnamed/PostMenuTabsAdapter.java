/*
 * Supplies the tab buttons for the post menu pager. Each tab is inflated from a fixed layout and
 * given a top icon chosen by its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;

public class PostMenuTabsAdapter implements TabsAdapter {
	final PostMenuFragment fragment;
	
	private int[] tabIcons;
	private InstaPressApplication app;
	
	public PostMenuTabsAdapter(final PostMenuFragment fragment, final InstaPressApplication app) {
		this.fragment = fragment;
		// There are five icons, one per pager page, indexed by the position the tab strip passes
		// to getView.
		this.tabIcons = new int[] { R.drawable.tab_date_asc, R.drawable.tab_date_desc, R.drawable.tab_favourites, R.drawable.ic_comment, R.drawable.ic_favourite };
		this.app = app;
	}
	
	@Override
	public View getView(int position) {
		LayoutInflater inflater =
	      (LayoutInflater)app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewPagerTabButton tab = (ViewPagerTabButton) inflater.inflate(R.layout.tab_fixed_icon, null);
	    // Positions past the end of the icon array still get a tab, just without an icon.
	    if (position < tabIcons.length) {
	    	// Only the top drawable slot is set; the left, right and bottom slots stay empty.
	    	tab.setCompoundDrawablesWithIntrinsicBounds(null, app.getResources().getDrawable(tabIcons[position]), null, null);
	    }
	    return tab;
	}
}
