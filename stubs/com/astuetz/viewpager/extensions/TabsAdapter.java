/*
 * Stand-in for the ViewPager extensions library's com.astuetz.viewpager.extensions.TabsAdapter,
 * which no Maven registry serves. Gives a FixedTabsView the tab view of each page.
 */
package com.astuetz.viewpager.extensions;

import android.view.View;

public interface TabsAdapter {

	View getView(int position);
}
