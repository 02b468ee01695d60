/*
 * Walks the site-management screens under Robolectric. Home with no sites sends the user to
 * Welcome, which leads to AddSite or PopularBlogs. Each of those looks the blog up on the
 * WordPressStandIn server in the background, stores a Site, starts the get-all-posts service and
 * returns a result. Screens never launch one another here: start builds the next screen from the
 * intent the previous one started, and returnTo or comeBack delivers results by hand. await sleeps
 * and idles the main looper until the background work has finished. Other tests cover the AddSite
 * field, the site row, the Home menu and WebServiceUtil.
 */
package com.ellevik.instapress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevik.instapress.activity.AddSite;
import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.activity.PopularBlogs;
import com.ellevik.instapress.activity.Welcome;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.json.WebServiceUtil;
import com.ellevik.instapress.model.Site;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {

	/**
	 * Every lookup, favicon and JSON request in these tests reaches the server this rule starts.
	 */
	@Rule
	public final StandInRule standIn = new StandInRule();

	@Test
	public void emptyHomeWelcomesAndAddSiteStoresTheSiteThatHomeLists() throws Exception {
		// An empty site list makes Home start Welcome at once, and start then picks that up.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		Welcome welcome = start(home, Welcome.class);
		welcome.findViewById(R.id.confirm_site).performClick();
		AddSite addSite = start(returnTo(home, welcome), AddSite.class);

		EditText field = (EditText) addSite.findViewById(R.id.base_url);
		field.setText("demo.wordpress.com");
		// Saving shows a progress dialog while the lookup runs off the main thread. await polls
		// until AddSite finishes, and then the result must be RESULT_OK with the dialog closed.
		addSite.findViewById(R.id.save_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(addSite::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(addSite).getResultCode());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		List<Site> sites = home.getApp().getDao(SiteDao.class).getAll();
		assertEquals(1, sites.size());
		Site site = sites.get(0);
		assertEquals("demo.wordpress.com", site.getDomain());
		// The id, post count and first post all come from the server's JSON for that domain.
		assertEquals("5836086", site.getSiteId());
		assertEquals(12, site.getPostCount());
		assertNotNull(site.getFirstPost());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.ellevik.instapress.action.GET_ALL_POSTS_ACTION", service.getAction());
		// The extra is compared with equals against an Integer, so it must have been put as an int
		// and not as a long or a string.
		assertEquals(site.getTypedId(), service.getExtras().get("siteId"));

		// Once a site is stored, coming back to Home starts no second Welcome screen.
		returnTo(home, addSite);
		assertNull(shadowOf(home).getNextStartedActivity());
		View row = row(home, 0);
		assertEquals("demo.wordpress.com", ((TextView) row.findViewById(R.id.site_domain)).getText().toString());
		assertEquals("Just another WordPress.com weblog", ((TextView) row.findViewById(R.id.site_description)).getText().toString());
		ImageView favicon = (ImageView) row.findViewById(R.id.favicon);
		// The favicon loads in the background. The row shows the launcher icon until another
		// drawable is set, and the fetched image is also saved on the site.
		await(() -> favicon.getDrawable() != null
				&& shadowOf(favicon.getDrawable()).getCreatedFromResId() != R.drawable.ic_launcher);
		assertNotNull(home.getApp().getDao(SiteDao.class).getAll().get(0).getFavicon());
	}

	@Test
	public void declinedWelcomeLeadsToPopularBlogsWhichAddAndLeaveOutStoredBlogs() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		Welcome welcome = start(home, Welcome.class);
		welcome.findViewById(R.id.decline_site).performClick();
		PopularBlogs blogs = start(returnTo(home, welcome), PopularBlogs.class);

		ExpandableListView list = (ExpandableListView) blogs.findViewById(R.id.blogList);
		String[] titles = blogs.getResources().getStringArray(R.array.group_titles);
		// One group per entry of group_titles, and the first group holds 3 blogs.
		assertEquals(titles.length, list.getExpandableListAdapter().getGroupCount());
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
		list.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// After group 0 is expanded, its first child sits at list position 1, right after the
		// header. The child's tag is the blog's domain.
		View first = list.getChildAt(1);
		assertEquals("en.blog.wordpress.com", first.getTag());
		// Clicking the blog adds it the way AddSite does. The screen finishes with RESULT_OK and
		// the posts service starts.
		list.performItemClick(first, 1, list.getItemIdAtPosition(1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(blogs::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(blogs).getResultCode());
		assertEquals("en.blog.wordpress.com", home.getApp().getDao(SiteDao.class).getAll().get(0).getDomain());
		assertEquals("com.ellevik.instapress.action.GET_ALL_POSTS_ACTION",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

		returnTo(home, blogs);
		assertEquals(1, ((ListView) home.findViewById(R.id.site_list)).getCount());
		shadowOf(home).clickMenuItem(R.id.getPopularBlogs);
		// Opened again, PopularBlogs leaves out the stored blog, so group 0 drops from 3 entries
		// to 2. Each child is a string array whose index 2 holds the domain.
		ExpandableListAdapter again = ((ExpandableListView) start(home, PopularBlogs.class).findViewById(R.id.blogList)).getExpandableListAdapter();
		assertEquals(2, again.getChildrenCount(0));
		assertEquals("discover.wordpress.com", ((String[]) again.getChild(0, 0))[2]);
	}

	@Test
	public void cancelledAddSiteAndLeftPopularBlogsEachReopenTheWelcomeScreenOnce() throws Exception {
		// One pass goes through AddSite with the cancel button and the other through PopularBlogs
		// with the back key. In both, Home must start Welcome again exactly once, which the final
		// null check proves.
		for (boolean declined : new boolean[] {false, true}) {
			ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
			Welcome welcome = start(controller.get(), Welcome.class);
			welcome.findViewById(declined ? R.id.decline_site : R.id.confirm_site).performClick();
			Class<? extends Activity> screen = declined ? PopularBlogs.class : AddSite.class;
			// comeBack takes Home through stop and restart before the result arrives, the same as
			// leaving it for another screen would.
			Activity next = start(comeBack(controller, welcome), screen);
			if (declined) {
				next.onBackPressed();
			} else {
				next.findViewById(R.id.cancel_button).performClick();
			}
			start(comeBack(controller, next), Welcome.class);
			assertNull(shadowOf(controller.get()).getNextStartedActivity());
		}
	}

	@Test
	public void addSiteStripsTheFieldAndRefusesEmptyOrUnknownDomainsAndCancels() throws Exception {
		AddSite addSite = Robolectric.buildActivity(AddSite.class).setup().get();
		EditText field = (EditText) addSite.findViewById(R.id.base_url);
		field.requestFocus();
		// Losing focus cleans the field. The scheme is removed whatever its case, and so are inner
		// spaces and trailing blanks, so this input becomes myblog.wordpress.com and the next one
		// demo.wordpress.com.
		field.setText("HTTPS://my blog.wordpress.com ");
		field.clearFocus();
		assertEquals("myblog.wordpress.com", field.getText().toString());
		field.requestFocus();
		field.setText("http://demo.wordpress.com");
		field.clearFocus();
		assertEquals("demo.wordpress.com", field.getText().toString());

		// A blank domain only toasts. No progress dialog appears, so no lookup starts.
		field.setText("  ");
		addSite.findViewById(R.id.save_button).performClick();
		assertEquals("Please enter the domain name of a Wordpress Blog.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// An unknown domain ends with an error toast after the dialog closes. The screen stays
		// open, nothing is stored and no service is started.
		field.setText("nosuch.wordpress.com");
		addSite.findViewById(R.id.save_button).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing());
		assertEquals("Request Failed: nosuch.wordpress.com does not appear to be a site hosted on wordpress.com",
				ShadowToast.getTextOfLatestToast());
		assertFalse(addSite.isFinishing());
		assertTrue(addSite.getApp().getDao(SiteDao.class).getAll().isEmpty());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// Cancel finishes the screen with RESULT_CANCELED.
		addSite.findViewById(R.id.cancel_button).performClick();
		assertTrue(addSite.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(addSite).getResultCode());
	}

	@Test
	public void siteRowBellTogglesFavouriteAndLongPressRemovesTheSite() throws Exception {
		// The stored site has its posts marked loaded. A Home that has a site starts nothing on
		// launch.
		Site site = storeDemoSite();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertNull(shadowOf(home).getNextStartedActivity());
		ImageView bell = (ImageView) row(home, 0).findViewById(R.id.add_remove_site);
		// Each click flips favourite in the database and swaps the bell icon, first to enabled and
		// then back to disabled.
		bell.performClick();
		assertTrue(home.getApp().getDao(SiteDao.class).getAll().get(0).isFavourite());
		assertEquals(R.drawable.notification_enabled, shadowOf(bell.getDrawable()).getCreatedFromResId());
		bell.performClick();
		assertFalse(home.getApp().getDao(SiteDao.class).getAll().get(0).isFavourite());
		assertEquals(R.drawable.notification_disabled, shadowOf(bell.getDrawable()).getCreatedFromResId());

		ListView list = (ListView) home.findViewById(R.id.site_list);
		// Cleared so that the only service read below is the one the removal starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// The long-press listener is called directly. Item 0 of its dialog is the first
		// post_actions entry. Choosing it deletes the row, empties the list and starts the remove
		// service with the site's id.
		list.getOnItemLongClickListener().onItemLongClick(list, row(home, 0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getResources().getStringArray(R.array.post_actions)[0], dialog.getListView().getAdapter().getItem(0));
		shadowOf(dialog).clickOnItem(0);
		assertTrue(home.getApp().getDao(SiteDao.class).getAll().isEmpty());
		assertEquals(0, list.getCount());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.ellevik.instapress.action.REMOVE_BLOG_ACTION", service.getAction());
		assertEquals(site.getTypedId(), service.getExtras().get("siteId"));
	}

	@Test
	public void homeMenuOpensItsScreensAndTheBackupDialog() throws Exception {
		storeDemoSite();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// Each menu item is paired by index with the activity class it must start.
		int[] items = { R.id.add_site, R.id.getPopularBlogs, R.id.settings, R.id.about };
		String[] screens = { "AddSite", "PopularBlogs", "InstaPressPreferenceActivity", "About" };
		for (int i = 0; i < items.length; i++) {
			shadowOf(home).clickMenuItem(items[i]);
			assertEquals("com.ellevik.instapress.activity." + screens[i],
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		shadowOf(home).clickMenuItem(R.id.backupDatabase);
		// Backup asks first. Only the positive button, once the looper has run the click, starts
		// the backup service.
		AlertDialog backup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Back up database", shadowOf(backup).getTitle().toString());
		backup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.ellevik.instapress.action.BACKUP_DB_ACTION",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
	}

	@Test
	public void webServiceUtilReturnsTheJsonOrNullWhenTheAddressFails() throws Exception {
		// The server answers its demo domain with JSON. An unknown domain and a string that is not
		// an address both give null.
		JSONObject site = WebServiceUtil.requestWebService(standIn.server().baseUrl() + "demo.wordpress.com/");
		assertEquals("Demo Site", site.getString("name"));
		assertNull(WebServiceUtil.requestWebService(standIn.server().baseUrl() + "nosuch.wordpress.com/"));
		assertNull(WebServiceUtil.requestWebService("no address"));
		// A successful answer with an empty body is no JSON either
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/", exchange -> {
			// Length -1 sends a 200 with no body at all.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		try {
			assertNull(WebServiceUtil.requestWebService("http://127.0.0.1:" + empty.getAddress().getPort() + "/"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound.
			empty.stop(0);
		}
	}

	/**
	 * Stores the demo site straight from the server's JSON without going through AddSite, and
	 * marks its posts loaded so Home treats it as ready.
	 */
	private Site storeDemoSite() throws Exception {
		InstaPressApplication app = (InstaPressApplication) RuntimeEnvironment.getApplication();
		Site site = app.getDao(SiteDao.class).processWordpressJson(
				WebServiceUtil.requestWebService(standIn.server().baseUrl() + "demo.wordpress.com/"));
		site.setPostsLoaded(true);
		app.getDao(SiteDao.class).update(site);
		return site;
	}

	/** Builds the activity that the given one started last, from the intent it started. */
	private static <T extends Activity> T start(Activity from, Class<T> type) {
		// Fails if nothing was started or if a different activity was. Building from that very
		// intent keeps its extras, such as siteId.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished activity's result to the activity that started it for result. */
	private static Home returnTo(Home home, Activity finished) {
		assertTrue(finished.isFinishing());
		Intent started = new Intent(home, finished.getClass());
		// receiveResult matches the result to Home's request by an intent naming the finished
		// activity's class. Idling then runs whatever Home does in response.
		shadowOf(home).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Returns to Home as Android does: restarted, handed the result, then resumed. */
	private static Home comeBack(ActivityController<Home> controller, Activity finished) {
		// Pausing and stopping first makes Home pass through restart and start before the result
		// arrives. Only then is it resumed.
		returnTo(controller.pause().stop().restart().start().get(), finished);
		return controller.resume().get();
	}

	private static View row(Home home, int position) {
		ListView list = (ListView) home.findViewById(R.id.site_list);
		// Idling lets the list lay out its rows so that getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position);
	}

	/** Runs the main looper until the background work has brought the condition about (at most 10 s). */
	private static void await(Callable<Boolean> condition) throws Exception {
		// The deadline uses the wall clock because the work runs on real threads. Each round
		// sleeps 10 ms to let them progress, then idles so their posted results run on the main
		// looper.
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
