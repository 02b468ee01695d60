/*
 * Lists the saved sites and serves as the entry point for adding more. On creation it clears
 * notification 1 and asks InstaPressService to fetch posts for each site whose posts are not
 * loaded; on each start it rebuilds the list adapter from SiteDao. When no sites exist, onResume
 * opens the welcome screen, whose result leads to AddSite or PopularBlogs; both report back under
 * ADD_SITE_RESULT, and a success reloads the list.
 */
package com.ellevik.instapress.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ellevik.droid.framework.util.ActivityUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.adapter.SiteAdapter;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.InstaPressService;

import java.util.List;

import unnamed.BackupDialogListener;
import unnamed.HomeItemClickListener;
import unnamed.HomeItemLongClickListener;

public class Home extends BaseActivity {
	
	/**
	 * Request codes that onActivityResult uses to tell the add-site screens apart from the welcome
	 * screen.
	 */
	public static final int ADD_SITE_RESULT = 5;
	public static final int SHOW_ADD_SITE = 6;
	private SiteAdapter siteAdapter;
	private ListView siteList;	
	private boolean welcomeShown = false;
	
	public static SiteAdapter getSiteAdapter(Home home) {
		return home.siteAdapter;
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44a5ad")));
        setContentView(R.layout.home);        
        
        //Cancel the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
        	notificationManager.cancel(1);
        }
        siteList = (ListView)findViewById(R.id.site_list);
        siteList.setFooterDividersEnabled(false);
        siteList.setOnItemClickListener(new HomeItemClickListener(this));
        siteList.setOnItemLongClickListener(new HomeItemLongClickListener(this));
        List<Site> sites = getDao(SiteDao.class).getAll();        
		for (Site site : sites) {
			// One service request per unloaded site, each carrying that site's id; sites already
			// loaded start nothing.
			if(!site.isPostsLoaded()) {
				Intent service = new Intent();
				service.setClass(this, InstaPressService.class);
				service.setAction("com.ellevik.instapress.action.GET_ALL_POSTS_ACTION");
				service.putExtra("siteId", site.getTypedId());
				startService(service);	
			}
		}	    
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Recreated on every start, so sites changed while the activity was stopped appear when it
		// returns.
		siteAdapter = new SiteAdapter((InstaPressApplication) getApplication());  
        siteAdapter.addAll(getDao(SiteDao.class).getAll());
        siteList.setAdapter(siteAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// welcomeShown starts false, so a fresh activity with no sites opens the welcome screen;
		// once that screen returns OK, the flag stops further openings.
		if(!welcomeShown && getApp().getDao(SiteDao.class).getAll().isEmpty()) {			
			ActivityUtil.startActivityForResult(this, Welcome.class, SHOW_ADD_SITE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.home, menu);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Add site and about return true directly; every other entry also passes through to the
		// superclass and returns its result.
		switch (item.getItemId()) {
		case R.id.add_site: ActivityUtil.startActivityForResult(this, AddSite.class, ADD_SITE_RESULT);
			break;
		case R.id.settings: ActivityUtil.startActivity(this, InstaPressPreferenceActivity.class);
			result = super.onOptionsItemSelected(item);
			break;
		case R.id.about: ActivityUtil.startActivity(this, About.class);
			break;
		case R.id.backupDatabase: new AlertDialog.Builder(this)
				.setTitle("Back up database")
		        .setMessage("A compressed copy of all blogs and posts, and comments read previously will be backed up to external storage.")
		        .setNegativeButton(android.R.string.cancel, null)
		        .setPositiveButton(android.R.string.ok, new BackupDialogListener(this)).show();
			result = super.onOptionsItemSelected(item);
		    break;
		case R.id.getPopularBlogs: ActivityUtil.startActivityForResult(this, PopularBlogs.class, ADD_SITE_RESULT);
			result = super.onOptionsItemSelected(item);
			break;
		default: result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == ADD_SITE_RESULT) {
			if(resultCode == RESULT_OK) {				
				siteAdapter.clear();
				siteAdapter.addAll(getDao(SiteDao.class).getAll());
				siteAdapter.notifyDataSetChanged();
			} else {
				if(getApp().getDao(SiteDao.class).getAll().isEmpty()) {
					// Cleared so the welcome screen counts as not yet answered, and onResume, which
					// runs next, opens it once.
					welcomeShown = false;
				}
			}
		} else if(requestCode == SHOW_ADD_SITE)	{
			// Any other result leaves welcomeShown unchanged, so a cancelled welcome screen
			// reopens on the next onResume while no sites exist.
			if(resultCode == RESULT_OK) { 
				// A missing Intent counts as not choosing add, while an Intent without the extra
				// defaults to true: null data opens PopularBlogs, and data with no "add" extra
				// opens AddSite.
				boolean addSiteChosen = data != null && data.getBooleanExtra("add", true);
				welcomeShown = true;
				if(addSiteChosen) {
					ActivityUtil.startActivityForResult(this, AddSite.class, ADD_SITE_RESULT);
				} else {
					ActivityUtil.startActivityForResult(this, PopularBlogs.class, ADD_SITE_RESULT);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
