/*
 * Full-screen ad page: in the free build it wires a banner ad listener together with the close
 * button and requests an ad, otherwise it hides the ad view.
 */
package com.ellevik.instapress.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.google.ads.AdView;

import unnamed.AdCloseClickListener;

public class AdActivity extends Activity {
	
	private AdView adView;
	private InstaPressAdListener adListener;
	private ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.ad_activity);    	
    	final InstaPressApplication app = (InstaPressApplication)getApplication();
    	
    	closeButton = (ImageButton)findViewById(R.id.advideo_close);
    	closeButton.setOnClickListener(new AdCloseClickListener(this));
    	// The close button starts hidden and is handed to the listener below rather than shown
    	// here.
    	closeButton.setVisibility(View.GONE);
    	
    	adView = (AdView)findViewById(R.id.adView);
    	if(app.isFree()) {
			adListener = new InstaPressAdListener(app, null, adView, null);
			adListener.setCloseButton(closeButton);        	
	        adView.setAdListener(adListener);
	        // Only one refresh is requested here; unlike the comment screen, no periodic refresh
	        // is started.
	        adListener.refresh();
    	} else {
    		adView.setVisibility(View.GONE);
    	}
    }
}
