/*
 * Runs the app's feed jobs off the main thread. onHandleIntent picks one private method by the
 * intent's action, and each method takes its DAOs from the application and works on the stored
 * sites. The two fetch methods page through a site's posts with JsonQueryService, hand each page
 * to PostDao.processJson to store, and write the site's counters back through SiteDao. The purge,
 * remove and backup jobs read or delete rows across sites and make no network request of their
 * own. All jobs run in turn on the service's single worker thread, so no two of these jobs change
 * the same site at once.
 */
package com.ellevik.instapress.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Attachment;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.util.NetworkUtil;
import com.ellevik.instapress.util.SerializationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * Runs the background jobs the screens send as intent actions. IntentService hands the intents to
 * one worker thread, one at a time, in the order they were started.
 */
public class InstaPressService extends IntentService {

	/**
	 * Callers set one of these as the intent's action. onHandleIntent compares them with equals,
	 * so an intent with any other action, or with none, does nothing.
	 */
	public static final String GET_ALL_POSTS_ACTION = "com.ellevik.instapress.action.GET_ALL_POSTS_ACTION";
	public static final String GET_NEW_POSTS_ACTION = "com.ellevik.instapress.action.GET_NEW_POSTS_ACTION";
	public static final String PURGE_POSTS_ACTION = "com.ellevik.instapress.action.PURGE_POSTS_ACTION";
	public static final String PURGE_COMMENTS_ACTION = "com.ellevik.instapress.action.PURGE_COMMENTS_ACTION";
	public static final String REMOVE_BLOG_ACTION = "com.ellevik.instapress.action.REMOVE_BLOG_ACTION";
	public static final String BACKUP_DB_ACTION = "com.ellevik.instapress.action.BACKUP_DB_ACTION";

	/**
	 * Home cancels the notification with this id when it opens.
	 */
	private static final int NEW_POSTS_NOTIFICATION_ID = 1;
	/**
	 * Used from Android O on. Creating a channel that already exists with this id leaves it in
	 * place, so notifyNewPosts can create it on every call.
	 */
	private static final String NEW_POSTS_CHANNEL_ID = "new_posts";
	/**
	 * The number of posts asked for per request. A page that comes back shorter than this ends
	 * both fetch loops.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * The preferences are stored as text; these are their defaults.
	 */
	private static final String DEFAULT_MAX_POSTS = "100";
	private static final String DEFAULT_MAX_COMMENTS = "100";

	public InstaPressService() {
		// The name only labels the worker thread that IntentService starts.
		super("InstaPressService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction();
		Log.d("IPS", "Handling: " + action);
		if (GET_ALL_POSTS_ACTION.equals(action)) {
			// A missing siteId extra reads as 0. The fetch methods then end early if SiteDao has
			// no site for it, while removeBlog still runs its queries for 0.
			getAllPosts(intent.getIntExtra("siteId", 0));
		} else if (GET_NEW_POSTS_ACTION.equals(action)) {
			getNewPosts(intent.getIntExtra("siteId", 0));
		} else if (PURGE_POSTS_ACTION.equals(action)) {
			purgePosts();
		} else if (PURGE_COMMENTS_ACTION.equals(action)) {
			purgeComments();
		} else if (REMOVE_BLOG_ACTION.equals(action)) {
			removeBlog(intent.getIntExtra("siteId", 0));
		} else if (BACKUP_DB_ACTION.equals(action)) {
			backupDb();
		}
	}

	private InstaPressApplication getApp() {
		// The cast holds only while the manifest names InstaPressApplication as the application
		// class.
		return (InstaPressApplication) getApplication();
	}

	/**
	 * Pages through the site's posts, newest first, from the stored postOffset on, so an
	 * interrupted fetch carries on where it stopped. A page shorter than PAGE_SIZE is the last one
	 * and marks the site's posts as loaded.
	 */
	private void getAllPosts(final int siteId) {
		final SiteDao siteDao = getApp().getDao(SiteDao.class);
		final PostDao postDao = getApp().getDao(PostDao.class);
		final AttachmentDao attachmentDao = getApp().getDao(AttachmentDao.class);
		final Site site = siteDao.get(siteId);
		// With no site or no connection the job ends with nothing fetched or changed.
		if (site == null || !NetworkUtil.isNetworkAvailable(this)) {
			return;
		}
		// requestWebService receives this list; here it is only read in the log line when a
		// response is null.
		final List<String> errors = new ArrayList<String>();
		// The loop's only exits are the loaded flag, a null response and a JSON error. A site
		// already marked loaded makes no request at all.
		while (!site.isPostsLoaded()) {
			final JSONObject response = new JsonQueryService().requestWebService(errors, site.getDomain(), "posts", "?number=" + PAGE_SIZE,
					"?offset=" + site.getPostOffset());
			if (response == null) {
				Log.d("IPS", "Fetch stopped: " + errors);
				return;
			}
			try {
				final List<Post> posts = postDao.processJson(site, response, attachmentDao, null, null);
				// Example: postOffset 40 and a full page of 20 give offset 60 and loaded false. A
				// next page of 7 gives 67 and loaded true, which ends the loop. If the last page
				// holds exactly 20 posts, the loop ends only on the next, shorter page.
				site.setPostOffset(site.getPostOffset() + posts.size());
				site.setPageCount(site.getPageCount() + 1);
				site.setLastCheck(new Date(System.currentTimeMillis()));
				site.setPostsLoaded(posts.size() < PAGE_SIZE);
				// Saved after every page, so if the next page fails, the progress made so far is
				// kept.
				siteDao.update(site);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Pages through the newest posts until a page holds one already stored, adds the count of the
	 * new ones to the site's newPosts, and notifies when a favourite site got new posts.
	 */
	private void getNewPosts(final int siteId) {
		final SiteDao siteDao = getApp().getDao(SiteDao.class);
		final PostDao postDao = getApp().getDao(PostDao.class);
		final AttachmentDao attachmentDao = getApp().getDao(AttachmentDao.class);
		final Site site = siteDao.get(siteId);
		if (site == null || !NetworkUtil.isNetworkAvailable(this)) {
			return;
		}
		final List<String> errors = new ArrayList<String>();
		// This method never sets the flag or adds to the counter; processJson gets both. The loop
		// stops once the flag is true, and the counter is read afterwards as the run's number of
		// new posts.
		final AtomicBoolean primaryPostsCheck = new AtomicBoolean(false);
		final AtomicInteger savedPostsCount = new AtomicInteger(0);
		// Unlike getAllPosts, every run starts again at the newest post and keeps its offset
		// local, so no paging state is stored.
		int offset = 0;
		while (!primaryPostsCheck.get()) {
			final JSONObject response = new JsonQueryService().requestWebService(errors, site.getDomain(), "posts", "?number=" + PAGE_SIZE, "?offset=" + offset);
			if (response == null) {
				Log.d("IPS", "Fetch stopped: " + errors);
				break;
			}
			try {
				final List<Post> posts = postDao.processJson(site, response, attachmentDao, primaryPostsCheck, savedPostsCount);
				// A short page is the last one the site has, so the loop ends here even if no
				// stored post was met.
				if (posts.size() < PAGE_SIZE) {
					break;
				}
				// Offsets go 0, 20, 40, and so on, a whole page at a time.
				offset += PAGE_SIZE;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
		// This is reached after every exit from the loop, including a failed request or bad JSON,
		// so lastCheck still moves on and posts counted before the failure are still added.
		// Example: newPosts 3 plus 5 counted this run gives 8.
		site.setNewPosts(site.getNewPosts() + savedPostsCount.get());
		site.setLastCheck(new Date(System.currentTimeMillis()));
		siteDao.update(site);
		// Only favourite sites with at least one new post notify; other sites just carry the
		// higher count.
		if (site.isFavourite() && savedPostsCount.get() > 0) {
			notifyNewPosts(site, savedPostsCount.get());
		}
	}

	/**
	 * Posts one notification that opens Home. It always uses NEW_POSTS_NOTIFICATION_ID, so a later
	 * call replaces the earlier notification instead of adding another, and the text names only
	 * the latest site and count.
	 */
	private void notifyNewPosts(final Site site, final int count) {
		final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification.Builder builder;
		// Channels exist only from Android O. There the builder must name one; below it, the
		// builder without a channel is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(NEW_POSTS_CHANNEL_ID, "New posts", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, NEW_POSTS_CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		// Opening the notification opens Home, which cancels it.
		final PendingIntent homeIntent = PendingIntent.getActivity(this, 0, new Intent(this, Home.class), PendingIntent.FLAG_IMMUTABLE);
		// setAutoCancel also removes the notification as soon as it is tapped.
		builder.setSmallIcon(R.drawable.ic_stat_new_posts)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(count + " new posts on " + site.getDomain())
				.setContentIntent(homeIntent)
				.setAutoCancel(true);
		notificationManager.notify(NEW_POSTS_NOTIFICATION_ID, builder.build());
	}

	private void purgePosts() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as text, so a value that is not a whole number makes parseInt
		// throw NumberFormatException out of the job.
		final int maxPosts = Integer.parseInt(preferences.getString("pref_max_posts", DEFAULT_MAX_POSTS));
		final PostDao postDao = getApp().getDao(PostDao.class);
		// One limit applies to every site; PostDao.purgePosts decides which posts go.
		for (Site site : getApp().getDao(SiteDao.class).getAll()) {
			postDao.purgePosts(site, maxPosts);
		}
	}

	private void purgeComments() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Parsed the same way as in purgePosts, so a non-numeric setting throws
		// NumberFormatException.
		final int maxComments = Integer.parseInt(preferences.getString("pref_max_comments", DEFAULT_MAX_COMMENTS));
		final CommentDao commentDao = getApp().getDao(CommentDao.class);
		for (Site site : getApp().getDao(SiteDao.class).getAll()) {
			commentDao.purgeComments(site, maxComments);
		}
	}

	/**
	 * The site row is already deleted by the caller; this removes its posts, their attachments and
	 * its comments.
	 */
	private void removeBlog(final int siteId) {
		final PostDao postDao = getApp().getDao(PostDao.class);
		final AttachmentDao attachmentDao = getApp().getDao(AttachmentDao.class);
		final CommentDao commentDao = getApp().getDao(CommentDao.class);
		// Attachments are found by the post's typed id and deleted before their post, so none
		// outlives the post it belongs to.
		for (Post post : postDao.getPosts(siteId)) {
			for (Attachment attachment : attachmentDao.executeQuery(false, "postId=?", new String[] { String.valueOf(post.getTypedId()) }, null, null, null)) {
				attachmentDao.delete(attachment);
			}
			postDao.delete(post);
		}
		// Comments are found by siteId directly, not through the posts, so they are removed even
		// though the posts are already gone.
		for (Comment comment : commentDao.executeQuery(false, "siteId=?", new String[] { String.valueOf(siteId) }, null, null, null)) {
			commentDao.delete(comment);
		}
	}

	/**
	 * Writes sites, posts and comments as gzipped XML to instapress.xml.gz in external storage,
	 * the path BackupDialogListener names. Text that may hold markup goes in CDATA.
	 */
	private void backupDb() {
		// Always the same name, and FileOutputStream overwrites, so each backup replaces the last
		// one.
		final File backupFile = new File(Environment.getExternalStorageDirectory(), "instapress.xml.gz");
		Writer writer = null;
		try {
			// The writer wraps the gzip stream, which wraps the file. It encodes in UTF-8 to match
			// the encoding that startDocument declares.
			writer = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(backupFile)), "UTF-8");
			final XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			// true marks the document as standalone in the XML declaration.
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "instapress");

			serializer.startTag("", "sites");
			for (Site site : getApp().getDao(SiteDao.class).getAll()) {
				serializer.startTag("", "site");
				SerializationHelper.addTag(serializer, "id", site.getId());
				SerializationHelper.addTag(serializer, "siteId", site.getSiteId());
				SerializationHelper.addTag(serializer, "domain", site.getDomain());
				SerializationHelper.addCdata(serializer, writer, "name", site.getName());
				SerializationHelper.addCdata(serializer, writer, "description", site.getDescription());
				SerializationHelper.addTag(serializer, "favourite", site.isFavourite());
				serializer.endTag("", "site");
			}
			serializer.endTag("", "sites");

			// Posts and comments are written flat, not nested under their site; each row carries
			// its siteId, and comments also carry their postId.
			serializer.startTag("", "posts");
			for (Post post : getApp().getDao(PostDao.class).getAll()) {
				serializer.startTag("", "post");
				SerializationHelper.addTag(serializer, "id", post.getId());
				SerializationHelper.addTag(serializer, "siteId", post.getSiteId());
				SerializationHelper.addTag(serializer, "postId", post.getPostId());
				SerializationHelper.addTag(serializer, "authorName", post.getAuthorName());
				SerializationHelper.addTag(serializer, "published", post.getPublished());
				SerializationHelper.addTag(serializer, "urlFull", post.getUrlFull());
				SerializationHelper.addCdata(serializer, writer, "title", post.getTitle());
				SerializationHelper.addCdata(serializer, writer, "content", post.getContent());
				SerializationHelper.addTag(serializer, "favourite", post.isFavourite());
				serializer.endTag("", "post");
			}
			serializer.endTag("", "posts");

			serializer.startTag("", "comments");
			for (Comment comment : getApp().getDao(CommentDao.class).getAll()) {
				serializer.startTag("", "comment");
				SerializationHelper.addTag(serializer, "id", comment.getId());
				SerializationHelper.addTag(serializer, "siteId", comment.getSiteId());
				SerializationHelper.addTag(serializer, "postId", comment.getPostId());
				SerializationHelper.addTag(serializer, "commentId", comment.getCommentId());
				SerializationHelper.addTag(serializer, "authorName", comment.getAuthorName());
				SerializationHelper.addTag(serializer, "date", comment.getDate());
				SerializationHelper.addCdata(serializer, writer, "content", comment.getContent());
				SerializationHelper.addTag(serializer, "favourite", comment.isFavourite());
				serializer.endTag("", "comment");
			}
			serializer.endTag("", "comments");

			serializer.endTag("", "instapress");
			serializer.endDocument();
			// flush pushes the serializer's buffered output into the writer. The gzip trailer is
			// written only when close runs in the finally block.
			serializer.flush();
		} catch (IOException e) {
			// After a write failure the partial file stays on disk; the error is only printed.
			e.printStackTrace();
		} finally {
			// Closing the writer also closes the gzip stream and the file under it.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
