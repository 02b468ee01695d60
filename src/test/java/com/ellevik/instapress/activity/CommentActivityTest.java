/*
 * Drives CommentActivity through Robolectric over replies served through StandInRule, after
 * storing a site and its posts through the same DAOs the app uses. open() reaches the screen as a
 * user would, through the Posts screen's comment menu item, and tests then check the three pages:
 * oldest first, newest first and favourites (indexes 0, 1 and 2). They also cover the long-press
 * options, avatar fetching and the remembered start page. Background AsyncTasks run on a cached
 * thread pool. settle() alternates between draining the main looper and reading the pool's
 * counters until both are quiet, so assertions see the finished state.
 */
package com.ellevik.instapress.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.ellevik.droid.framework.util.PreferencesUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.StandInRule;
import com.ellevik.instapress.adapter.CommentAdapter;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.JsonQueryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * CommentActivity against the WordPress stand-in, opened with the intent the Posts screen's
 * "comments" menu item starts; demo.wordpress.com's post 133 has 8 replies, 115 has 3, 103 none.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	@Rule
	public final StandInRule standIn = new StandInRule();

	/** Runs the AsyncTasks on real threads whose end can be awaited. */
	private final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

	/**
	 * Runs before each test, so every AsyncTask the activity starts lands on this pool; settle()
	 * relies on the pool's task counters to know when work is done.
	 */
	@Before
	public void useExecutor() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/**
	 * The cast holds because Robolectric creates the application class the manifest names.
	 */
	private static InstaPressApplication app() {
		return (InstaPressApplication) RuntimeEnvironment.getApplication();
	}

	/** Stores the site and its posts as the app does and returns the stored post. */
	private static Post storePost(String postId) throws Exception {
		// Errors from both requests collect here and become the failure message if no stored post
		// has the wanted id.
		List<String> errors = new ArrayList<String>();
		Site site = app().getDao(SiteDao.class).processWordpressJson(new JsonQueryService().requestWebService(errors, "demo.wordpress.com"));
		// Asks for up to 20 posts and stores them with their attachments. The two nulls fill the
		// slots where DataLayerTest passes its existing flag and saved counter.
		for (Post post : app().getDao(PostDao.class).processJson(site, new JsonQueryService().requestWebService(errors, site.getDomain(), "posts", "?number=20"),
				app().getDao(AttachmentDao.class), null, null))
			if (post.getPostId().equals(postId))
				return post;
		throw new AssertionError(errors.toString());
	}

	/** Runs posted work and background tasks until nothing is left to do. */
	private void settle() throws InterruptedException {
		// Each round idles the main looper first, because onPostExecute callbacks run there and
		// may submit new tasks, such as an avatar fetch. That raises getTaskCount again and forces
		// another round. The loop returns only when completed tasks equal submitted tasks and the
		// looper is idle, sleeping 5 ms between rounds.
		for (long end = System.currentTimeMillis() + 10000;; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (executor.getTaskCount() == executor.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			// Once the 10-second deadline has passed, the assertion fails the test instead of
			// letting it hang.
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	/** Shows the post on the Posts screen, taps its comments item and opens what it starts. */
	private CommentActivity open(Post post) throws Exception {
		// The siteId extra chooses which site's posts load. Settling first lets the lists fill
		// before switchContent picks a post.
		Posts posts = Robolectric.buildActivity(Posts.class, new Intent().putExtra("siteId", post.getSiteId())).setup().get();
		settle();
		// Shows the chosen post, so that the comment menu item acts on it.
		posts.switchContent(post.getTypedId());
		posts.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(R.id.action_comment)));
		// A null action makes started() look for the intent aimed at CommentActivity.
		Intent intent = started(posts, null);
		posts.finish();
		// The intent Posts started is replayed into a fresh CommentActivity, the way the system
		// would deliver it.
		CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	/**
	 * Pops started intents in order until one matches. With a null action, the match is the intent
	 * whose component is CommentActivity; otherwise it is the intent with that action. Intents
	 * that do not match are consumed, so a later call cannot find them.
	 */
	private static Intent started(Activity activity, String action) {
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;)
			if (action == null ? intent.getComponent().getClassName().equals(CommentActivity.class.getName()) : action.equals(intent.getAction()))
				return intent;
		throw new AssertionError("nothing started for " + action);
	}

	/**
	 * Reads ids in adapter order, which is display order, including rows not on screen.
	 */
	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			ids.add(((Comment) list.getAdapter().getItem(i)).getCommentId());
		return ids;
	}

	/** Long-presses the row, checks the offered options and picks one. */
	private void choose(View row, int options, int which) throws InterruptedException {
		// performLongClick returns true only when a listener handled the press. The newest
		// AlertDialog is then the options list, and its first entry is compared with the first
		// string of the given array resource to prove which option set was offered.
		assertTrue(row.performLongClick());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getResources().getStringArray(options)[0], dialog.getListView().getAdapter().getItem(0));
		// Picks the option by index. Settling lets the DAO write and the list refresh finish
		// before the caller asserts.
		shadowOf(dialog).clickOnItem(which);
		settle();
	}

	private static ListView favourites(CommentActivity activity) {
		// Page 2 is the favourites page, and its list is found by id inside that page's view.
		return (ListView) CommentActivity.getPageViews(activity)[2].findViewById(R.id.comment_list_view);
	}

	@Test
	public void listsRepliesOldestAndNewestFirstAndStoresTheirCount() throws Exception {
		Post post = storePost("133");
		// The comment count is cleared and stored first, so the later assertion of 8 proves that
		// the activity wrote back the number of replies it received.
		post.setCommentCount(0);
		app().getDao(PostDao.class).update(post);
		CommentActivity activity = open(post);

		List<String> oldestFirst = new ArrayList<String>();
		// Ids 1007 to 1014 are the eight replies in ascending order, which is oldest first.
		for (int id = 1007; id <= 1014; id++)
			oldestFirst.add(String.valueOf(id));
		assertEquals(oldestFirst, ids(CommentActivity.getListViews(activity)[0]));
		Collections.reverse(oldestFirst);
		assertEquals(oldestFirst, ids(CommentActivity.getListViews(activity)[1]));
		assertEquals(View.VISIBLE, CommentActivity.getListViews(activity)[0].getVisibility());
		// The newest-first page hides its heading because there are replies to list.
		assertEquals(View.GONE, CommentActivity.getHeaders(activity)[1].getVisibility());
		assertEquals(8, app().getDao(PostDao.class).get(post.getTypedId()).getCommentCount());
		assertEquals(8, app().getDao(CommentDao.class).getComments(post.getTypedId()).size());
		// no saved sort order: newest first
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

		// A change once notify-on-change is back on sorts and notifies once
		CommentAdapter newestFirst = (CommentAdapter) CommentActivity.getListViews(activity)[1].getAdapter();
		// After the top row is removed, the newest-first list must read 1013 down to 1007:
		// subList(1, 8) of the reversed ids, seven entries.
		newestFirst.remove(newestFirst.getItem(0));
		assertEquals(oldestFirst.subList(1, 8), ids(CommentActivity.getListViews(activity)[1]));
	}

	@Test
	public void postWithoutRepliesShowsNoCommentsHeading() throws Exception {
		CommentActivity activity = open(storePost("103"));

		// Both sorted pages show the no-comments heading and hide their list.
		for (int page = 0; page < 2; page++) {
			TextView heading = CommentActivity.getHeaders(activity)[page];
			assertEquals(View.VISIBLE, heading.getVisibility());
			assertEquals(activity.getString(R.string.no_comments), heading.getText().toString());
			assertEquals(View.GONE, CommentActivity.getListViews(activity)[page].getVisibility());
		}
	}

	@Test
	public void secondOpeningAsksOnlyForRepliesPastTheStoredOnes() throws Exception {
		Post post = storePost("133");
		// The first opening stores all eight replies, so the second opening's request must start
		// past them.
		open(post);
		CommentActivity activity = open(post);

		List<String> asked = new ArrayList<String>();
		// Request log lines under the JQS tag that contain /replies/ are the reply fetches.
		// Everything before "offset=" is stripped, so only the offsets are compared.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JQS"))
			if (item.msg.contains("/replies/"))
				asked.add(item.msg.replaceAll(".*offset=", "offset="));
		assertEquals(Arrays.asList("offset=0", "offset=8"), asked);
		// The second opening still lists eight replies, all of them from storage, since the fetch
		// past them brought none.
		assertEquals(8, CommentActivity.getListViews(activity)[0].getAdapter().getCount());
	}

	@Test
	public void favouriteIsStoredToastedAndShownOnTheFavouritesPage() throws Exception {
		CommentActivity activity = open(storePost("115"));
		ListView oldest = CommentActivity.getListViews(activity)[0];
		CommentDao dao = app().getDao(CommentDao.class);

		// Option 0 of the ordinary options marks the row's comment as a favourite; for post 115
		// the first oldest-first row is comment 1004.
		choose(oldest.getChildAt(0), R.array.comment_options, 0);
		assertEquals("Comment marked as favourite.", ShadowToast.getTextOfLatestToast());
		assertTrue(dao.findComment(1004).isFavourite());
		assertEquals(1, favourites(activity).getAdapter().getCount());

		// A favourite row offers a different option set, and its option 0 removes the favourite.
		choose(favourites(activity).getChildAt(0), R.array.comment_favourite_options, 0);
		assertEquals("Comment removed from favourites.", ShadowToast.getTextOfLatestToast());
		assertFalse(dao.findComment(1004).isFavourite());
		assertEquals(0, favourites(activity).getAdapter().getCount());
		// The oldest-first list's copy of the comment is updated as well as the stored row.
		assertFalse(((Comment) oldest.getAdapter().getItem(0)).isFavourite());

		// a favourite of another post leaves from that post's favourites page too
		choose(oldest.getChildAt(0), R.array.comment_options, 0);
		// The screen for post 133 lists comment 1004, a reply of post 115, as the first row of its
		// favourites page.
		CommentActivity other = open(storePost("133"));
		choose(favourites(other).getChildAt(0), R.array.comment_favourite_options, 0);
		assertFalse(dao.findComment(1004).isFavourite());
		assertEquals(0, favourites(other).getAdapter().getCount());
	}

	@Test
	public void shareSendsTheCommentTextAndAuthor() throws Exception {
		CommentActivity activity = open(storePost("133"));

		// Option 1 shares the comment, and started() pops the ACTION_SEND intent it starts; the
		// text opens with the comment's body and names its author.
		choose(CommentActivity.getListViews(activity)[0].getChildAt(0), R.array.comment_options, 1);
		Intent share = started(activity, Intent.ACTION_SEND);
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Thanks, this was just what I needed."));
		assertTrue(text, text.contains("Posted by Jonas"));
	}

	@Test
	public void hidingAnAuthorRemovesTheirCommentsFromBothLists() throws Exception {
		Post post = storePost("133");
		open(post);
		CommentActivity activity = open(post);
		ListView oldest = CommentActivity.getListViews(activity)[0];
		// Scrolls so that position 2 is the first visible row. getChildAt(0) then returns that
		// row, because child indexes count from the first visible position.
		oldest.setSelection(2);
		settle();

		assertEquals("Ana Berg", ((Comment) oldest.getAdapter().getItem(oldest.getFirstVisiblePosition())).getAuthorName());
		choose(oldest.getChildAt(0), R.array.comment_options, 2);
		// The hidden author wrote two of the eight replies, so each sorted list falls to six.
		assertEquals("2 comments hidden.", ShadowToast.getTextOfLatestToast());
		for (ListView list : CommentActivity.getListViews(activity)) {
			assertEquals(6, list.getAdapter().getCount());
			for (int i = 0; i < 6; i++)
				assertFalse("Ana Berg".equals(((Comment) list.getAdapter().getItem(i)).getAuthorName()));
		}
	}

	@Test
	public void tappingAnAvatarOpensTheAuthorUrl() throws Exception {
		CommentActivity activity = open(storePost("133"));

		// The avatar's click opens the author's URL with ACTION_VIEW.
		assertTrue(CommentActivity.getListViews(activity)[0].getChildAt(0).findViewById(R.id.comment_avatar).performClick());
		Intent view = started(activity, Intent.ACTION_VIEW);
		assertEquals("http://jonas.example", view.getDataString());
	}

	@Test
	public void avatarsAreFetchedShownAndStoredOnce() throws Exception {
		Post post = storePost("133");
		CommentActivity activity = open(post);
		List<String> fetched = new ArrayList<String>();
		// Fetches are logged under the CA tag as "Fetching avatar: " plus the avatar URL. The list
		// is captured after the first opening only.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CA"))
			fetched.add(item.msg);
		assertFalse(fetched.isEmpty());

		// Checks every on-screen row of both sorted lists, in this screen and in a second opening.
		// Each row's avatar must have been fetched, stored as a blob on its comment row, and shown
		// as a bitmap 256 pixels wide.
		for (CommentActivity opened : new CommentActivity[] { activity, open(post) }) {
			for (ListView list : CommentActivity.getListViews(opened)) {
				for (int i = 0; i < list.getChildCount(); i++) {
					// Child i shows adapter position first-visible plus i.
					Comment comment = (Comment) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
					assertTrue(fetched.contains("Fetching avatar: " + comment.getAuthorAvatar()));
					assertNotNull(app().getDao(CommentDao.class).findComment(Integer.valueOf(comment.getCommentId())).getAvatarBlob());
					BitmapDrawable shown = (BitmapDrawable) ((ImageView) list.getChildAt(i).findViewById(R.id.comment_avatar)).getDrawable();
					assertEquals(256, shown.getBitmap().getWidth());
				}
			}
		}
		// each shown author's avatar was asked for once, and not again on the second opening
		assertEquals(fetched.size(), new HashSet<String>(fetched).size());
		// The live log count is compared with the snapshot taken before the second opening.
		assertEquals(fetched.size(), ShadowLog.getLogsForTag("CA").size());
	}

	@Test
	public void chosenTabIsTheNextStartPage() throws Exception {
		Post post = storePost("133");
		CommentActivity activity = open(post);

		((ViewGroup) activity.findViewById(R.id.pagerTabs)).getChildAt(2).performClick();
		// Tapping tab 2 saves "2" as sortOrder under the CA preferences name, and the next opening
		// starts on that page.
		assertEquals("2", PreferencesUtil.loadPreference(app(), "CA", "sortOrder"));
		assertEquals(2, ((ViewPager) open(post).findViewById(R.id.pager)).getCurrentItem());
	}
}
