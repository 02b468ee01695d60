/*
 * Displays one site's posts. onCreate reads the site id from the launching intent, clears the
 * site's new-post count and asks InstaPressService to fetch new posts. It then installs a
 * PostFragment as the reading pane and a PostMenuFragment in the sliding menu behind it. onStart
 * loads the first post in the saved sort order if none is shown yet. After that, post changes go
 * through switchContent, which reloads `post` from PostDao, refreshes the share intent and the
 * pane, closes the menu, rebuilds the options menu and may schedule an interstitial ad. The back
 * key walks postHistory before leaving, and the static accessors let helper listeners and
 * runnables reach private state.
 */
package com.ellevik.instapress.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.ellevik.droid.framework.util.ActivityUtil;
import com.ellevik.droid.framework.util.PreferencesUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.fragment.PostFragment;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.InstaPressService;
import com.ellevik.instapress.util.InstaPressInterstitialAdListener;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Random;

import unnamed.HideSystemUiRunnable;
import unnamed.PostsAdRunnable;
import unnamed.PostsMenuClosedListener;
import unnamed.PostsMenuOpenListener;
import unnamed.PostsProUpgradeListener;

/**
 * Shows one site's posts. The post list sits in the sliding menu behind the reading pane. The
 * current post is held in `post`, and earlier post ids are kept for the back key, latest first.
 */
public class Posts extends SlidingFragmentActivity {

	/**
	 * Used as a stack: push() adds the id left behind, so poll() returns the most recent one.
	 */
	private Deque<Integer> postHistory;
	/**
	 * Site shown by this screen, from the "siteId" intent extra; 0 means none was given, and
	 * onCreate then sends the user to Home instead.
	 */
	private int siteId;
	/**
	 * Post currently shown; it is null until onStart or a switchContent call loads one, and each
	 * menu action checks it before use.
	 */
	private Post post;
	/**
	 * Reading pane created in onCreate; switchContent refreshes this instance by post id.
	 */
	private PostFragment postFragment;
	private PostMenuFragment postMenuFragment;
	private SlidingMenu slidingMenu;
	/**
	 * Set once the options menu is built; until then switchContent skips updating the share
	 * intent.
	 */
	private ShareActionProvider shareActionProvider;
	/**
	 * Created only in the free edition and null otherwise, which showInterstitialAd checks.
	 */
	private InterstitialAd interstitialAd;
	private InstaPressInterstitialAdListener adListener;
	/** Runs the delayed ad task; what it still holds is dropped when the screen is destroyed. */
	private final Handler handler = new Handler();

	// Accessors used by the helper classes in the unnamed package
	public static InterstitialAd getInterstitialAd(Posts posts) {
		return posts.interstitialAd;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// requestWindowFeature must run before setContentView below. On KitKat and later the
			// action bar overlays the content, matching the full-screen layout flags set by
			// hideSystemUI and applyLayoutFlags.
			requestWindowFeature((long) Window.FEATURE_ACTION_BAR_OVERLAY);
		}

		postHistory = new LinkedList<Integer>();

		siteId = getIntent().getIntExtra("siteId", 0);

		// Without a site there is nothing to show. Home is started with CLEAR_TOP so an existing
		// Home on the back stack is brought back, this activity finishes, and return skips all
		// setup below.
		if (siteId == 0) {
			Intent home = new Intent();
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityUtil.startActivityWithExplicitIntent(this, Home.class, home);
			finish();
			return;
		}

		// Update the site display name in the top bar
		Site site = ((InstaPressApplication) getApplication()).getDao(SiteDao.class).get(siteId);
		// Opening the site counts as seeing its new posts, so the count is reset and saved; the
		// write is skipped when it is already zero.
		if (site.getNewPosts() > 0) {
			site.setNewPosts(0);
			((InstaPressApplication) getApplication()).getDao(SiteDao.class).update(site);
		}
		// The name may hold HTML entities, so it goes through Html.fromHtml; with no name the
		// domain is shown.
		if (!TextUtils.isEmpty(site.getName())) {
			setTitle(Html.fromHtml(site.getName()));
		} else {
			setTitle(site.getDomain());
		}

		// Look for new posts
		Intent update = new Intent();
		update.setClass(this, InstaPressService.class);
		// The service is asked to fetch posts for this site only, and this screen goes on with
		// what is already stored.
		update.setAction("com.ellevik.instapress.action.GET_NEW_POSTS_ACTION");
		update.putExtra("siteId", siteId);
		startService(update);

		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadowWidth);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setOnOpenListener(new PostsMenuOpenListener(this));
		slidingMenu.setOnClosedListener(new PostsMenuClosedListener(this));
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44a5ad")));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Build the fragments
		Bundle fragArgs = new Bundle();
		// Both fragments share one argument bundle carrying the site id.
		fragArgs.putInt("siteId", siteId);

		postFragment = new PostFragment();
		postFragment.setArguments(fragArgs);

		postMenuFragment = new PostMenuFragment();
		postMenuFragment.setArguments(fragArgs);

		setContentView(R.layout.activity_posts);
		// The fragment is placed only after setContentView, because the R.id.body container must
		// exist first.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.body, postFragment, "PostFragment")
				.commit();

		// setBehindContentView supplies the frame that the sliding menu shows, and the menu
		// fragment then fills it.
		setBehindContentView(R.layout.sliding_menu_frame);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.sliding_menu_frame, postMenuFragment)
				.commit();

		// Only the free edition builds the interstitial, and its listener gets the application as
		// well as the ad.
		if (getInstaPressApp().isFree()) {
			interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
			adListener = new InstaPressInterstitialAdListener(getInstaPressApp(), interstitialAd);
			interstitialAd.setAdListener(adListener);
		}

	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);

		// Runs only while no post is shown, so restarting the screen keeps the current post.
		if (post == null) {
			// The sort order is stored as text in the "PMF" preferences, and empty or missing text
			// means 1. For example, a stored "2" gives sort order 2.
			int sortOrder = TextUtils.isEmpty(PreferencesUtil.loadPreference(getApplication(), "PMF", "sortOrder")) ? 1 : Integer.parseInt(PreferencesUtil.loadPreference(getApplication(), "PMF", "sortOrder"));

			post = ((InstaPressApplication) getApplication()).getDao(PostDao.class)
					.getFirstPost(siteId, sortOrder);
			if (post != null) {
				// The first post is shown and marked read at once, and the flag is saved through
				// PostDao.
				switchContent(post.getTypedId());
				post.setRead(true);
				((InstaPressApplication) getApplication()).getDao(PostDao.class).update(post);
			}
		}

		// SystemUI hide timer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later the runnable hides the system bars after 3000 ms. This is a
			// separate Handler from the field, so onDestroy does not cancel it.
			new Handler().postDelayed(new HideSystemUiRunnable(this), 3000);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Dropping pending callbacks keeps a delayed ad task from running after the screen is
		// gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		// Only the shown post's id is saved; postHistory is not kept across recreation.
		if (post != null) {
			outState.putInt("postId", post.getTypedId());
		}

		super.onSaveInstanceState(outState);
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// switchContent runs only when the key is present, so a missing key never leads to a
		// switch to id 0.
		Integer postId = savedInstanceState.getInt("postId");
		if (savedInstanceState.containsKey("postId")) {
			switchContent(postId);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void switchContent(Integer postId) {
		// The plain switch is also used by the back key, so it never pushes history.
		switchContent(postId, false);
	}

	public void switchContent(Integer postId, boolean goBack) {

		// Don't recreate the fragment if we don't have to
		if (goBack || postFragment == null) {
			PostFragment fragment = new PostFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("postId", postId);
			fragment.setArguments(bundle);
			switchContent(postId, fragment, goBack);
		} else {
			switchContent(postId, null, goBack);
		}

	}

	public void switchContent(
			Integer postId,
			PostFragment fragment,
			boolean goBack
			) {

		// When goBack is set, the current post's id is pushed first, so `post` must be non-null
		// here.
		if (goBack) {
			// push puts the id being left on top, so the next back press returns to it.
			postHistory.push(post.getTypedId());
		}

		// The post is reloaded by id from PostDao, so flags such as favourite come from storage.
		post = ((InstaPressApplication) getApplication()).getDao(PostDao.class)
				.get(postId);

		// Update the share action
		if (shareActionProvider != null) {
			shareActionProvider.setShareIntent(createShareIntent());
		}

		// showContent closes the sliding menu, and supportInvalidateOptionsMenu makes
		// onCreateOptionsMenu run again to set the favourite items for the new post.
		postFragment.refreshView(postId);
		getSlidingMenu().showContent();
		supportInvalidateOptionsMenu();

		// show ad
		showInterstitialAd();

	}

	private Intent createShareIntent() {
		// Stays null when no post is shown, and the share provider is then given null.
		Intent shareIntent = null;
		if (post != null) {
			shareIntent = new Intent(Intent.ACTION_SEND);
			// CLEAR_WHEN_TASK_RESET drops the share target from this task when the app is
			// relaunched from the launcher.
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(post.getTitle()).toString());
			// The body is converted from HTML to text with a trailing line naming the app.
			shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(post.getContent() + "<br /> Shared with InstaPress for Android").toString());
			shareIntent.setType("text/html");
		}
		return shareIntent;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// This case breaks instead of returning, so it also reaches super.onOptionsItemSelected.
		case R.id.action_comment:
			if (post != null) {
				Intent commentActivity = new Intent();
				commentActivity.putExtra("postId", post.getTypedId());
				ActivityUtil.startActivityWithExplicitIntent(this, CommentActivity.class, commentActivity);
			}
			break;

		case android.R.id.home:
			// The home button toggles the sliding menu instead of navigating up.
			toggle();
			return true;

		case R.id.action_view_browser:
			if (post != null) {
				Uri uri = Uri.parse(post.getUrlFull());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}

			return true;

		// Both items share one path: it flips the stored flag, saves it, refreshes the menu's
		// favourites list and rebuilds the options menu so the other item of the pair shows.
		case R.id.action_favourite:
		case R.id.action_unfavourite:
			// Favourite the post
			if (post != null) {
				if (post.isFavourite()) {
					post.setFavourite(false);
					((InstaPressApplication) getApplication()).getDao(PostDao.class).update(post);
					postMenuFragment.refreshFavourites();

				} else {
					post.setFavourite(true);
					((InstaPressApplication) getApplication()).getDao(PostDao.class).update(post);
					postMenuFragment.refreshFavourites();
				}

			}
			supportInvalidateOptionsMenu();
			return true;

		case R.id.action_share_link:
			if (post != null) {
				Intent share_url = new Intent(Intent.ACTION_SEND);
				share_url.setType("text/plain");
				share_url.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(post.getTitle()).toString());
				// The short URL is preferred, and an empty one falls back to the full URL.
				share_url.putExtra(Intent.EXTRA_TEXT, !TextUtils.isEmpty(post.getUrlShort()) ? post.getUrlShort() : post.getUrlFull());
				startActivity(Intent.createChooser(share_url, "Share Link"));
			}
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {

		getSupportMenuInflater().inflate(R.menu.posts, menu);

		MenuItem share = menu.findItem(R.id.action_share);
		// The provider is kept so that switchContent can replace the share intent without
		// rebuilding the menu.
		shareActionProvider = (ShareActionProvider) share.getActionProvider();

		// Final check on the Share Action object
		shareActionProvider.setShareIntent(createShareIntent());

		// With no post, both items keep the visibility set in the menu XML.
		if (post != null) {

			MenuItem favourite = menu.findItem(R.id.action_favourite);
			MenuItem unfavourite = menu.findItem(R.id.action_unfavourite);

			// Exactly one item of the pair is visible: favourite for unmarked posts, unfavourite
			// for marked ones.
			if (post.isFavourite()) {
				favourite.setVisible(false);
				unfavourite.setVisible(true);
			} else {
				favourite.setVisible(true);
				unfavourite.setVisible(false);
			}

		}

		return super.onCreateOptionsMenu(menu);
	}

	public Post getPost() {
		return post;
	}

	public void setListSelection(Post post) {
		// Does nothing if the menu fragment has not been created.
		if (postMenuFragment != null) {
			postMenuFragment.setListSelection(post);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void hideSystemUI() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Hides both bars in immersive mode, where a swipe brings them back. The layout flags
			// keep the content laid out full screen so it does not jump when the bars reappear.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	public static void applyLayoutFlagsFor(Posts posts) {
		posts.applyLayoutFlags();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void applyLayoutFlags() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Keeps only the layout flags, so the bars show again while the content stays laid out
			// behind them.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
	}

	public static InstaPressApplication getAppFor(Posts posts) {
		return posts.getInstaPressApp();
	}

	private InstaPressApplication getInstaPressApp() {
		return ((InstaPressApplication) getApplication());
	}

	private void showInterstitialAd() {
		if (interstitialAd != null && getInstaPressApp().isFree()) {

			// An ad is scheduled only if more than 180000 ms have passed since the interstitial
			// show time stored by AdStatDao. For example, a last show 100000 ms ago schedules
			// nothing.
			if (System.currentTimeMillis() - getInstaPressApp().getDao(AdStatDao.class).getStat().getInterstitialShowTime() > 180000) {
				// nextInt(10) gives 0 to 9, so the delay is 0 to 9000 ms in whole seconds. It goes
				// on the field handler so that onDestroy can cancel it.
				handler.postDelayed(new PostsAdRunnable(this), new Random().nextInt(10) * 1000);
			}

		}
	}

	@Override public void onBackPressed() {
		// Back first returns to the pushed post ids, latest first. Only an empty history lets the
		// activity finish.
		if (postHistory.peek() != null && postFragment != null) {
			switchContent(postHistory.poll());
		} else {
			super.onBackPressed();
		}
	}

	public static AlertDialog getUpgradeDialogFor(Posts posts) {
		return posts.buildUpgradeDialog();
	}

	private AlertDialog buildUpgradeDialog() {
		// Upgrade is handled by PostsProUpgradeListener, and "Later" has no listener, so it only
		// dismisses. The dialog is built but not shown; the caller shows it.
		return new AlertDialog.Builder(this)
				.setPositiveButton("Upgrade", new PostsProUpgradeListener(this))
				.setNegativeButton("Later", null)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Go Pro!")
				.setView(getLayoutInflater().inflate(R.layout.layout_dialog_upgrade_pro, null))
				.create();
	}
}
