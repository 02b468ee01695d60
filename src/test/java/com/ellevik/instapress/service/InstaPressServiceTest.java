/*
 * Runs each InstaPressService action the way the app triggers it. A test drives the real activity,
 * handler or dialog listener, pops the Intent it passed to startService, checks that the Intent
 * names the service and the action, then runs the service on that Intent and asserts on DAO rows,
 * site fields, notifications or the written file. addSite is the shared setup: it stores a site
 * through SiteResponseHandler, then runs the GET_ALL_POSTS fetch that this starts, so every test
 * begins with the site's posts already stored. Posts that a test adds on the standIn server are
 * what the next fetch finds.
 */
package com.ellevik.instapress.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.widget.ListView;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.StandInRule;
import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.activity.InstaPressPreferenceActivity;
import com.ellevik.instapress.activity.Posts;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.BackupDialogListener;
import unnamed.SiteResponseHandler;

/**
 * Each action of InstaPressService, started by the intent its caller builds, against the WordPress
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InstaPressServiceTest {

	/**
	 * Tests call server() on this rule to add posts that a later fetch must pick up.
	 */
	@Rule
	public final StandInRule standIn = new StandInRule();

	/**
	 * The application comes from the manifest and is cast to the app's own class for getDao, which
	 * every assertion uses to read stored rows.
	 */
	private final InstaPressApplication app = (InstaPressApplication) RuntimeEnvironment.getApplication();

	/** The next intent sent to startService, which must name the service and the action. */
	private Intent nextService(final String action) {
		// Idling first lets anything the caller posted to the main looper run, including a posted
		// startService, before the queue of started services is read.
		shadowOf(Looper.getMainLooper()).idle();
		// This pops the oldest started intent, so each call consumes one entry, and it gives null
		// once the queue is empty, which the first test relies on.
		final Intent intent = shadowOf(app).getNextStartedService();
		assertNotNull("no service started for " + action, intent);
		assertEquals(InstaPressService.class.getName(), intent.getComponent().getClassName());
		assertEquals(action, intent.getAction());
		return intent;
	}

	private void run(final Intent intent) {
		// handleIntent calls onHandleIntent on the test thread, so the action's work is finished
		// before the next assertion runs.
		Robolectric.buildIntentService(InstaPressService.class, intent).create().handleIntent();
	}

	/** Adds the site as AddSite's response handler does, then runs the fetch it starts. */
	private Site addSite(final Home home, final String domain) throws Exception {
		final List<String> errors = new ArrayList<String>();
		// Both the request and the handler report problems into the same list, and the assertion
		// below prints them if any arrive.
		new SiteResponseHandler(app, home).handleResponse(errors, new JsonQueryService().requestWebService(errors, domain));
		assertTrue(errors.toString(), errors.isEmpty());
		// The handler only starts the fetch; without running it here the site would have no posts.
		run(nextService(InstaPressService.GET_ALL_POSTS_ACTION));
		// The site is read back from the DAO so that the returned object carries the fields the
		// fetch set, not its state at insert.
		return app.getDao(SiteDao.class).getSiteFromDomain(domain);
	}

	/**
	 * Comments are fetched per post, up to 100 each, straight into CommentDao rather than through
	 * the service; request errors go to a discarded list.
	 */
	private void fetchComments(final Site site) throws Exception {
		for (Post post : app.getDao(PostDao.class).getPosts(site.getTypedId())) {
			app.getDao(CommentDao.class).processJson(site, post,
					new JsonQueryService().requestWebService(new ArrayList<String>(), site.getDomain(), "posts", post.getPostId(), "replies", "?number=100"));
		}
	}

	private int attachmentCount(final Site site) {
		int count = 0;
		for (Post post : app.getDao(PostDao.class).getPosts(site.getTypedId())) {
			// Attachments are matched on the post's row id (getTypedId), not on its remote postId,
			// and summed over the site's posts; for demo this gives 2.
			count += app.getDao(AttachmentDao.class).executeQuery(false, "postId=?", new String[] { String.valueOf(post.getTypedId()) }, null, null, null).size();
		}
		return count;
	}

	@Test
	public void getAllPostsStoresEveryPostOfANewSiteAndHomeAsksNoMore() throws Exception {
		final Site site = addSite(Robolectric.buildActivity(Home.class).setup().get(), "demo.wordpress.com");

		// All 12 posts come in one page, so the offset ends equal to the count.
		assertEquals(12, app.getDao(PostDao.class).getPostCount(site.getTypedId()));
		assertEquals(2, attachmentCount(site));
		assertTrue(site.isPostsLoaded());
		assertEquals(12, site.getPostOffset());
		assertEquals(1, site.getPageCount());
		assertNotNull(site.getLastCheck());

		// addSite consumed the only started intent, so any intent found now must come from this
		// second Home launch over an already loaded site.
		Robolectric.buildActivity(Home.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void getNewPostsCountsNewPostsAndNotifiesOnlyForAFavouriteSite() throws Exception {
		final Site site = addSite(Robolectric.buildActivity(Home.class).setup().get(), "demo.wordpress.com");
		final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		standIn.server().addPost("demo.wordpress.com", new JSONObject().put("title", "Fresh off the press"));
		final Intent getNewPosts = getNewPostsIntentOf(site);

		run(getNewPosts);
		// The site is re-read because `site` is a stale copy: 12 stored posts plus the one added
		// on the server gives 13.
		assertEquals(1, app.getDao(SiteDao.class).get(site.getTypedId()).getNewPosts());
		assertEquals(13, app.getDao(PostDao.class).getPostCount(site.getTypedId()));
		// Notification id 1 must be absent while the site is not a favourite.
		assertNull(shadowOf(notificationManager).getNotification(1));

		final Site favourite = app.getDao(SiteDao.class).get(site.getTypedId());
		favourite.setFavourite(true);
		// The flag must be written through the DAO because the service reads the site from
		// storage, not from this object.
		app.getDao(SiteDao.class).update(favourite);
		standIn.server().addPost("demo.wordpress.com", new JSONObject().put("title", "Second fresh post"));
		run(getNewPosts);
		// The counter is not reset between runs: 1 from the first run plus 1 new post gives 2.
		assertEquals(2, app.getDao(SiteDao.class).get(site.getTypedId()).getNewPosts());
		assertNotNull(shadowOf(notificationManager).getNotification(1));
	}

	/** The intent Posts sends when the site is opened. */
	private Intent getNewPostsIntentOf(final Site site) {
		// Only create() runs, so Posts must request the fetch during onCreate or post it to the
		// main looper, which nextService idles.
		Robolectric.buildActivity(Posts.class, new Intent(app, Posts.class).putExtra("siteId", site.getTypedId())).create();
		return nextService(InstaPressService.GET_NEW_POSTS_ACTION);
	}

	@Test
	public void settingsChangesPurgeToThePreferenceNumbers() throws Exception {
		final Site site = addSite(Robolectric.buildActivity(Home.class).setup().get(), "demo.wordpress.com");
		fetchComments(site);
		final PostDao postDao = app.getDao(PostDao.class);
		final Post oldest = postDao.getFirstPost(site.getTypedId(), 0);
		oldest.setFavourite(true);
		postDao.update(oldest);
		// The newest-first list is captured before any purge; its first three ids are what must
		// survive the comment purge later.
		final List<Comment> comments = app.getDao(CommentDao.class).executeQuery(false, "siteId=?", new String[] { String.valueOf(site.getTypedId()) }, null, null, "date DESC");
		assertEquals(14, comments.size());

		final InstaPressPreferenceActivity settings = Robolectric.buildActivity(InstaPressPreferenceActivity.class).setup().get();
		((EditTextPreference) settings.findPreference("pref_max_posts")).setText("5");
		run(nextService(InstaPressService.PURGE_POSTS_ACTION));
		// the newest 5 stay, and the favourite at any age
		final Set<String> kept = new HashSet<String>();
		for (Post post : postDao.getPosts(site.getTypedId()))
			kept.add(post.getPostId());
		// With max 5, the 5 newest of the 12 posts stay, plus the favourite, which falls outside
		// them: 6 in total.
		assertEquals(6, kept.size());
		assertTrue(kept.contains(oldest.getPostId()));
		assertTrue(kept.contains(postDao.getFirstPost(site.getTypedId(), 1).getPostId()));

		((EditTextPreference) settings.findPreference("pref_max_comments")).setText("3");
		// With max 3, only the 3 newest of the 14 comments remain; ids are compared as sets, so
		// their order does not matter.
		run(nextService(InstaPressService.PURGE_COMMENTS_ACTION));
		final Set<String> keptComments = new HashSet<String>();
		for (Comment comment : app.getDao(CommentDao.class).getAll())
			keptComments.add(comment.getCommentId());
		final Set<String> newest = new HashSet<String>();
		for (Comment comment : comments.subList(0, 3))
			newest.add(comment.getCommentId());
		assertEquals(newest, keptComments);
	}

	@Test
	public void removedBlogLeavesNoRowsAndOtherBlogsStay() throws Exception {
		final Home first = Robolectric.buildActivity(Home.class).setup().get();
		final Site demo = addSite(first, "demo.wordpress.com");
		final Site example = addSite(first, "example.wordpress.com");
		fetchComments(demo);
		fetchComments(example);

		// A fresh Home lists both sites; the next line proves that position 0 is demo, so the
		// long-click targets it.
		final Home home = Robolectric.buildActivity(Home.class).setup().get();
		final ListView siteList = (ListView) home.findViewById(R.id.site_list);
		assertEquals(demo.getDomain(), ((Site) siteList.getItemAtPosition(0)).getDomain());
		// The listener is given a null view and id 0, so it may use only the position.
		siteList.getOnItemLongClickListener().onItemLongClick(siteList, null, 0, 0);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first dialog item must be the removal, because the next line expects
		// REMOVE_BLOG_ACTION.
		shadowOf(dialog).clickOnItem(0);
		run(nextService(InstaPressService.REMOVE_BLOG_ACTION));

		assertNull(app.getDao(SiteDao.class).getSiteFromDomain(demo.getDomain()));
		// Each remaining total (3 posts, 1 attachment, 2 comments) equals example's own, so all of
		// demo's rows are gone and none of example's.
		assertEquals(3, app.getDao(PostDao.class).getAll().size());
		assertEquals(3, app.getDao(PostDao.class).getPostCount(example.getTypedId()));
		assertEquals(1, app.getDao(AttachmentDao.class).getAll().size());
		assertEquals(1, attachmentCount(example));
		assertEquals(2, app.getDao(CommentDao.class).getAll().size());
	}

	@Test
	public void backupWritesGzippedXmlWithTheStoredTitles() throws Exception {
		final Home home = Robolectric.buildActivity(Home.class).setup().get();
		final Site site = addSite(home, "demo.wordpress.com");

		final File backup = new File(Environment.getExternalStorageDirectory(), "instapress.xml.gz");
		// Deleting any earlier file ensures the parse below reads only what this run wrote.
		backup.delete();
		new BackupDialogListener(home).onClick(null, DialogInterface.BUTTON_POSITIVE);
		run(nextService(InstaPressService.BACKUP_DB_ACTION));

		// Parsing fails unless the file is gzip-compressed XML.
		final Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new GZIPInputStream(new FileInputStream(backup)));
		final Set<String> titles = new HashSet<String>();
		final NodeList titleNodes = xml.getElementsByTagName("title");
		for (int i = 0; i < titleNodes.getLength(); i++)
			titles.add(titleNodes.item(i).getTextContent());
		final Set<String> stored = new HashSet<String>();
		for (Post post : app.getDao(PostDao.class).getAll())
			stored.add(post.getTitle());
		// The count guards the set comparison below, which would hide duplicate or missing titles;
		// 12 means only the 12 posts produce title elements.
		assertEquals(12, titleNodes.getLength());
		assertEquals(stored, titles);
		// The first site element's name must match the stored site's name.
		assertEquals(site.getName(), ((Element) xml.getElementsByTagName("site").item(0)).getElementsByTagName("name").item(0).getTextContent());
	}
}
