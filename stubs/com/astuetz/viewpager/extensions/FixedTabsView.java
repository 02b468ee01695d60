/*
 * Stand-in for the ViewPager extensions library's com.astuetz.viewpager.extensions.FixedTabsView,
 * which no Maven registry serves. A row of equally wide tabs bound to a ViewPager: one tab per page,
 * its view from the TabsAdapter. A tap on a tab shows that page, and the tab of the shown page is
 * marked selected.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {

	private TabsAdapter adapter;
	private ViewPager pager;

	public FixedTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TabsAdapter adapter) {
		this.adapter = adapter;
		if (pager != null && adapter != null) {
			initTabs();
		}
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		if (adapter != null) {
			initTabs();
		}
	}

	/** Builds one tab per page of the pager and marks the current page's tab. */
	private void initTabs() {
		removeAllViews();
		for (int position = 0; position < pager.getAdapter().getCount(); position++) {
			View tab = adapter.getView(position);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(pager, position));
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int index = 0; index < getChildCount(); index++) {
			getChildAt(index).setSelected(index == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** Shows the tab's page. */
	private static class TabClickListener implements View.OnClickListener {
		private final ViewPager pager;
		private final int position;

		TabClickListener(ViewPager pager, int position) {
			this.pager = pager;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			pager.setCurrentItem(position);
		}
	}
}
