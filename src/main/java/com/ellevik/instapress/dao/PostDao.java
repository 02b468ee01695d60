/*
 * Stores posts in the post table of the instapress database and turns the posts array of a fetched
 * JSON response into saved Post rows. processJson looks up each post by its site and post id,
 * reuses the stored row or creates a new one, fills it from the JSON, saves it, and for newly seen
 * posts writes their attachments through the given AttachmentDao. mapToContentValues and
 * mapFromCursor pair each Post field with a fixed column index, and categories and tags pass
 * through arrToString and stringToArr as comma-joined text. The query methods select by site, URL,
 * favourite flag, date range or text filter, and purgePosts trims a site's older posts.
 */
package com.ellevik.instapress.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.model.Attachment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.ISO8601;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDao extends AbstractDao<Post> {

	/**
	 * Secondary indexes that onCreate runs right after the post table is created, one per column
	 * that the queries below filter or sort on.
	 */
	private static final String[] postIndexSql = { "CREATE INDEX `postId_index` on `post` (`postId` ASC);", "CREATE INDEX `siteId_index` on `post` (`siteId` ASC);",
			"CREATE INDEX `authorName_index` on `post` (`authorName` ASC);", "CREATE INDEX `published_index` on `post` (`published` ASC);", "CREATE INDEX `modified_index` on `post` (`modified` ASC);",
			"CREATE INDEX `retrieveTime_index` on `post` (`retrieveTime` ASC);", "CREATE INDEX `content_index` on `post` (`content` ASC);", "CREATE INDEX `title_index` on `post` (`title` ASC);",
			"CREATE INDEX `commentCount_index` on `post` (`commentCount` ASC);", "CREATE INDEX `likeCount_index` on `post` (`likeCount` ASC);", "CREATE INDEX `categories_index` on `post` (`categories` ASC);",
			"CREATE INDEX `tags_index` on `post` (`tags` ASC);", "CREATE INDEX `urlFull_index` on `post` (`urlFull` ASC);", "CREATE INDEX `urlShort_index` on `post` (`urlShort` ASC);" };

	public PostDao(Context context) {
		super(context, "instapress", "post", 1, Post.class);
	}

	@Override
	protected String getCreateQuery() {
		// siteId is a foreign key to the site table's _id, so each post row belongs to one stored
		// Site; read, hidden and favourite hold 0 or 1 flags written by mapToContentValues.
		return "CREATE TABLE post(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, siteId INTEGER, postId INTEGER, authorId INTEGER, authorName TEXT, authorAvatar TEXT, "
				+ " published INTEGER, modified INTEGER, title TEXT, urlFull TEXT, urlShort TEXT, content TEXT, excerpt TEXT, commentCount INTEGER, likeCount INTEGER, "
				+ " categories TEXT, tags TEXT, coverUrl TEXT, coverBlob BLOB, read INTEGER, hidden INTEGER, "
				+ " locName TEXT, locLat INTEGER, locLong INTEGER, locSpan TEXT, "
				+ " favourite INTEGER, retrieveTime INTEGER, zExtra1 TEXT, zExtra2 TEXT, zExtra3 TEXT, zExtra4 TEXT, zExtra5 TEXT, "
				+ " FOREIGN KEY (siteId) REFERENCES site(_id));";
	}

	@Override
	protected void onCreate(SQLiteDatabase db) {
		// The superclass runs first so the table exists before the indexes on it are created.
		super.onCreate(db);
		for (String sql : postIndexSql)
			db.execSQL(sql);
	}

	@Override
	protected void mapToContentValues(final Post p, final ContentValues values) {
		// Index 0 is neither written here nor read in mapFromCursor, and indices 1 to 31 follow
		// the column names in alphabetical order; any column added must take the same index in
		// both methods.
		values.put(getColumns()[1], p.getAuthorAvatar());
		values.put(getColumns()[2], p.getAuthorId());
		values.put(getColumns()[3], p.getAuthorName());
		values.put(getColumns()[4], arrToString(p.getCategories()));
		values.put(getColumns()[5], p.getCommentCount());
		values.put(getColumns()[6], p.getContent());
		values.put(getColumns()[7], p.getCoverBlob());
		values.put(getColumns()[8], p.getCoverUrl());
		values.put(getColumns()[9], p.getExcerpt());
		// Booleans are stored as 1 or 0, and mapFromCursor treats only 1 as true.
		values.put(getColumns()[10], p.isFavourite() ? 1 : 0);
		values.put(getColumns()[11], p.isHidden() ? 1 : 0);
		values.put(getColumns()[12], p.getLikeCount());
		values.put(getColumns()[13], p.getLocName());
		values.put(getColumns()[14], p.getLocLat());
		values.put(getColumns()[15], p.getLocLong());
		values.put(getColumns()[16], p.getLocSpan());
		values.put(getColumns()[17], p.getModified());
		values.put(getColumns()[18], p.getPostId());
		values.put(getColumns()[19], p.getPublished());
		values.put(getColumns()[20], p.isRead() ? 1 : 0);
		values.put(getColumns()[21], p.getRetrieveTime());
		values.put(getColumns()[22], p.getSiteId());
		values.put(getColumns()[23], arrToString(p.getTags()));
		values.put(getColumns()[24], p.getTitle());
		values.put(getColumns()[25], p.getUrlFull());
		values.put(getColumns()[26], p.getUrlShort());
		values.put(getColumns()[27], p.getzExtra1());
		values.put(getColumns()[28], p.getzExtra2());
		values.put(getColumns()[29], p.getzExtra3());
		values.put(getColumns()[30], p.getzExtra4());
		values.put(getColumns()[31], p.getzExtra5());
	}

	@Override
	protected void mapFromCursor(final Post p, final Cursor cursor) {
		// Reads the same indices that mapToContentValues writes, so the two methods must change
		// together.
		p.setAuthorAvatar(cursor.getString(1));
		p.setAuthorId(cursor.getString(2));
		p.setAuthorName(cursor.getString(3));
		// A stored null or empty string comes back as a null array rather than an empty one.
		p.setCategories(stringToArr(cursor.getString(4)));
		p.setCommentCount(cursor.getInt(5));
		p.setContent(cursor.getString(6));
		p.setCoverBlob(cursor.getBlob(7));
		p.setCoverUrl(cursor.getString(8));
		p.setExcerpt(cursor.getString(9));
		p.setFavourite(cursor.getInt(10) == 1);
		p.setHidden(cursor.getInt(11) == 1);
		p.setLikeCount(cursor.getInt(12));
		p.setLocName(cursor.getString(13));
		p.setLocLat(cursor.getDouble(14));
		p.setLocLong(cursor.getDouble(15));
		p.setLocSpan(cursor.getString(16));
		p.setModified(cursor.getLong(17));
		p.setPostId(cursor.getString(18));
		p.setPublished(cursor.getLong(19));
		p.setRead(cursor.getInt(20) == 1);
		p.setRetrieveTime(cursor.getLong(21));
		p.setSiteId(cursor.getInt(22));
		p.setTags(stringToArr(cursor.getString(23)));
		p.setTitle(cursor.getString(24));
		p.setUrlFull(cursor.getString(25));
		p.setUrlShort(cursor.getString(26));
		p.setzExtra1(cursor.getString(27));
		p.setzExtra2(cursor.getString(28));
		p.setzExtra3(cursor.getString(29));
		p.setzExtra4(cursor.getString(30));
		p.setzExtra5(cursor.getString(31));
	}

	public static final String[] stringToArr(String str) {
		// Covers both null and the empty string, so a column holding either gives back null.
		if (TextUtils.isEmpty(str))
			return null;
		// Elements that held a comma when saved come back split into several, so values with
		// commas do not round-trip; split also drops trailing empty strings.
		return str.split(",");
	}

	public static final String arrToString(String[] arr) {
		// A null or zero-length array yields null rather than an empty string, which stringToArr
		// maps back to null.
		String str = null;
		if (arr != null && arr.length != 0) {
			str = "";
			int index = 0;
			for (String elem : arr) {
				// Puts a comma before every element except the first, so {"a","b","c"} becomes
				// "a,b,c"; a null element is appended as the text null.
				if (index > 0) {
					str += ",";
				}
				str += elem;
				index++;
			}
		}
		return str;
	}

	@Override
	protected String getOrderByColumn() {
		return "title COLLATE NOCASE";
	}

	// maps a sort order code to an ORDER BY clause
	private String sortClause(final int order) {
		String ret;
		switch (order) {
		case 0:
			ret = "published ASC";
			break;
		case 1:
			ret = "published DESC";
			break;
		case 2:
			ret = "likeCount DESC";
			break;
		case 3:
			ret = "commentCount DESC";
			break;
		case 4:
			ret = "favourite DESC, title ASC";
			break;
		default:
			// Any code outside 0 to 4, such as -1 or 5, falls back to the case-insensitive title
			// order.
			ret = getOrderByColumn();
			break;
		}
		return ret;
	}

	/**
	 * Requires a posts array in json, and each post must carry every key read with getString or
	 * getInt, or a JSONException ends the whole batch; posts saved before the failure stay saved.
	 * Both counters may be null to skip them.
	 */
	public List<Post> processJson(final Site site, final JSONObject json, final AttachmentDao attachmentDao, final AtomicBoolean primaryPostsCheck, final AtomicInteger savedPostsCount)
			throws JSONException {
		final List<Post> retList = new ArrayList<Post>();
		final JSONArray postsArr = json.getJSONArray("posts");
		for (int i = 0; i < postsArr.length(); i++) {
			final JSONObject postJson = postsArr.getJSONObject(i);
			final String postId = postJson.getString("ID");
			Log.d("PD", "Found post: " + postId);
			// Matches on the local site id plus the remote post id, so the same remote id under
			// two sites gives two separate rows.
			List<Post> postList = executeQuery(false, "siteId=? and postId=?", new String[] { String.valueOf(site.getTypedId()), postId }, null, null, null);
			// check if we have at least one existing post
			if (primaryPostsCheck != null && !primaryPostsCheck.get() && !postList.isEmpty())
				primaryPostsCheck.set(true);
			// check if we have a new post
			if (savedPostsCount != null && postList.isEmpty())
				savedPostsCount.incrementAndGet();

			final Post post;
			if (postList.isEmpty())
				post = new Post();
			else
				post = postList.get(0);
			post.setSiteId(site.getTypedId());
			post.setPostId(postId);

			final JSONObject authorJson = postJson.getJSONObject("author");
			post.setAuthorAvatar(authorJson.getString("avatar_URL"));
			post.setAuthorId(authorJson.getString("ID"));
			post.setAuthorName(authorJson.getString("name"));
			// A date that fails to parse leaves published, and modified if it was not reached yet,
			// at the values the post already had; a null Date is stored as 0.
			try {
				final Date pubDate = ISO8601.toDate(postJson.getString("date"));
				post.setPublished(pubDate == null ? 0 : pubDate.getTime());
				final Date modDate = ISO8601.toDate(postJson.getString("modified"));
				post.setModified(modDate == null ? 0 : modDate.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			post.setTitle(postJson.getString("title"));
			post.setUrlFull(postJson.getString("URL"));
			post.setUrlShort(postJson.getString("short_URL"));
			post.setContent(postJson.getString("content"));
			post.setExcerpt(postJson.getString("excerpt"));
			post.setCommentCount(postJson.getInt("comment_count"));
			post.setLikeCount(postJson.getInt("like_count"));
			// a post already favoured locally keeps its favourite flag
			if (!post.isFavourite()) {
				final String iLike = postJson.getString("i_like");
				post.setFavourite(!"0".equals(iLike) && !"false".equals(iLike));
			}
			post.setCoverUrl(postJson.getString("featured_image"));

			// Only the key names of the categories and tags objects are kept; their values are
			// ignored, and the names are joined with commas and split back into an array.
			final JSONObject categoriesJson = postJson.getJSONObject("categories");
			final Iterator<String> categoryIt = categoriesJson.keys();
			String categories = "";
			while (categoryIt.hasNext()) {
				final String catName = categoryIt.next();
				categories += ("," + catName);
			}
			post.setCategories(categories.split(","));

			final JSONObject tagsJson = postJson.getJSONObject("tags");
			final Iterator<String> tagIt = tagsJson.keys();
			String tags = "";
			while (tagIt.hasNext()) {
				final String tagName = tagIt.next();
				tags += ("," + tagName);
			}
			post.setTags(tags.split(","));
			// Stamped on every update too, so it reflects the last fetch, not the first.
			post.setRetrieveTime(System.currentTimeMillis());
			saveOrUpdate(post);
			retList.add(post);

			Log.d("PD", "Added post: " + postId + " : " + post.getTitle());

			// Existing posts skip this block, so attachments are stored once per post and are not
			// refreshed on later fetches.
			if (postList.isEmpty()) {
				// let's process attachments if new post
				final JSONObject attachJson = postJson.getJSONObject("attachments");
				final Iterator<String> attachIt = attachJson.keys();
				while (attachIt.hasNext()) {
					final String attName = attachIt.next();
					final JSONObject attObj = attachJson.getJSONObject(attName);
					Attachment attachment = new Attachment();
					// Reads the post's id after saveOrUpdate above, linking each attachment to the
					// saved row.
					attachment.setPostId(post.getTypedId());
					attachment.setAttachmentId(attObj.getString("ID"));
					attachment.setGuid(attObj.getString("guid"));
					attachment.setHeight(attObj.getInt("height"));
					attachment.setWidth(attObj.getInt("width"));
					attachment.setUrl(attObj.getString("URL"));
					attachmentDao.save(attachment);
				}
			}
		}
		return retList;
	}

	public Post getPostFromUrl(final Integer siteId, final String url) {
		// A URL matches either the full or the short form; when several rows match, the first
		// result is returned.
		final List<Post> ret = executeQuery(false, "siteId=? and (urlFull=? or urlShort=?)", new String[] { String.valueOf(siteId), url, url }, null, null, null);
		return ret.isEmpty() ? null : ret.get(0);
	}

	public List<Post> getPosts(final Integer siteId) {
		return executeQuery(false, "siteId=?", new String[] { String.valueOf(siteId) }, null, null, null);
	}

	public List<Post> getFavouritePosts() {
		// Not limited to any site: returns favourites across all sites.
		return executeQuery(false, "favourite=?", new String[] { "1" }, null, null, null);
	}

	public int getPostCount(final Integer siteId) {
		// count(*) always yields exactly one row, so moveToFirst cannot miss; the cursor is closed
		// in finally even if reading fails.
		final Cursor cursor = db.rawQuery("select count(*) from post where siteId=?", new String[] { String.valueOf(siteId) });
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * fromDate is an upper bound and toDate a lower bound on published, so a range is given
	 * newest-to-oldest. The filter goes to LIKE as given, so callers must add their own %
	 * wildcards.
	 */
	public List<Post> getPosts(final Site site, final Date fromDate, final Date toDate, final String filter) {
		String cond = "siteId=?";
		List<String> params = new ArrayList<String>();
		params.add(String.valueOf(site.getTypedId()));

		if (fromDate != null) {
			cond += " and published<=?";
			params.add(String.valueOf(fromDate.getTime()));
		}

		if (toDate != null) {
			cond += " and published>=?";
			params.add(String.valueOf(toDate.getTime()));
		}

		if (filter != null) {
			cond += " and (title like ? or content like ?)";
			params.add(filter);
			params.add(filter);
		}
		return executeQuery(true, cond, params.toArray(new String[params.size()]), null, null, null);
	}

	/**
	 * Walks the site's posts newest first. Posts from index itemsLimit on are deleted, so with
	 * itemsLimit 10 the newest 10 stay; favourites are kept at any position.
	 */
	public void purgePosts(final Site site, final int itemsLimit) {
		// Favourites still count toward the index: with itemsLimit 10 and two favourites among the
		// newest ten, only eight non-favourites are kept, and favourites further down survive too.
		int index = 0;
		for (final Post post : executeQuery(true, "siteId=?", new String[] { String.valueOf(site.getTypedId()) }, null, null, "published DESC", null)) {
			if (index >= itemsLimit && !post.isFavourite())
				delete(post);
			index++;
		}
	}

	public Post getFirstPost(final Integer siteId, final int order) {
		// Returns the single post that comes first under the chosen sort code, or null when the
		// site has no posts.
		final List<Post> ret = executeQuery(false, "siteId=?", new String[] { String.valueOf(siteId) }, null, null, sortClause(order), "1");
		return ret != null && !ret.isEmpty() ? ret.get(0) : null;
	}
}
