/*
 * Shows the welcome screen without a title bar, sets bold and light Roboto Slab fonts on the title
 * and subtitle, and hands the confirm and decline buttons to listeners that receive this activity.
 */
package com.ellevik.instapress.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.R;

import unnamed.AddConfirmListener;
import unnamed.AddDeclineListener;

public class Welcome extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_welcome);
		
		Typeface robotoSlab = Typefaces.get(this, "fonts/RobotoSlab-Bold.ttf");
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(robotoSlab);
		
		Typeface robotoSlabLight = Typefaces.get(this, "fonts/RobotoSlab-Light.ttf");
		
		TextView subtitle = (TextView) findViewById(R.id.subtitle);
		subtitle.setTypeface(robotoSlabLight);
		
		Button confirm = (Button) findViewById(R.id.confirm_site);
		confirm.setOnClickListener(new AddConfirmListener(this));
		
		Button decline = (Button) findViewById(R.id.decline_site);
		decline.setOnClickListener(new AddDeclineListener(this));
		
	}
	
}
