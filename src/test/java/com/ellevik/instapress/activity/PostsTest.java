/*
 * Exercises the Posts activity over sites stored through SiteDao and PostDao from the JSON that
 * StandInRule's server returns. store() fills the database as the app would. open() builds the
 * activity with AsyncTasks run inline, so the five lists and the reading pane are complete when it
 * returns. Helpers read back the WebView's last loaded HTML, the visible row texts, a rebuilt
 * options menu and the share intent. The five adapter slots are oldest, newest, most liked, most
 * commented and favourites, and the tests check them, the reading pane, the menu, link handling
 * with its back history and the saved tab.
 */
package com.ellevik.instapress.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.ellevik.droid.framework.util.PreferencesUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.StandInRule;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.fragment.PostMenuFragment;
import com.ellevik.instapress.model.AdStat;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.InstaPressService;
import com.ellevik.instapress.service.JsonQueryService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The Posts screen over sites stored from the WordPress stand-in: its five post lists, the reading
 * pane, the menu, in-post links and the remembered tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

	@Rule
	public final StandInRule standIn = new StandInRule();

	@Test
	public void openingASiteFillsTheListsAndShowsTheFirstPostOfTheSavedOrder() throws Exception {
		Site site = store("demo.wordpress.com");
		// Three new posts are recorded so that the test can show that opening the site resets the
		// count to zero.
		site.setNewPosts(3);
		app().getDao(SiteDao.class).update(site);
		// A saved sort order of 0 makes the oldest-first page the start page.
		PreferencesUtil.savePreference(app(), PostMenuFragment.TAG, "sortOrder", "0");
		Posts posts = open(site.getTypedId());

		assertEquals(0, app().getDao(SiteDao.class).get(site.getTypedId()).getNewPosts());
		assertEquals("Demo Site", posts.getTitle().toString());
		// Opening the site also starts InstaPressService with GET_NEW_POSTS_ACTION for its id. The
		// id is cast to int because the extra is read as an int.
		Intent update = shadowOf(app()).getNextStartedService();
		assertEquals(InstaPressService.GET_NEW_POSTS_ACTION, update.getAction());
		assertEquals((int) site.getTypedId(), update.getIntExtra("siteId", 0));

		PostAdapter[] adapters = PostMenuFragment.getPostAdapters(menuFragment(posts));
		assertEquals("Welcome to the demo site", adapters[0].getItem(0).getTitle());
		assertEquals("Keeping the blog backed up", adapters[1].getItem(0).getTitle());
		assertEquals("Categories and tags", adapters[2].getItem(0).getTitle());
		// The most-commented slot lists all twelve posts, and favourites is empty because nothing
		// is marked yet.
		assertEquals(12, adapters[3].getCount());
		assertEquals(0, adapters[4].getCount());
		ListView[] lists = PostMenuFragment.getListViews(menuFragment(posts));
		// headers() picks the month headings out of the row texts: the oldest-first list runs from
		// January to March 2013, and the newest-first list runs the other way.
		assertEquals("[JANUARY 2013, FEBRUARY 2013, MARCH 2013]", headers(rows(lists[0])).toString());
		assertEquals("[MARCH 2013, FEBRUARY 2013, JANUARY 2013]", headers(rows(lists[1])).toString());

		assertEquals(0, ((ViewPager) posts.findViewById(R.id.pager)).getCurrentItem());
		// The first post of the start page is shown, and showing it marks it read.
		assertEquals("Welcome to the demo site", posts.getPost().getTitle());
		assertTrue(page(posts).contains(">Welcome to the demo site</h2>"));
		assertTrue(post("Welcome to the demo site").isRead());

		// A change once notify-on-change is back on sorts and notifies once
		adapters[3].remove(adapters[3].getItem(0));
		// Removing one of the twelve leaves eleven.
		assertEquals(11, adapters[3].getCount());
	}

	@Test
	public void readingPaneShowsThePostAndTurnsYouTubeEmbedsIntoThumbnailLinks() throws Exception {
		// With no saved order the newest-first page starts, so its first post fills the pane.
		Posts posts = open(store("demo.wordpress.com").getTypedId());

		String page = page(posts);
		assertTrue(page.contains("<h2 class=\"instapress-title\">Keeping the blog backed up</h2>"));
		assertTrue(Pattern.compile("Posted on March 1[45], 2013 by Tom Hale").matcher(page).find());
		assertTrue(page.contains("Posted in Tutorials, Getting Started</h5>"));
		assertTrue(page.contains("<p>Export the content now and then."));
		assertTrue(page.contains("Tagged as themes, design</h5>"));

		// In the embed post, the iframe is replaced by a link to the embed URL that wraps the
		// video's thumbnail, and no iframe is left.
		posts.switchContent(post("Embedding a video").getTypedId());
		page = page(posts);
		assertTrue(page.contains("<a href='http://www.youtube.com/embed/M7lc1UVf-VE' target='_blank'>"
				+ "<img class='youtube-thumb' src='https://img.youtube.com/vi/M7lc1UVf-VE/hqdefault.jpg' />"));
		assertFalse(page.contains("<iframe"));
	}

	@Test
	public void tappingARowShowsItAndItsStarTogglesTheFavouritesList() throws Exception {
		Posts posts = open(store("demo.wordpress.com").getTypedId());
		ListView dates = PostMenuFragment.getListViews(menuFragment(posts))[0];
		// getChildAt takes an index relative to the first visible position, so subtracting it
		// gives the view for adapter position 1.
		View item = dates.getChildAt(1 - dates.getFirstVisiblePosition());
		// performItemClick fires the list's item listener as a tap would, and idling then runs the
		// work it posted.
		dates.performItemClick(item, 1, dates.getItemIdAtPosition(1));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Writing your first post", posts.getPost().getTitle());
		assertTrue(page(posts).contains(">Writing your first post</h2>"));
		Post tapped = post("Writing your first post");
		assertTrue(tapped.isRead());
		// The shown post's row gets a background; the row is found by its typed-id tag.
		assertNotNull(item.findViewWithTag(tapped.getTypedId()).getBackground());
		PostAdapter[] adapters = PostMenuFragment.getPostAdapters(menuFragment(posts));
		// Rows of slots 1 to 3 are rebuilt one by one, and only the tapped post's row may have a
		// background. Slot 0 is the list already checked, and slot 4 is still empty.
		for (int slot = 1; slot < 4; slot++) {
			for (int position = 0; position < adapters[slot].getCount(); position++) {
				View row = adapters[slot].getView(position, null, dates);
				boolean isTapped = tapped.getTypedId().equals(adapters[slot].getItem(position).getTypedId());
				assertEquals("list " + slot + " row " + position, isTapped, row.getBackground() != null);
			}
		}

		// The row's star toggles the favourite. Tab 4 opens the favourites list, whose row starts
		// with the site name in capitals and then the title.
		item.findViewById(R.id.add_remove_fav).performClick();
		assertTrue(post("Writing your first post").isFavourite());
		((ViewGroup) posts.findViewById(R.id.fixedTabs)).getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView favourites = PostMenuFragment.getListViews(menuFragment(posts))[4];
		assertTrue(rows(favourites).startsWith("DEMO SITE|Writing your first post|"));

		// Tapping the same star again clears the favourite and empties slot 4.
		item.findViewById(R.id.add_remove_fav).performClick();
		assertFalse(post("Writing your first post").isFavourite());
		assertEquals(0, PostMenuFragment.getPostAdapters(menuFragment(posts))[4].getCount());
	}

	@Test
	public void menuActsOnTheShownPost() throws Exception {
		Site site = store("demo.wordpress.com");
		Posts posts = open(site.getTypedId());
		// With no saved order, the newest-first start page decides the shown post, and every menu
		// action works on that post.
		Post shown = posts.getPost();

		// The menu is rebuilt before each check because favourite and unfavourite swap visibility
		// with the post's state.
		Menu menu = optionsMenu(posts);
		assertTrue(menu.findItem(R.id.action_favourite).isVisible());
		assertFalse(menu.findItem(R.id.action_unfavourite).isVisible());
		// The share intent carries the title as subject, and its text is the post body followed by
		// the app's signature.
		Intent share = shareIntent(posts);
		assertEquals("Keeping the blog backed up", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Export the content now and then."));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Shared with InstaPress for Android"));

		shadowOf(posts).clickMenuItem(R.id.action_favourite);
		assertTrue(post("Keeping the blog backed up").isFavourite());
		// Favouriting from the menu also fills the favourites adapter.
		assertEquals(1, PostMenuFragment.getPostAdapters(menuFragment(posts))[4].getCount());
		menu = optionsMenu(posts);
		assertFalse(menu.findItem(R.id.action_favourite).isVisible());
		assertTrue(menu.findItem(R.id.action_unfavourite).isVisible());
		shadowOf(posts).clickMenuItem(R.id.action_unfavourite);
		assertFalse(post("Keeping the blog backed up").isFavourite());
		assertEquals(0, PostMenuFragment.getPostAdapters(menuFragment(posts))[4].getCount());

		// The comment item starts CommentActivity with the shown post's typed id in the postId
		// extra.
		shadowOf(posts).clickMenuItem(R.id.action_comment);
		Intent comments = shadowOf(posts).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals((int) shown.getTypedId(), comments.getIntExtra("postId", 0));

		shadowOf(posts).clickMenuItem(R.id.action_view_browser);
		Intent browser = shadowOf(posts).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://demo.wordpress.com/2013/03/14/keeping-the-blog-backed-up/", browser.getDataString());

		// Share-link sends the short URL through a chooser. A post added to the server with an
		// empty short_URL is stored by a second store(), and sharing it falls back to its full
		// URL.
		shadowOf(posts).clickMenuItem(R.id.action_share_link);
		assertEquals("http://wp.me/poQSq-85", sharedLink(posts));
		standIn.server().addPost("demo.wordpress.com", new JSONObject().put("title", "Short-lived").put("short_URL", ""));
		store("demo.wordpress.com");
		posts.switchContent(post("Short-lived").getTypedId());
		shadowOf(posts).clickMenuItem(R.id.action_share_link);
		assertEquals(post("Short-lived").getUrlFull(), sharedLink(posts));

		// The home item toggles the sliding menu between INVISIBLE and VISIBLE.
		View slidingMenu = posts.findViewById(R.id.sliding_menu_frame);
		assertEquals(View.INVISIBLE, slidingMenu.getVisibility());
		shadowOf(posts).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, slidingMenu.getVisibility());
		shadowOf(posts).clickMenuItem(android.R.id.home);
		assertEquals(View.INVISIBLE, slidingMenu.getVisibility());
	}

	@Test
	public void linkToAStoredPostSwitchesToItAndBackReturns() throws Exception {
		Site news = store("en.blog.wordpress.com");
		// Both sites are stored, so a link into the second site's post counts as a stored post.
		store("demo.wordpress.com");
		PreferencesUtil.savePreference(app(), PostMenuFragment.TAG, "sortOrder", "0");
		Posts posts = open(news.getTypedId());
		String link = "http://demo.wordpress.com/2013/03/14/keeping-the-blog-backed-up/";
		assertTrue(page(posts).contains(">Better backups for everyone</h2>"));
		assertTrue(page(posts).contains("<a href=\"" + link + "\">demo walkthrough</a>"));
		WebView webView = (WebView) posts.findViewById(R.id.webview);
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// shouldOverrideUrlLoading returns true when the activity handles the link itself. A link
		// to a stored post, even on another site, swaps the pane to that post and records the
		// switch so that Back can return.
		assertTrue(client.shouldOverrideUrlLoading(webView, link));
		assertEquals("Keeping the blog backed up", posts.getPost().getTitle());
		assertTrue(page(posts).contains(">Keeping the blog backed up</h2>"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://demo.wordpress.com/2013/02/03/adding-images/"));
		assertEquals("Adding images", posts.getPost().getTitle());
		// Back returns through the posts in reverse, and share follows the shown post
		posts.onBackPressed();
		assertEquals("Keeping the blog backed up", posts.getPost().getTitle());
		assertTrue(page(posts).contains(">Keeping the blog backed up</h2>"));
		assertEquals("Keeping the blog backed up", shareIntent(posts).getStringExtra(Intent.EXTRA_SUBJECT));
		posts.onBackPressed();
		assertTrue(page(posts).contains(">Better backups for everyone</h2>"));
		assertEquals("Better backups for everyone", posts.getPost().getTitle());
		assertFalse(posts.isFinishing());

		// A link to a host with no stored site is handed out as an ACTION_VIEW intent, and the
		// method still returns true.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://jonas.example/"));
		Intent view = shadowOf(posts).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://jonas.example/", view.getDataString());
		// A host of no stored site, named in capitals, opens outside too
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://Other.WORDPRESS.com/"));
		assertEquals("http://Other.WORDPRESS.com/", shadowOf(posts).getNextStartedActivity().getDataString());
		posts.onBackPressed();
		// Once the link history is used up, Back finishes the activity.
		assertTrue(posts.isFinishing());
	}

	@Test
	public void chosenTabIsRememberedForTheNextOpening() throws Exception {
		Site site = store("demo.wordpress.com");
		Posts posts = open(site.getTypedId());
		// Without a saved order the pager starts on page 1, newest first.
		assertEquals(1, ((ViewPager) posts.findViewById(R.id.pager)).getCurrentItem());
		((ViewGroup) posts.findViewById(R.id.fixedTabs)).getChildAt(2).performClick();

		// A fresh Posts after tapping tab 2 starts there, with that tab selected and the first
		// post in most-liked order shown.
		Posts again = open(site.getTypedId());
		assertEquals(2, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(((ViewGroup) again.findViewById(R.id.fixedTabs)).getChildAt(2).isSelected());
		assertEquals("Categories and tags", again.getPost().getTitle());
	}

	@Test
	public void withoutASiteHomeOpensAndAnUnnamedSiteIsTitledByItsDomain() throws Exception {
		// Without a siteId extra the activity starts Home and finishes, so only create() is run.
		Posts posts = Robolectric.buildActivity(Posts.class, new Intent(app(), Posts.class)).create().get();
		assertEquals(Home.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
		assertTrue(posts.isFinishing());

		Site site = store("example.wordpress.com");
		// With an empty name, the title falls back to the domain.
		site.setName("");
		app().getDao(SiteDao.class).update(site);
		assertEquals("example.wordpress.com", open(site.getTypedId()).getTitle().toString());
	}

	private static InstaPressApplication app() {
		return (InstaPressApplication) RuntimeEnvironment.getApplication();
	}

	/** Stores the site and its posts as the app does from the API's answers. */
	private static Site store(String domain) throws Exception {
		// One JsonQueryService serves both requests. Errors go to throwaway lists, so a failure
		// shows only as missing data.
		JsonQueryService query = new JsonQueryService();
		Site site = app().getDao(SiteDao.class).processWordpressJson(query.requestWebService(new ArrayList<String>(), domain));
		// The extra query parts ask for 20 posts starting at offset 0.
		app().getDao(PostDao.class).processJson(site, query.requestWebService(new ArrayList<String>(), domain, "posts", "?number=20", "?offset=0"),
				app().getDao(AttachmentDao.class), null, null);
		return site;
	}

	/** Opens the site's posts, loading the lists at once, with an interstitial just shown (issue 8's). */
	private static Posts open(Integer siteId) {
		AdStat stat = app().getDao(AdStatDao.class).getStat();
		stat.setInterstitialShowTime(System.currentTimeMillis());
		app().getDao(AdStatDao.class).update(stat);
		// Runnable::run runs each AsyncTask on the calling thread, so the lists load inside
		// setup() and a single idle drains the callbacks they post.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Posts posts = Robolectric.buildActivity(Posts.class, new Intent(app(), Posts.class).putExtra("siteId", siteId)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return posts;
	}

	/**
	 * Scans every stored post by title and returns null when none matches, so callers then fail on
	 * that null.
	 */
	private static Post post(String title) {
		for (Post post : app().getDao(PostDao.class).getAll()) {
			if (title.equals(post.getTitle())) {
				return post;
			}
		}
		return null;
	}

	private static PostMenuFragment menuFragment(Posts posts) {
		// The menu fragment is the one held in the sliding-menu frame.
		return (PostMenuFragment) posts.getSupportFragmentManager().findFragmentById(R.id.sliding_menu_frame);
	}

	private static String page(Posts posts) {
		// Holds only the data of the WebView's latest loadDataWithBaseURL call, so it reflects the
		// post shown last.
		return shadowOf((WebView) posts.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	/** The visible texts of every row the list shows, each followed by "|". */
	private static String rows(ListView list) {
		StringBuilder texts = new StringBuilder();
		// Builds a new view for every adapter position, so rows that are off screen are read as
		// well.
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			texts(list.getAdapter().getView(position, null, list), texts);
		}
		return texts.toString();
	}

	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree.
	 */
	private static void texts(View view, StringBuilder texts) {
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.append(((TextView) view).getText()).append('|');
			}
			for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
				texts(((ViewGroup) view).getChildAt(child), texts);
			}
		}
	}

	private static List<String> headers(String rows) {
		List<String> headers = new ArrayList<String>();
		// The lookbehind and lookahead require a heading to be a whole pipe-delimited field. In
		// "MARCH 2013|Keeping the blog backed up|", "MARCH 2013" matches, but the same words
		// inside a longer title would not.
		Matcher matcher = Pattern.compile("(?<=^|\\|)[A-Z]+ 2013(?=\\|)").matcher(rows);
		while (matcher.find()) {
			headers.add(matcher.group());
		}
		return headers;
	}

	/** The options menu, built as the window builds it. */
	private static Menu optionsMenu(Posts posts) {
		// Each call fills a new MenuBuilder through onCreatePanelMenu, so item visibility follows
		// the post shown at that moment.
		Menu menu = new MenuBuilder(posts);
		posts.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	/** The intent the share action's chooser model holds (ActionBarSherlock keeps it there). */
	private static Intent shareIntent(Posts posts) throws Exception {
		// The chooser model and its methods are reached by reflection with setAccessible. get is
		// static, invoked with a null receiver and keyed by the activity and "share_history.xml",
		// and the intent it holds is returned.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", Context.class, String.class);
		Method getIntent = model.getDeclaredMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		return (Intent) getIntent.invoke(get.invoke(null, posts, "share_history.xml"));
	}

	private static String sharedLink(Posts posts) {
		// Link sharing starts a chooser whose wrapped intent is plain text carrying the link in
		// EXTRA_TEXT. Each call consumes the next started activity.
		Intent chooser = shadowOf(posts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", link.getType());
		return link.getStringExtra(Intent.EXTRA_TEXT);
	}
}
