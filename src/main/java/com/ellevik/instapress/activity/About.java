/*
 * Shows the about screen: it fills in the version from the package manager, then wires each text
 * link and the logo to its click listener. The upgrade link appears only in the free build.
 */
package com.ellevik.instapress.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevik.instapress.R;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.EasterEggClickListener;
import unnamed.FeedbackClickListener;
import unnamed.MoreAppsClickListener;
import unnamed.OfficialSiteClickListener;
import unnamed.OpenProductLinkListener;
import unnamed.UpgradeClickListener;

public class About extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);

        String versionName = "";
        int versionCode = 0;
        try {
            // Any lookup or view failure is caught and logged, leaving the version view with its
            // layout text; otherwise name and code fill the two arguments of R.string.version,
            // e.g. "1.2" and 12.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            TextView textView = (TextView) findViewById(R.id.version);
            textView.setText(getResources().getString(R.string.version, versionName, versionCode));
            
        } catch (Exception e) {
            e.printStackTrace();
        }     
        
        TextView upgradeText = (TextView)findViewById(R.id.free_upgrade);
        
        if (getApp().isFree()) {
        	upgradeText.setOnClickListener(new UpgradeClickListener(this));
        } else {
        	// GONE also removes the link's space from the layout, unlike INVISIBLE.
        	upgradeText.setVisibility(TextView.GONE);
        }
         
        ((TextView)findViewById(R.id.rate_the_app)).setOnClickListener(new OpenProductLinkListener(this));
        ((TextView)findViewById(R.id.send_feedback)).setOnClickListener(new FeedbackClickListener(this));
        ((TextView)findViewById(R.id.more_apps)).setOnClickListener(new MoreAppsClickListener(this));
        ((TextView)findViewById(R.id.official_site)).setOnClickListener(new OfficialSiteClickListener(this));
        
        // A fresh counter starting at zero is handed to the logo listener, so the count restarts
        // whenever the activity is recreated.
        AtomicInteger clickCount = new AtomicInteger(0);
        ((ImageView)findViewById(R.id.logo)).setOnClickListener(new EasterEggClickListener(this, clickCount));
    }
	
}
