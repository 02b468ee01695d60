/*
 * Stores comments fetched for a site's posts in the comment table and reads them back by post,
 * comment id or favourite flag. processJson is the import path: for each entry of a JSON comments
 * array it looks for a stored comment with the same site, post and comment id, refreshes its
 * fields and saves it, so repeated fetches update rows instead of adding copies. onCreate adds
 * single-column indexes once the table exists, getSortOrder turns a numeric choice into an ORDER
 * BY clause, and purgeComments trims a site's comments to the newest ones.
 */
package com.ellevik.instapress.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.ISO8601;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDao extends AbstractDao<Comment> {

	/**
	 * Plain CREATE INDEX fails if the index already exists, so these statements run only from
	 * onCreate.
	 */
	private static final String[] indexStatements = new String[] {
			"CREATE INDEX `postId_index` on `comment` (`postId` ASC);",
			"CREATE INDEX `siteId_index` on `comment` (`siteId` ASC);",
			"CREATE INDEX `commentId_index` on `comment` (`commentId` ASC);",
			"CREATE INDEX `authorName_index` on `comment` (`authorName` ASC);",
			"CREATE INDEX `date_index` on `comment` (`date` ASC);",
			"CREATE INDEX `retrieveTime_index` on `comment` (`retrieveTime` ASC);",
			"CREATE INDEX `content_index` on `comment` (`content` ASC);",
	};

	public CommentDao (Context context) {
		super (context, "instapress", "comment", 1, Comment.class);
	}

	@Override
	protected String getCreateQuery() {
		return "CREATE TABLE comment(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, commentId INTEGER, postId INTEGER, siteId INTEGER, authorName TEXT, authorAvatar TEXT, authorUrl TEXT, "
				+ "  date INTEGER, updated INTEGER, replyToId INTEGER, retrieveTime INTEGER, content TEXT, urlFull TEXT, urlShort TEXT, "
				+ " hidden INTEGER, favourite INTEGER, read INTEGER, avatarBlob BLOG, FOREIGN KEY (postId) REFERENCES post(_id));";
	}

	@Override
	protected void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		// Runs after super.onCreate, because an index on comment can only be made once that table
		// exists.
		for (String statement : indexStatements) {
			db.execSQL(statement);
		}
	}

	@Override
	protected void mapToContentValues(Comment comment, ContentValues cv) {
		// Booleans are stored as 1 or 0 and mapFromCursor treats only 1 as true; indexes 1 to 17
		// pair with cursor positions 1 to 17 there.
		cv.put (getColumns()[1], comment.getAuthorAvatar());
		cv.put (getColumns()[2], comment.getAuthorName());
		cv.put (getColumns()[3], comment.getAuthorUrl());
		cv.put (getColumns()[4], comment.getAvatarBlob());
		cv.put (getColumns()[5], comment.getCommentId());
		cv.put (getColumns()[6], comment.getContent());
		cv.put (getColumns()[7], comment.getDate());
		cv.put (getColumns()[8], comment.isFavourite() ? 1 : 0);
		cv.put (getColumns()[9], comment.isHidden() ? 1 : 0);
		cv.put (getColumns()[10], comment.getPostId());
		cv.put (getColumns()[11], comment.isRead() ? 1 : 0);
		cv.put (getColumns()[12], comment.getReplyToId());
		cv.put (getColumns()[13], comment.getRetrieveTime());
		cv.put (getColumns()[14], comment.getSiteId());
		cv.put (getColumns()[15], comment.getUpdated());
		cv.put (getColumns()[16], comment.getUrlFull());
		cv.put (getColumns()[17], comment.getUrlShort());
	}

	@Override
	protected void mapFromCursor(Comment comment, Cursor c) {
		comment.setAuthorAvatar(c.getString(1));
		comment.setAuthorName(c.getString(2));
		comment.setAuthorUrl(c.getString(3));
		comment.setAvatarBlob(c.getBlob(4));
		comment.setCommentId(c.getString(5));
		comment.setContent(c.getString(6));
		comment.setDate(c.getLong(7));
		comment.setFavourite(c.getInt(8) == 1);
		comment.setHidden(c.getInt(9) == 1);
		comment.setPostId(c.getInt(10));
		comment.setRead(c.getInt(11) == 1);
		comment.setReplyToId(c.getString(12));
		comment.setRetrieveTime(c.getLong(13));
		comment.setSiteId(c.getInt(14));
		comment.setUpdated(c.getLong(15));
		comment.setUrlFull(c.getString(16));
		comment.setUrlShort(c.getString(17));
	}

	@Override
	protected String getOrderByColumn() {
		return "date DESC";
	}

	// 0: oldest first, 1: newest first, 2: most recently retrieved first
	private String getSortOrder (int sortType) {
		String sortOrder = "";
		switch (sortType) {
		case 0:{
			sortOrder = "date ASC";
			break;
		}
		case 1:{
			sortOrder = getOrderByColumn();
			break;
		}
		case 2:{
			sortOrder = "retrieveTime DESC";
			break;
		}
		// Any other value, such as 5 or -1, falls back to "date DESC", the same as 1.
		default:{
			sortOrder = getOrderByColumn();
		}
		}
		return sortOrder;
	}

	public List<Comment> processJson (Site site, Post post, JSONObject jobject) throws JSONException {
		List<Comment> comments = new ArrayList<Comment>();
		// A null jobject returns an empty list without touching the table; an object with no
		// "comments" key makes getJSONArray throw JSONException.
		if (null != jobject) {
			JSONArray jcomments = jobject.getJSONArray("comments");
			for (int ip = 0; ip < jcomments.length(); ip++) {
				JSONObject jcomment = jcomments.getJSONObject(ip);
				String id = jcomment.getString("ID");
				// Matching on site, post and comment id together updates an already stored comment
				// in place, keeping fields the JSON never sets, such as favourite, hidden and
				// read.
				List<Comment> compTemp = executeQuery(false, "siteId=? and postId=? and commentId=?",
						new String [] {String.valueOf(site.getTypedId()), String.valueOf(post.getTypedId()), id}, null, null, null);
				Comment comment = null;
				if (compTemp.isEmpty()) {
					comment = new Comment();
				} else {
					comment = compTemp.get(0);
				}
				comment.setCommentId(id);
				comment.setPostId(post.getTypedId());
				comment.setSiteId(site.getTypedId());

				JSONObject jauthor = jcomment.getJSONObject("author");
				comment.setAuthorAvatar(jauthor.getString("avatar_URL"));
				comment.setAuthorUrl(jauthor.getString("URL"));
				comment.setAuthorName(jauthor.getString("name"));
				// A null parsed date stores 0; on ParseException the date keeps its previous
				// value.
				try {
					Date time = ISO8601.toDate(jcomment.getString("date"));
					comment.setDate(time == null ? 0 : time.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				comment.setUrlFull(jcomment.getString("URL"));
				comment.setUrlShort(jcomment.getString("short_URL"));
				comment.setContent(jcomment.getString("content"));
				comment.setRetrieveTime(System.currentTimeMillis());
				// Each comment is saved as soon as it is filled, so if a later entry throws
				// JSONException the earlier ones stay saved even though no list is returned.
				saveOrUpdate(comment);
				comments.add(comment);
			}
		}
		return comments;
	}

	public Comment findComment (Integer sourceId) {
		// If several rows share the commentId, for instance from different sites, the one with the
		// latest date is returned.
		List<Comment> comments = executeQuery(true, "commentId=?", new String[] {String.valueOf(sourceId)}, null, null, getOrderByColumn(), null);
		return comments.isEmpty() ? null : comments.get(0);
	}

	public List<Comment> getComments (Integer postId) {
		return executeQuery(true, "postId=?", new String[] {String.valueOf(postId)}, null, null, getOrderByColumn(), null);
	}

	public List<Comment> getComments (Integer postId, int sortType) {
		return executeQuery(true, "postId=?", new String[] {String.valueOf(postId)}, null, null, getSortOrder(sortType), null);
	}

	public List<Comment> getFavouriteComments() {
		// Matches rows written with favourite 1; sort type 2 puts the most recently retrieved
		// first.
		return executeQuery(true, "favourite=?", new String[] {String.valueOf(1)}, null, null, getSortOrder(2), null);
	}

	/**
	 * Holds the largest commentId among comments with this postId, or null when it has none.
	 */
	public Integer getMaxCommentId (Integer postId) {
		Cursor cursor = db.rawQuery("select max(commentId) from comment where postId=?",
				new String[] {String.valueOf(postId)});
		try {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getInt(0);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	public void purgeComments(Site site, int keepCount) {
		// Sorting newest first makes the first keepCount rows the ones kept.
		List<Comment> comments = executeQuery(true, "siteId=?", new String[] {String.valueOf(site.getTypedId())}, null, null, "date DESC", null);
		int counter = 0;
		for (Comment comment : comments) {
			// Example: with five comments and keepCount 2, counters 0 and 1 are kept and 2, 3 and
			// 4 deleted; a keepCount of 0 or less deletes them all.
			if (counter >= keepCount) {
				delete (comment);
			}
			counter++;
		}
	}

}
