/*
 * Stand-in for the ViewPager extensions library's
 * com.astuetz.viewpager.extensions.ViewPagerTabButton, which no Maven registry serves. The button
 * of one tab, inflated from a layout; FixedTabsView marks the tab of the current page selected.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ViewPagerTabButton extends Button {

	public ViewPagerTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
