/*
 * Settings screen built from R.xml.preferences that, while visible, turns changes to the post or
 * comment limits into purge requests to InstaPressService.
 */
package com.ellevik.instapress.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ellevik.instapress.R;
import com.ellevik.instapress.service.InstaPressService;

public class InstaPressPreferenceActivity extends PreferenceActivity 
implements SharedPreferences.OnSharedPreferenceChangeListener{

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
    
    @Override
    protected void onResume(){
       super.onResume();       
       // Set up a listener for key changes            
       PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStop(){
       super.onStop();
       // Unregister the key change listener            
       PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The two checks are independent, but a key can match at most one of them; any other key
		// starts no service.
		if(key.equals("pref_max_posts")){
			Intent service = new Intent();
			service.setClass(this, InstaPressService.class);
			service.setAction("com.ellevik.instapress.action.PURGE_POSTS_ACTION");
			// Only the action travels in the Intent; the new limit value is not attached.
			startService(service);
		}
		if(key.equals("pref_max_comments")){
			Intent service = new Intent();
			service.setClass(this, InstaPressService.class);
			service.setAction("com.ellevik.instapress.action.PURGE_COMMENTS_ACTION");
			startService(service);
		}
	}
}
