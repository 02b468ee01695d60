/*
 * Shows one post's comments in a three-page ViewPager with fixed tabs, opening on the page saved
 * as the sort order. Pages 0 and 1 hold the two comment lists kept in listViews and adapters, and
 * page 2 holds favourites, which refreshFavourites reloads from the DAO. The arrays are only
 * allocated here and their entries are never assigned in this class, so they must be filled
 * through the arrays the static accessors return before refreshFavourites, updateCommentMenus or
 * hideAuthorId run. In the free build a banner ad refreshes periodically and an interstitial is
 * scheduled after a random delay.
 */
package com.ellevik.instapress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevik.droid.framework.util.PreferencesUtil;
import com.ellevik.instapress.R;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.ellevik.instapress.util.InstaPressInterstitialAdListener;
import com.ellevik.instapress.view.InstaPressFixedTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.CommentAdRunnable;
import unnamed.CommentPagerAdapter;
import unnamed.CommentTabsAdapter;

public class CommentActivity extends BaseActivity{
	
	public interface RefreshFavouriteComments {
		public void refresh();
	}

	public interface ProgressTrigger {
		void updateProgress();
	}
	
	/**
	 * Picked once per class load: nextInt(10) gives 0 to 9, times 10000 ms, so 0 to 90 seconds in
	 * 10-second steps; e.g. 4 gives 40000 ms.
	 */
	private static final long adDelay = new Random().nextInt(10)*10000;
	private Integer postId;
	
	//pager objects
	private ViewPager viewPager;
	private InstaPressFixedTabsView tabsView;
	private PagerAdapter pagerAdapter;
	private TabsAdapter tabsAdapter;
	private int sortOrder;

	private AdView adView;
	private InstaPressAdListener adListener;
	private ImageView closeButton;
	private InterstitialAd interstitialAd;
	private InstaPressInterstitialAdListener interstitialListener;
	/** Runs the delayed ad task; what it still holds is dropped when the screen is destroyed. */
	private final Handler handler = new Handler();

	private LinearLayout[] pageViews = new LinearLayout[3];
	private ListView[] listViews = new ListView[2];
	private CommentAdapter[] adapters = new CommentAdapter[2];
	private TextView[] headers = new TextView[2];
	
	// accessors for helper classes
	public static Integer getPostId(CommentActivity c) {
		return c.postId;
	}
	
	public static LinearLayout[] getPageViews(CommentActivity c) {
		return c.pageViews;
	}
	
	public static ListView[] getListViews(CommentActivity c) {
		return c.listViews;
	}
	
	public static CommentAdapter[] getAdapters(CommentActivity c) {
		return c.adapters;
	}
	
	public static TextView[] getHeaders(CommentActivity c) {
		return c.headers;
	}
	
	public static InterstitialAd getInterstitialAd(CommentActivity c) {
		return c.interstitialAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		adView = (AdView)findViewById(R.id.adView);
		closeButton = (ImageView)findViewById(R.id.close);
		
		Intent intent = getIntent();
		// Without a postId extra this falls back to -1, which is still passed to the DAO lookup.
		postId = intent.getIntExtra("postId", -1);
		Post post = getApp().getDao(PostDao.class).get(postId);
		
		// An empty saved value means page 1; otherwise the saved text is parsed, e.g. "0" opens
		// page 0.
		sortOrder = TextUtils.isEmpty(PreferencesUtil.loadPreference(getApp(), "CA", "sortOrder")) ? 1 : Integer.parseInt(PreferencesUtil.loadPreference(getApp(), "CA", "sortOrder"));
		
		// setup the pager and set the start page to the saved sort order
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new CommentPagerAdapter(this, getApp(), post);
		viewPager.setAdapter(pagerAdapter);
		// Set after the adapter, since the pager can only select items its adapter provides.
		viewPager.setCurrentItem(sortOrder);
		viewPager.setPageMargin(1);
		
		// setup tabs
		tabsAdapter = new CommentTabsAdapter(this, getApp());
		tabsView = (InstaPressFixedTabsView) findViewById(R.id.pagerTabs);		
		tabsView.setAdapter(tabsAdapter);
		tabsView.setViewPager(viewPager);		
		// The tag matches the preference group read for sortOrder above.
		tabsView.setPrefTag("CA");
		
		if(getApp().isFree()) {
			adListener = new InstaPressAdListener(getApp(), null, adView, closeButton);
			adView.setAdListener(adListener);
			adListener.refresh();
			adListener.refreshPeriodically();
			interstitialAd = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			interstitialListener = new InstaPressInterstitialAdListener(getApp(), interstitialAd);
			interstitialAd.setAdListener(interstitialListener);
			// Called after interstitialAd is created because the check inside skips scheduling
			// while it is null.
			showInterstitialDelayed();
		} else {
			adView.setVisibility(View.GONE);
		}
	}
	
	public void refreshFavourites() {
		CommentDao dao = getApp().getDao(CommentDao.class);
		List<Comment> favComments = dao.getFavouriteComments();
		// A new adapter replaces the old one on each call, so the list shows the DAO's current
		// favourites sorted newest first.
		CommentAdapter newAdapter = new CommentAdapter(this, favComments, Comment.COMMENT_COMPARATOR_DATE_DESC, true);
		ListView listView = (ListView)pageViews[2].findViewById(R.id.comment_list_view);
		listView.setAdapter(newAdapter);
	}
	
	public void updateCommentMenus(Comment comment) {
		for(int idx = 0; idx < 2; idx++) {
			CommentAdapter currentAdapter = adapters[idx];
			// A favourite of another post is in neither list.
			if (currentAdapter.getPosition(comment) < 0) {
				continue;
			}
			// The list's own instance is found through getPosition and its flag cleared, then
			// invalidateViews redraws the visible rows so they reflect the change.
			Comment currentComment = currentAdapter.getItem(currentAdapter.getPosition(comment));
			currentComment.setFavourite(false);
			listViews[idx].invalidateViews();
		}
	}
	
	public void hideAuthorId(String authorName) {
		if(!TextUtils.isEmpty(authorName)) {
			List<Comment> comments = new ArrayList<Comment>();
	        // Matches are collected from the first list only and then removed from both lists, so
	        // a comment missing from the first list is not hidden.
	        for (int i = 0; i < adapters[0].getCount(); i++) {
	            Comment comment = adapters[0].getItem(i);
	            if (authorName.equals(comment.getAuthorName())) {
	            	comments.add(comment);
	            } 
	        }
	        for(int idx = 0; idx < 2; idx++) {
	        	// Turning off per-change notification lets all removals land before a single
	        	// notifyDataSetChanged redraw.
	        	adapters[idx].setNotifyOnChange(false);
	        	for(Comment comment : comments) {
	        		adapters[idx].remove(comment);
	        	}
	        	adapters[idx].notifyDataSetChanged();
	        }
	        // Reports how many were found, e.g. three matches give "3 comments hidden."; an empty
	        // name does nothing.
	        Toast.makeText(this, String.valueOf(comments.size()) + " comments hidden.", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showInterstitialDelayed() {
		if (interstitialAd != null && getApp().isFree()) {
			final Runnable adRunnable = new CommentAdRunnable(this);
			handler.postDelayed(adRunnable, adDelay);
		}
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message on this handler, not only the ad
		// task.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
