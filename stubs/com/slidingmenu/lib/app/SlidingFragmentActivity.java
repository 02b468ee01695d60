/*
 * Stand-in for the SlidingMenu library's com.slidingmenu.lib.app.SlidingFragmentActivity, which no
 * Maven registry serves. An ActionBarSherlock fragment activity with a SlidingMenu: the view given
 * to setBehindContentView is the menu, and after onCreate the activity's content view is moved into
 * the SlidingMenu, which takes its place. Views of the menu are found by findViewById as well, so
 * fragments can be placed in them.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Unlike the library, which throws IllegalStateException when setBehindContentView was not
		// called in onCreate, this stub has no such check and goes on with a SlidingMenu that has
		// no menu.
		ViewGroup contentParent = (ViewGroup) super.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		contentParent.addView(slidingMenu);
		slidingMenu.setContent(content);
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		return view != null ? view : slidingMenu.findViewById(id);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	/** Opens the menu if the content is showing, else closes it. */
	public void toggle() {
		slidingMenu.toggle();
	}
}
