/*
 * Extends the fixed tab strip so that each page selection is stored as that screen's sort order,
 * under a tag the screen sets.
 */
package com.ellevik.instapress.view;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.viewpager.extensions.FixedTabsView;
import com.ellevik.droid.framework.util.PreferencesUtil;

/**
 * Fixed tabs that remember the chosen tab: once a preference tag is set, every page selected is
 * saved as "sortOrder" under that tag, where the screens read their start page back.
 */
public class InstaPressFixedTabsView extends FixedTabsView {

	/**
	 * Stays null until setPrefTag is called, and while it is null selections are not stored.
	 */
	private String prefTag;

	public InstaPressFixedTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPrefTag(String prefTag) {
		this.prefTag = prefTag;
	}

	@Override
	public void onPageSelected(int position) {
		// The base class switches the tab first; the save only records the switch.
		super.onPageSelected(position);
		if (prefTag != null) {
			PreferencesUtil.savePreference(getContext(), prefTag, "sortOrder", String.valueOf(position));
		}
	}
}
