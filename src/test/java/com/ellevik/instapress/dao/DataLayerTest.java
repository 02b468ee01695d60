/*
 * Runs the DAOs taken from InstaPressApplication over the shared database. Sites, posts,
 * attachments and comments are stored from JSON requests, then read back by partial domain, URL,
 * date range and sort order, refetched without duplicates and purged. Other tests check save,
 * update and delete return values and the sort comparators on hand-built rows. They also cover the
 * upgrade of a version-1 site table performed when a SiteDao is constructed, the single-row AdStat
 * store, and ISO 8601 parsing and formatting across offsets and time zones. Request errors collect
 * in one list that the first test requires to be empty at its end.
 */
package com.ellevik.instapress.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.StandInRule;
import com.ellevik.instapress.activity.CommentActivity.ProgressTrigger;
import com.ellevik.instapress.model.AdStat;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.CommentService;
import com.ellevik.instapress.service.ISO8601;
import com.ellevik.instapress.service.JsonQueryService;
import com.ellevik.instapress.service.PostService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as InstaPressApplication sets it up: the DAOs sharing the "instapress" file, fed
 * from the WordPress stand-in's JSON, and the storage rules, upgrade and dates they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	@Rule
	public final StandInRule standIn = new StandInRule();

	private final InstaPressApplication app = (InstaPressApplication) RuntimeEnvironment.getApplication();
	private final SiteDao siteDao = app.getDao(SiteDao.class);
	private final PostDao postDao = app.getDao(PostDao.class);
	private final CommentDao commentDao = app.getDao(CommentDao.class);
	private final AttachmentDao attachmentDao = app.getDao(AttachmentDao.class);
	private final List<String> errors = new ArrayList<String>();

	@Test
	public void siteWithPostsAttachmentsAndCommentsComesBackWhole() throws Exception {
		JsonQueryService json = new JsonQueryService();
		Site site = siteDao.processWordpressJson(json.requestWebService(errors, "demo.wordpress.com"));
		Site other = siteDao.processWordpressJson(json.requestWebService(errors, "example.wordpress.com"));
		// Storing the same domain again adds no third row.
		siteDao.processWordpressJson(json.requestWebService(errors, "demo.wordpress.com"));
		assertEquals(2, siteDao.getAll().size());
		// A site is found from a partial domain.
		Site found = siteDao.getSiteFromDomain("demo.word");
		assertEquals(site.getId(), found.getId());
		assertEquals("Demo Site", found.getName());
		assertEquals("5836086", found.getSiteId());
		assertEquals(Site.ApiType.WORDPRESS, found.getApiType());

		// The add-site path: count and first post from a two-post page, those posts stored
		new PostService(app).updatePostCount(errors, site, siteDao, postDao, attachmentDao);
		assertEquals(12, siteDao.get(site.getTypedId()).getPostCount());
		assertEquals(ISO8601.toDate("2013-01-04T09:12:40+00:00"), siteDao.get(site.getTypedId()).getFirstPost());
		assertEquals(2, postDao.getPostCount(site.getTypedId()));
		// A failed request leaves its message, and a site named by an https URL keeps its domain
		List<String> failed = new ArrayList<String>();
		// A failed request for an unknown domain puts a message naming that domain into its own
		// list, keeping the shared list clean.
		new PostService(app).updatePostCount(failed, site("nosuch.example", 0), siteDao, postDao, attachmentDao);
		assertTrue(failed.toString().contains("nosuch.example does not appear"));
		Site secure = siteDao.processWordpressJson(new JSONObject().put("ID", "7").put("URL", "https://secure.example").put("name", "").put("description", ""));
		assertEquals("secure.example", siteDao.get(secure.getTypedId()).getDomain());

		AtomicBoolean existing = new AtomicBoolean();
		AtomicInteger saved = new AtomicInteger();
		// existing is set because updatePostCount already stored two of these posts, and saved
		// counts new rows: 12 fetched minus 2 already stored is 10.
		List<Post> posts = postDao.processJson(site, json.requestWebService(errors, site.getDomain(), "posts", "?number=100"), attachmentDao, existing, saved);
		postDao.processJson(other, json.requestWebService(errors, other.getDomain(), "posts"), attachmentDao, null, null);
		assertTrue(existing.get());
		assertEquals(10, saved.get());
		assertEquals(12, posts.size());
		assertEquals(12, postDao.getPostCount(site.getTypedId()));
		assertEquals(3, postDao.getPosts(other.getTypedId()).size());

		// A post is found by its short URL or its full URL, but only within its own site.
		Post images = postDao.getPostFromUrl(site.getTypedId(), "http://wp.me/poQSq-70");
		assertEquals("112", images.getPostId());
		assertEquals(images.getId(), postDao.getPostFromUrl(site.getTypedId(), "http://demo.wordpress.com/2013/02/03/adding-images/").getId());
		assertNull(postDao.getPostFromUrl(other.getTypedId(), "http://wp.me/poQSq-70"));
		// The images post has two of the three stored attachments.
		assertEquals(2, attachmentDao.executeQuery(false, "postId=?", new String[] { String.valueOf(images.getTypedId()) }, null, null, null).size());
		assertEquals(ISO8601.toDate("2013-02-03T11:20:13+00:00").getTime(), images.getPublished());
		// The range is passed later date first, then earlier date, and two posts fall within it.
		assertEquals(2, postDao.getPosts(site, ISO8601.toDate("2013-01-11T14:30:05Z"), ISO8601.toDate("2013-01-04T09:12:40Z"), null).size());

		// First post in each sort order: oldest, newest, most liked, most commented, favourite
		images.setFavourite(true);
		postDao.update(images);
		assertEquals("100", postDao.getFirstPost(site.getTypedId(), 0).getPostId());
		assertEquals("133", postDao.getFirstPost(site.getTypedId(), 1).getPostId());
		assertEquals("109", postDao.getFirstPost(site.getTypedId(), 2).getPostId());
		assertEquals("133", postDao.getFirstPost(site.getTypedId(), 3).getPostId());
		assertEquals("112", postDao.getFirstPost(site.getTypedId(), 4).getPostId());

		// A refetch adds nothing and keeps the local favourite
		AtomicInteger again = new AtomicInteger();
		postDao.processJson(site, json.requestWebService(errors, site.getDomain(), "posts", "?number=100"), attachmentDao, null, again);
		assertEquals(0, again.get());
		assertEquals(12, postDao.getPostCount(site.getTypedId()));
		assertEquals(3, attachmentDao.getAll().size());
		List<Post> favourites = postDao.getFavouritePosts();
		assertEquals(1, favourites.size());
		assertEquals(images.getId(), favourites.get(0).getId());

		// Comments through CommentService, in each sort type
		Post backup = postDao.getFirstPost(site.getTypedId(), 1);
		final AtomicInteger pages = new AtomicInteger();
		// Fetches from offset 0. The trigger fires once per page, and all eight replies fit in one
		// page.
		List<Comment> comments = app.getService(CommentService.class).getRemoteComments(site, backup, commentDao, 0, new ProgressTrigger() {
			@Override
			public void updateProgress() {
				pages.incrementAndGet();
			}
		});
		assertEquals(8, comments.size());
		assertEquals(1, pages.get());
		// Sort 0 is oldest first and sort 1 newest first; getComments without a sort also gives
		// newest first.
		assertEquals("1007", commentDao.getComments(backup.getTypedId(), 0).get(0).getCommentId());
		assertEquals("1014", commentDao.getComments(backup.getTypedId(), 1).get(0).getCommentId());
		assertEquals("1014", commentDao.getComments(backup.getTypedId()).get(0).getCommentId());
		// The highest stored reply id comes back as an Integer.
		assertEquals(Integer.valueOf(1014), commentDao.getMaxCommentId(backup.getTypedId()));
		Comment oldest = commentDao.findComment(1007);
		assertEquals(backup.getTypedId(), oldest.getPostId());
		assertEquals(site.getTypedId(), oldest.getSiteId());
		assertEquals(ISO8601.toDate("2013-03-14T18:00:00Z").getTime(), oldest.getDate());
		Comment newest = commentDao.findComment(1014);
		// Retrieved last, the newest leads sort type 2 and the favourites
		newest.setRetrieveTime(oldest.getRetrieveTime() + 1000);
		oldest.setFavourite(true);
		newest.setFavourite(true);
		commentDao.update(oldest);
		commentDao.update(newest);
		assertEquals("1014", commentDao.getComments(backup.getTypedId(), 2).get(0).getCommentId());
		List<Comment> favouriteComments = commentDao.getFavouriteComments();
		assertEquals(Arrays.asList("1014", "1007"), Arrays.asList(favouriteComments.get(0).getCommentId(), favouriteComments.get(1).getCommentId()));
		// The siteId and postId columns hold the typed ids of the site and post.
		assertEquals(8, commentDao.executeQuery(false, "siteId=? and postId=?", new String[] { String.valueOf(site.getTypedId()), String.valueOf(backup.getTypedId()) }, null, null, null).size());

		// Purges keep the newest keepCount and, for posts, every favourite
		commentDao.purgeComments(site, 2);
		List<Comment> kept = commentDao.getComments(backup.getTypedId(), 1);
		assertEquals(Arrays.asList("1014", "1013"), Arrays.asList(kept.get(0).getCommentId(), kept.get(1).getCommentId()));
		assertEquals(2, kept.size());
		// Keeping five leaves six posts: the five newest plus favourite 112, which is older and
		// now leads the oldest-first order. The other site keeps its three.
		postDao.purgePosts(site, 5);
		assertEquals(6, postDao.getPostCount(site.getTypedId()));
		assertEquals("112", postDao.getFirstPost(site.getTypedId(), 0).getPostId());
		assertEquals(3, postDao.getPosts(other.getTypedId()).size());
		assertTrue(errors.toString(), errors.isEmpty());
	}

	@Test
	public void storageRulesAndComparators() throws Exception {
		Site b = site("B.example", 3);
		// save returns the new row id, which is positive, and also sets it on the object.
		long id = siteDao.save(b);
		assertTrue(id > 0);
		assertEquals(Long.valueOf(id), b.getId());
		Site a = site("a.example", 0);
		siteDao.saveOrUpdate(a);
		// getAll puts a.example before B.example, although plain byte order puts 'B' (66) before
		// 'a' (97), so this ordering ignores case.
		assertEquals(Arrays.asList("a.example", "B.example"), Arrays.asList(siteDao.getAll().get(0).getDomain(), siteDao.getAll().get(1).getDomain()));
		assertEquals("_id", siteDao.getColumns()[0]);

		Site loaded = siteDao.get(id);
		assertEquals("B.example", loaded.getDomain());
		assertArrayEquals(new byte[] { 1, 2 }, loaded.getFavicon());
		// lastCheck comes back as the same instant, and an unset firstPost stays null.
		assertEquals(new Date(1363283171000L), loaded.getLastCheck());
		assertNull(loaded.getFirstPost());
		assertTrue(loaded.isFavourite());
		assertEquals(3, loaded.getNewPosts());
		// Named columns hold what their names say
		assertEquals(b.getId(), siteDao.executeQuery(false, "favourite=? and newPosts=? and domain=? and siteId=?", new String[] { "1", "3", "B.example", "id-B.example" }, null, null, null).get(0).getId());

		loaded.setName("Renamed");
		// update returns the count of changed rows. saveOrUpdate on a site that already has an id
		// updates it, so two sites remain.
		assertEquals(1, siteDao.update(loaded));
		siteDao.saveOrUpdate(loaded);
		assertEquals(2, siteDao.getAll().size());
		assertEquals("Renamed", siteDao.get(id).getName());
		// With domain DESC and limit "1", the one row returned is a.example, because SQL compares
		// bytes and 'a' sorts after 'B'.
		assertEquals(1, siteDao.executeQuery(true, null, null, null, null, "domain DESC", "1").size());
		assertEquals("a.example", siteDao.executeQuery(true, null, null, null, null, "domain DESC", "1").get(0).getDomain());
		// delete returns the count of deleted rows, and get on the removed id gives null.
		assertEquals(1, siteDao.delete(loaded));
		assertNull(siteDao.get(id));
		assertEquals(1, siteDao.getAll().size());

		// Post and comment comparators, on values the DAOs stored
		for (int i = 0; i < 4; i++) {
			Post post = new Post();
			post.setSiteId(4 - i);
			post.setPostId(String.valueOf(i));
			// Published times come to 2000, 3000, 0 and 1000 ms for posts 0 to 3, so ascending
			// date reads 2301 and descending reads 1032.
			post.setPublished(1000L * ((i + 2) % 4));
			// Like counts are 0, 9, 2 and 3, giving 1320 in descending order; comment counts are
			// 0, 1, 9 and 3, giving 2310.
			post.setLikeCount(i == 1 ? 9 : i);
			post.setCommentCount(i == 2 ? 9 : i);
			// Only post 3 is a favourite, so it leads the favourite order, followed by 2, 1 and 0.
			post.setFavourite(i == 3);
			postDao.save(post);
			Comment comment = new Comment();
			comment.setCommentId(String.valueOf(i));
			// Comment dates come to 1000, 2000, 3000 and 0, so ascending order is 3, 0, 1, 2 and
			// descending order starts with 2 and ends with 3.
			comment.setDate(1000L * ((i + 1) % 4));
			commentDao.save(comment);
		}
		List<Post> posts = postDao.getAll();
		assertEquals("2301", postIds(posts, Post.POST_COMPARATOR_DATE_ASC));
		assertEquals("1032", postIds(posts, Post.POST_COMPARATOR_DATE_DESC));
		assertEquals("1320", postIds(posts, Post.POST_COMPARATOR_LIKE_DESC));
		assertEquals("2310", postIds(posts, Post.POST_COMPARATOR_COMMENT_DESC));
		assertEquals("3210", postIds(posts, Post.POST_COMPARATOR_FAVOURITE_DOMAIN));
		List<Comment> comments = commentDao.getAll();
		Collections.sort(comments, Comment.COMMENT_COMPARATOR_DATE_ASC);
		assertEquals(Arrays.asList("3", "0", "1", "2"), Arrays.asList(comments.get(0).getCommentId(), comments.get(1).getCommentId(), comments.get(2).getCommentId(), comments.get(3).getCommentId()));
		Collections.sort(comments, Comment.COMMENT_COMPARATOR_DATE_DESC);
		assertEquals("2", comments.get(0).getCommentId());
		assertEquals("3", comments.get(3).getCommentId());
	}

	@Test
	public void versionOneSiteTableIsUpgradedKeepingRows() {
		SQLiteDatabase db = app.openOrCreateDatabase("instapress", Context.MODE_PRIVATE, null);
		db.execSQL("DROP TABLE site");
		// Recreates the site table in its version-1 layout, without the favourite and newPosts
		// columns, marks it as version 1 and adds one row. Closing the database lets the next DAO
		// open it afresh.
		db.execSQL("CREATE TABLE site(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, domain TEXT NOT NULL, siteId TEXT, name TEXT, description TEXT, apiType TEXT NOT NULL, postCount INTEGER, "
				+ " jetpack INTEGER, lastCheck INTEGER, firstPost INTEGER, favicon BLOB, postsLoaded INTEGER, postOffset INTEGER, "
				+ " pageCount INTEGER, supportsCommentTree INTEGER, zExtra1 TEXT, zExtra2 TEXT, zExtra3 TEXT);");
		db.execSQL("UPDATE table_version SET version=1 WHERE name='site'");
		db.execSQL("INSERT INTO site(domain, siteId, name, apiType, postCount) VALUES ('old.example', '42', 'Old', 'WORDPRESS', 5)");
		db.close();

		// Constructing the DAO performs the upgrade: the old row keeps its values and the new
		// favourite column reads false.
		SiteDao upgraded = new SiteDao(app);
		Site old = upgraded.getSiteFromDomain("old.example");
		assertEquals("Old", old.getName());
		assertEquals(5, old.getPostCount());
		assertFalse(old.isFavourite());
		old.setFavourite(true);
		old.setNewPosts(4);
		upgraded.update(old);
		// The stored version is now 2: a second DAO does not upgrade again
		Site reread = new SiteDao(app).get(old.getTypedId());
		assertTrue(reread.isFavourite());
		assertEquals(4, reread.getNewPosts());
		assertEquals(1, upgraded.getAll().size());
	}

	@Test
	public void adStatDaoKeepsOneRow() {
		AdStatDao dao = app.getDao(AdStatDao.class);
		AdStat stat = dao.getStat();
		// save on AdStatDao returns 0 and adds no row, and the one stored stat keeps its
		// installation id.
		assertEquals(0, dao.save(new AdStat()));
		assertEquals(stat.getInstallationId(), dao.getStat().getInstallationId());
		// The setters return the stat, so calls chain into one update.
		dao.update(stat.setDismissCount(4).setLatitude(59.91));
		assertEquals(1, dao.getAll().size());
		assertEquals(4, dao.getStat().getDismissCount());
		// A delta of 0 demands exact equality of the stored double.
		assertEquals(59.91, dao.getStat().getLatitude(), 0);
		assertEquals(1, dao.executeQuery(false, "dismissCount=? and installationId=?", new String[] { "4", stat.getInstallationId() }, null, null, null).size());
	}

	@Test
	public void iso8601Forms() throws Exception {
		// The expected value is the instant 2013-03-14T17:46:11Z. The same instant is written with
		// +00:00, with Z, and as 12:46:11 at -05:00.
		long expected = 1363283171000L;
		assertEquals(expected, ISO8601.toDate("2013-03-14T17:46:11+00:00").getTime());
		assertEquals(expected, ISO8601.toDate("2013-03-14T17:46:11Z").getTime());
		assertEquals(expected, ISO8601.toDate("2013-03-14T12:46:11-05:00").getTime());
		assertNull(ISO8601.toDate(null));
		assertEquals(new Date(expected), ISO8601.toDate(ISO8601.fromDate(new Date(expected))));
		// now() always writes a numeric offset, never Z.
		assertTrue(ISO8601.now().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d"));

		// A new thread makes its formatter in the zone then in force
		TimeZone zone = TimeZone.getDefault();
		// Kolkata is five and a half hours ahead of UTC, so 17:46:11Z formats as 23:16:11+05:30.
		// The finally block restores the zone so that other tests keep theirs.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
				@Override
				public String call() throws Exception {
					return ISO8601.fromDate(ISO8601.toDate("2013-03-14T17:46:11Z"));
				}
			});
			// The formatting runs on a new thread, not the test thread, which may already hold a
			// formatter made in the earlier zone.
			new Thread(task).start();
			assertEquals("2013-03-14T23:16:11+05:30", task.get(10, TimeUnit.SECONDS));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * Builds an unsaved WordPress site whose siteId is "id-" plus the domain. It is marked
	 * favourite exactly when newPosts is above zero.
	 */
	private static Site site(String domain, int newPosts) {
		Site site = new Site();
		site.setDomain(domain);
		site.setSiteId("id-" + domain);
		site.setApiType(Site.ApiType.WORDPRESS.name());
		site.setFavicon(new byte[] { 1, 2 });
		site.setLastCheck(new Date(1363283171000L));
		site.setFavourite(newPosts > 0);
		site.setNewPosts(newPosts);
		return site;
	}

	/**
	 * Sorts the given list in place and joins the post ids in the new order, giving strings such
	 * as "2301".
	 */
	private static String postIds(List<Post> posts, java.util.Comparator<Post> comparator) {
		Collections.sort(posts, comparator);
		String ids = "";
		for (Post post : posts)
			ids += post.getPostId();
		return ids;
	}
}
