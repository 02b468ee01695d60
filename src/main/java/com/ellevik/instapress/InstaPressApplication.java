/*
 * Process-wide holder created before any activity: onCreate builds one instance of each DAO and
 * service, keyed by its class, picks the first stored site as the selected one, then broadcasts
 * APP_INITIALIZED_ACTION. Activities fetch these shared objects through getDao and getService
 * instead of creating their own. The package name decides whether the free or pro build is
 * running, and other screens use that to show ads or upgrade links.
 */
package com.ellevik.instapress;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.CommentService;
import com.ellevik.instapress.service.PostService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstaPressApplication extends Application{

	private static final String LOG_TAG = InstaPressApplication.class.getSimpleName();
	public static final String[] TEST_DEVICES = new String[] {"B7EBC9C130A8BB1B22DCD55055E3ED4A", "5BD650C48077B2E386EE4E6D438088B3", "5E095463F4CA6A7CFF6368EF1FD37C36"};
	public static final String APP_INITIALIZED_ACTION = "com.ellevik.instapress.action.APP_INITIALIZED_ACTION";
	private Map<Class<? extends AbstractDao<?>>, AbstractDao<?>> daos;
	protected Map<Class<?>, Object> services;
	private Site selectedSite;
	private boolean debuggable;

	@Override
	public void onCreate() {
	    super.onCreate();
	    Log.d(LOG_TAG, "Initializing app...");      
	    // FLAG_DEBUGGABLE is one bit of the flags mask, so the AND is non-zero only when the
	    // installed build is marked debuggable.
	    debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));        
	    // DAOs are registered before the site lookup below, which would otherwise get null from
	    // getDao.
	    initDaos();
	    initServices();
		List<Site> sites = getDao(SiteDao.class).getAll();
		if (!sites.isEmpty()) {
			// With no stored sites selectedSite stays null; this is the only place it is set.
			selectedSite = sites.get(0);
		}
	    // Sent last so receivers see the maps and the selected site already filled.
	    sendBroadcast(new Intent(APP_INITIALIZED_ACTION));	    
	}
	
	@SuppressWarnings("unchecked")
	public <E extends AbstractDao<?>> E getDao(Class<E> s) {
		// The cast holds because initDaos stores each DAO under its own class; a class not
		// registered there yields null.
		return (E) daos.get(s);
	}
	
	@SuppressWarnings("unchecked")
	public <E> E getService(Class<E> s) {
		return (E) services.get(s);
	}
	
	private void initDaos() {
		daos = new HashMap<Class<? extends AbstractDao<?>>, AbstractDao<?>>();
		daos.put(SiteDao.class, new SiteDao(this));
		daos.put(PostDao.class, new PostDao(this));
		daos.put(CommentDao.class, new CommentDao(this));
		daos.put(AttachmentDao.class, new AttachmentDao(this));
		daos.put(AdStatDao.class, new AdStatDao(this));
	}
	
	private void initServices() {
		services = new HashMap<Class<?>, Object>();
		services.put(PostService.class, new PostService(this));
		services.put(CommentService.class, new CommentService(this));
	}

	public Site getSelectedSite() {
		return selectedSite;
	}

	public boolean isDebuggable() {
		return debuggable;
	}
	
	public boolean isFree() {
		return "com.ellevik.instapress.free".equals(getPackageName());
	}
	
	public boolean isPro() {
		// For any package id other than these two, isFree and isPro are both false.
		return "com.ellevik.instapress".equals(getPackageName());
	}
	
	public String getProUrl() {
		return "https://play.google.com/store/apps/details?id=com.ellevik.instapress";
	}
	
	public String getFreeUrl() {
		return "https://play.google.com/store/apps/details?id=com.ellevik.instapress.free";
	}
}
