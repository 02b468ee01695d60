/*
 * Exercises the free edition's ads in the Posts screen and in AdActivity. Effects are measured
 * mostly through the single AdStat row that AdStatDao keeps: event counts, the stored interstitial
 * show time and the location. idleFor moves the main looper's clock forward, so the 30-second
 * retry and the three-minute interstitial gap run without real waiting. launchPosts stores the
 * show time, a site and a post before the activity is built. StandInRule supplies the server that
 * the campaign call posts to.
 */
package com.ellevik.instapress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.ellevik.instapress.activity.AdActivity;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.AdStat;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.JsonQueryService;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.ellevik.instapress.util.InstaPressInterstitialAdListener;
import com.ellevik.instapress.util.InstaPressLocationListener;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PostsAdRunnable;

/**
 * The free edition's ads, upgrade prompt, ad statistics, location fix and campaign call.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeEditionTest {

	/**
	 * The page every upgrade path must open, both from the fallback image and from the Go Pro
	 * dialog.
	 */
	private static final String PRO_PAGE = "https://play.google.com/store/apps/details?id=com.ellevik.instapress";

	/**
	 * Runs before each test, so the server is up and the system properties point at it before any
	 * screen or service reads them.
	 */
	@Rule
	public final StandInRule standIn = new StandInRule();

	/**
	 * Cast so the tests can call getDao. Robolectric builds a new application for each test.
	 */
	private final InstaPressApplication app = (InstaPressApplication) RuntimeEnvironment.getApplication();

	@Test
	public void bannerShowsFallbackRetriesAfter30SecondsAndStopsOnPause() {
		// A stored show time of 0 makes an interstitial due at once. The banner's first load
		// fails, so the image fallback shows in place of the ad view and the failure count is 1.
		ActivityController<Posts> controller = launchPosts(0);
		View fallback = controller.get().findViewById(R.id.ad_image_post);
		assertEquals(View.VISIBLE, fallback.getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.ad_post).getVisibility());
		assertEquals(1, stat().getFailureCount());

		// Two minutes of looper time pass while paused and no new load happens, so nothing stays
		// scheduled across a pause.
		controller.pause();
		idleFor(120);
		assertEquals("no load while paused", 1, stat().getFailureCount());

		// Resuming loads once right away, making the count 2. The retry comes at 30 s and not at
		// 29, and a further 30 s adds exactly one failure, so resume leaves only one repeating
		// load running.
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, stat().getFailureCount());
		idleFor(29);
		assertEquals(2, stat().getFailureCount());
		idleFor(1);
		int afterRetry = stat().getFailureCount();
		assertTrue(afterRetry > 2);
		idleFor(30);
		assertEquals("only the retry, the periodic load ran once", afterRetry + 1, stat().getFailureCount());

		// Drains the intents started so far, such as the interstitial's, so the next read is the
		// one the fallback click starts.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		fallback.performClick();
		assertView(PRO_PAGE, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void interstitialAtMostOncePerThreeMinutesSinceStoredShowTime() {
		ActivityController<Posts> controller = launchPosts(0);
		Posts posts = controller.get();
		Integer postId = posts.getPost().getTypedId();
		idleFor(10);
		// The interstitial ran within the first 10 s, and its stored time is the wall clock, with
		// a 10 s tolerance.
		long shown = stat().getInterstitialShowTime();
		assertEquals(System.currentTimeMillis(), shown, 10000);
		Intent next = shadowOf(posts).getNextStartedActivity();
		// Either AdActivity or the Go Pro dialog may appear, because the portrait test shows that
		// the choice between them varies from run to run.
		assertTrue(next != null && AdActivity.class.getName().equals(next.getComponent().getClassName())
				|| ShadowAlertDialog.getLatestAlertDialog() != null);

		// Showing the post again inside three minutes changes neither the stored time nor the
		// started activities.
		posts.switchContent(postId);
		idleFor(10);
		assertEquals(shown, stat().getInterstitialShowTime());
		assertNull(shadowOf(posts).getNextStartedActivity());

		// As if the last was shown three minutes ago: the app's clock is the wall clock.
		app.getDao(AdStatDao.class).update(stat().setInterstitialShowTime(shown - 180001));
		posts.switchContent(postId);
		idleFor(10);
		// The stored time was set 180001 ms back, which is one ms past the 180000 ms gap. Any
		// value at or above the old time therefore proves that a new show was recorded.
		assertTrue(stat().getInterstitialShowTime() >= shown);

		// One still pending when the screen closes is dropped with it.
		app.getDao(AdStatDao.class).update(stat().setInterstitialShowTime(0));
		posts.switchContent(postId);
		controller.pause().stop().destroy();
		idleFor(10);
		// Still 0 means the pending show never ran after destroy.
		assertEquals(0, stat().getInterstitialShowTime());
	}

	@Test
	public void phoneInPortraitOpensAdActivityAndSometimesGoProWhoseUpgradeOpensProPage() {
		// Storing the current time keeps the automatic interstitial from being due, so only the
		// runnable's own choice is observed.
		Posts posts = launchPosts(System.currentTimeMillis()).get();
		AlertDialog dialog = null;
		// Each run either starts AdActivity or shows the dialog, never both. Up to 1000 runs are
		// made until one chooses the dialog.
		for (int run = 0; run < 1000 && dialog == null; run++) {
			new PostsAdRunnable(posts).run();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			Intent next = shadowOf(posts).getNextStartedActivity();
			if (dialog == null) {
				assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
			} else {
				assertNull(next);
			}
		}
		assertEquals("Go Pro!", shadowOf(dialog).getTitle());
		// The positive button must dismiss the dialog and start the pro page. Idling lets the
		// dismissal finish first.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertView(PRO_PAGE, shadowOf(posts).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeLoadsAnInterstitialInstead() {
		Posts posts = launchPosts(System.currentTimeMillis()).get();
		int failures = stat().getFailureCount();
		// In landscape each run loads an interstitial, and runs repeat until one load's failure
		// shows in the count. Exactly one failure is counted and no activity is started.
		for (int run = 0; run < 1000 && stat().getFailureCount() == failures; run++) {
			new PostsAdRunnable(posts).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("the interstitial load reported no fill", failures + 1, stat().getFailureCount());
		assertNull(shadowOf(posts).getNextStartedActivity());
	}

	@Test
	public void adEventsAreCountedInTheSingleStatRowAndAdActivityCloses() {
		// AdActivity's own banner fails to load on creation, so the count starts at 1 and the
		// close button stays hidden.
		AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		View close = activity.findViewById(R.id.advideo_close);
		assertEquals(View.GONE, close.getVisibility());
		AdStat before = stat();
		assertEquals("its own load reported no fill", 1, before.getFailureCount());

		AdView adView = (AdView) activity.findViewById(R.id.adView);
		InstaPressAdListener banner = new InstaPressAdListener(app, null, adView, null);
		banner.setCloseButton((ImageButton) close);
		AdListener interstitial = new InstaPressInterstitialAdListener(app, new InterstitialAd(activity, "unit"));
		// Both listeners get all five events once. Together with the activity's own failure this
		// gives 3 failures and 2 of every other count. The total stays in one row with the same
		// installation id, so the listeners update the shared row instead of adding rows.
		for (AdListener listener : new AdListener[] { banner, interstitial }) {
			listener.onFailedToReceiveAd(adView, AdRequest.ErrorCode.NO_FILL);
			listener.onReceiveAd(adView);
			listener.onPresentScreen(adView);
			listener.onDismissScreen(adView);
			listener.onLeaveApplication(adView);
		}
		// One of the banner events reveals the close button that was handed to the listener.
		assertEquals(View.VISIBLE, close.getVisibility());
		AdStat after = stat();
		assertEquals(1, app.getDao(AdStatDao.class).getAll().size());
		assertEquals(before.getInstallationId(), after.getInstallationId());
		assertEquals(3, after.getFailureCount());
		assertEquals(2, after.getSuccessCount());
		assertEquals(2, after.getPresentCount());
		assertEquals(2, after.getDismissCount());
		assertEquals(2, after.getLeaveCount());

		close.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void locationFixIsCopiedIntoAdStatAndTheLastIsKept() {
		// Leave count 4 is stored first to show that a location fix rewrites only the coordinates
		// and keeps the other fields.
		app.getDao(AdStatDao.class).update(stat().setLeaveCount(4));
		InstaPressLocationListener listener = new InstaPressLocationListener(app);
		Location first = location(59.91, 10.75);
		Location last = location(48.85, 2.35);
		// After two fixes the listener holds the very Location object it got last, and the stat
		// holds that fix's coordinates exactly (delta 0).
		listener.onLocationChanged(first);
		listener.onLocationChanged(last);
		assertSame(last, listener.getLocation());
		assertEquals(48.85, stat().getLatitude(), 0.0);
		assertEquals(2.35, stat().getLongitude(), 0.0);
		assertEquals(4, stat().getLeaveCount());
	}

	@Test
	public void campaignPostsJsonAndReturnsTheReplyOrNull() throws Exception {
		// LolzPolica reads the address once, when first touched, which is here.
		System.setProperty("instapress.campaign.url", standIn.server().campaignUrl());
		String installationId = stat().getInstallationId();
		// The server answers with received set and echoes the posted JSON under request. A body
		// that is not JSON makes campaign return null.
		JSONObject reply = JsonQueryService.campaign(app, new JSONObject().put("installationId", installationId).toString());
		assertTrue(reply.getBoolean("received"));
		assertEquals(installationId, reply.getJSONObject("request").getString("installationId"));
		assertNull("the server refuses what is not JSON", JsonQueryService.campaign(app, "not json"));
	}

	/** Stores a site with one post and opens it, with the given interstitial show time stored. */
	private ActivityController<Posts> launchPosts(long interstitialShowTime) {
		// Stored before the activity is built, so the first ad check on launch sees this show
		// time.
		app.getDao(AdStatDao.class).update(stat().setInterstitialShowTime(interstitialShowTime));
		Site site = new Site();
		site.setDomain("demo.wordpress.com");
		site.setApiType("WORDPRESS");
		// save returns the new row id as a long, which is narrowed to int for the siteId extra.
		int siteId = (int) app.getDao(SiteDao.class).save(site);
		Post post = new Post();
		post.setSiteId(siteId);
		post.setTitle("A post");
		post.setContent("<p>Text</p>");
		app.getDao(PostDao.class).save(post);
		return Robolectric.buildActivity(Posts.class, new Intent(app, Posts.class).putExtra("siteId", siteId)).setup();
	}

	/**
	 * Read again on every call, so assertions see what listeners and DAOs have written since.
	 */
	private AdStat stat() {
		return app.getDao(AdStatDao.class).getStat();
	}

	/**
	 * Runs every main-looper task that falls due within the span. Delayed ad work runs only
	 * through this.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static Location location(double latitude, double longitude) {
		Location location = new Location("network");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
