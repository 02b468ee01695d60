/*
 * Screen for entering a blog's address. The save listener reaches the URL field through
 * getSiteUrlField, and saveSite either warns about an empty address or shows a progress dialog and
 * starts a JsonAsyncTask that fetches the site and passes the response to two handlers.
 */
package com.ellevik.instapress.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.json.JsonAsyncTask;

import unnamed.AddSiteCancelClickListener;
import unnamed.AddSiteSaveClickListener;
import unnamed.SiteAddResponseHandler;
import unnamed.SiteResponseHandler;
import unnamed.UrlFocusChangeListener;

public class AddSite extends BaseActivity {
	
	private EditText siteUrlField;
	ProgressDialog progressDialog;
	/**
	 * Built at construction, before onCreate, so it holds this activity before any view exists;
	 * onCreate attaches it to the save button.
	 */
	private View.OnClickListener submitListener = new AddSiteSaveClickListener(this);

	/**
	 * Static accessor that lets helper classes reach the private field; it returns null until
	 * onCreate has run.
	 */
	public static EditText getSiteUrlField(AddSite calledClass) {
		return calledClass.siteUrlField;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_site);
		setTitle(R.string.title_activity_add_site);        
		ScrollView scrollView = (ScrollView) findViewById(R.id.add_site_scroller);
		siteUrlField = (EditText)scrollView.findViewById(R.id.base_url);
		siteUrlField.setOnFocusChangeListener(new UrlFocusChangeListener(this));
		scrollView.findViewById(R.id.save_button).setOnClickListener(submitListener);
		scrollView.findViewById(R.id.cancel_button).setOnClickListener(new AddSiteCancelClickListener(this));		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still showing so it does not outlive the activity window; the
		// field may be null when no dialog was stored.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	public static void saveSite(Activity activity, String baseUrl, ProgressDialog progressDialog) {
		InstaPressApplication application = (InstaPressApplication)activity.getApplication();
		if(baseUrl == null || TextUtils.isEmpty(baseUrl)) {
			Toast.makeText(activity, "Please enter the domain name of a Wordpress Blog.", Toast.LENGTH_SHORT).show();
    	} else {  		
    		// Touching outside does not close the dialog, but setCancelable(true) still lets the
    		// back key cancel it.
    		progressDialog.setCanceledOnTouchOutside(false);
    		progressDialog.setIndeterminate(true);
    		progressDialog.setTitle("Adding Site");
			progressDialog.setMessage("Connecting to site " + baseUrl + " ...");
			progressDialog.setCancelable(true);
			progressDialog.show();
			
			JsonAsyncTask task = new JsonAsyncTask(activity, new SiteAddResponseHandler(activity, progressDialog), new SiteResponseHandler(application, activity));
            // The address is the task's single parameter; execute returns at once and the request
            // runs in the background.
            task.execute(new String[]{baseUrl});
    	}
	}
}
