/*
 * Lets every screen reach the application object and get DAOs from it by class.
 */
package com.ellevik.instapress.activity;

import com.actionbarsherlock.app.SherlockActivity;
import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.InstaPressApplication;

/**
 * Common base of the ActionBarSherlock screens, giving them the application and its DAOs.
 */
public class BaseActivity extends SherlockActivity {

	public InstaPressApplication getApp() {
		// Throws ClassCastException unless the application class declared in the manifest is
		// InstaPressApplication.
		return (InstaPressApplication) getApplication();
	}

	public <E extends AbstractDao<?>> E getDao(Class<E> s) {
		return getApp().getDao(s);
	}
}
