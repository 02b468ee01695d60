/*
 * Row model of one post, with comparators for the list orders: by date either way, by likes, by
 * comments, and favourites grouped by site. All of them compare through compareValues on long
 * values. The 31 instance fields sort case-insensitively to column indices 1 to 31 after _id, from
 * authorAvatar to zExtra5; the comparator constants are static and are not columns.
 */
package com.ellevik.instapress.model;

import com.ellevik.droid.framework.db.model.DomainObject;

import java.util.Collections;
import java.util.Comparator;

/**
 * Stored record for one post of a site. siteId holds the local _id of the site row; postId is
 * the remote id.
 */
public class Post extends DomainObject {

	/** Oldest published first. */
	public static final Comparator<Post> POST_COMPARATOR_DATE_ASC = new Comparator<Post>() {
		@Override
		public int compare(Post p1, Post p2) {
			// Equal publish times compare as 0, so a stable sort such as Collections.sort leaves
			// those posts in their earlier order.
			return compareValues(p1.getPublished(), p2.getPublished());
		}
	};

	/** Newest published first. */
	public static final Comparator<Post> POST_COMPARATOR_DATE_DESC = Collections.reverseOrder(POST_COMPARATOR_DATE_ASC);

	/** Most liked first. */
	public static final Comparator<Post> POST_COMPARATOR_LIKE_DESC = new Comparator<Post>() {
		@Override
		public int compare(Post p1, Post p2) {
			// Arguments are swapped so more likes sort first: a post with 10 likes against one
			// with 3 gives compareValues(3, 10), which is -1.
			return compareValues(p2.getLikeCount(), p1.getLikeCount());
		}
	};

	/** Most commented first. */
	public static final Comparator<Post> POST_COMPARATOR_COMMENT_DESC = new Comparator<Post>() {
		@Override
		public int compare(Post p1, Post p2) {
			// The same swap for comment counts; equal counts compare as 0.
			return compareValues(p2.getCommentCount(), p1.getCommentCount());
		}
	};

	/** Favourites first, then grouped by site so each site's posts sit under one header. */
	public static final Comparator<Post> POST_COMPARATOR_FAVOURITE_DOMAIN = new Comparator<Post>() {
		@Override
		public int compare(Post p1, Post p2) {
			if (p1.isFavourite() != p2.isFavourite()) {
				// A favourite sorts before a non-favourite whatever its site.
				return p1.isFavourite() ? -1 : 1;
			}
			// getSiteId is an Integer unboxed here, so a post without a siteId throws
			// NullPointerException; within each favourite group, lower site ids come first.
			return compareValues(p1.getSiteId(), p2.getSiteId());
		}
	};

	private static int compareValues(long v1, long v2) {
		// Compares without subtraction, since v1 - v2 on longs such as publish times could
		// overflow, or lose its sign when narrowed to an int.
		return v1 < v2 ? -1 : (v1 == v2 ? 0 : 1);
	}

	/**
	 * An Integer so it can be null before the post is linked to a site row; postId below is the
	 * remote id as text.
	 */
	private Integer siteId;
	private String postId;
	private String authorId;
	private String authorName;
	private String authorAvatar;
	/**
	 * published and modified start at 0 when not set; the date comparators use published only.
	 */
	private long published;
	private long modified;
	private String title;
	private String urlFull;
	private String urlShort;
	private String content;
	private String excerpt;
	private int commentCount;
	private int likeCount;
	/**
	 * Arrays are held as given; turning them into a column value is left to the DAO's
	 * mapToContentValues.
	 */
	private String[] categories;
	private String[] tags;
	private String coverUrl;
	/**
	 * Cover image bytes kept with the row; the getter returns the same array.
	 */
	private byte[] coverBlob;
	private boolean read;
	private boolean hidden;
	private String locName;
	private double locLat;
	private double locLong;
	private String locSpan;
	/**
	 * Starts false; it drives the first step of POST_COMPARATOR_FAVOURITE_DOMAIN and, like read
	 * and hidden, has its own column.
	 */
	private boolean favourite;
	private long retrieveTime;
	/**
	 * The zExtra fields sort after all others, at indices 27 to 31, so any new field that sorts
	 * before them moves them along.
	 */
	private String zExtra1;
	private String zExtra2;
	private String zExtra3;
	private String zExtra4;
	private String zExtra5;

	/**
	 * AbstractDao builds each loaded post with this no-argument constructor.
	 */
	public Post() {
		super();
	}


	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getPostId() {
		return postId;
	}
	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getAuthorId() {
		return authorId;
	}
	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getAuthorAvatar() {
		return authorAvatar;
	}
	public void setAuthorAvatar(String authorAvatar) {
		this.authorAvatar = authorAvatar;
	}

	public long getPublished() {
		return published;
	}
	public void setPublished(long published) {
		this.published = published;
	}

	public long getModified() {
		return modified;
	}
	public void setModified(long modified) {
		this.modified = modified;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrlFull() {
		return urlFull;
	}
	public void setUrlFull(String urlFull) {
		this.urlFull = urlFull;
	}

	public String getUrlShort() {
		return urlShort;
	}
	public void setUrlShort(String urlShort) {
		this.urlShort = urlShort;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getExcerpt() {
		return excerpt;
	}
	public void setExcerpt(String excerpt) {
		this.excerpt = excerpt;
	}

	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String[] getCategories() {
		return categories;
	}
	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	public String[] getTags() {
		return tags;
	}
	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public byte[] getCoverBlob() {
		return coverBlob;
	}
	public void setCoverBlob(byte[] coverBlob) {
		this.coverBlob = coverBlob;
	}

	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isHidden() {
		return hidden;
	}
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getLocName() {
		return locName;
	}
	public void setLocName(String locName) {
		this.locName = locName;
	}

	/**
	 * locLat and locLong start at 0.0 until set, while locName and locSpan start null.
	 */
	public double getLocLat() {
		return locLat;
	}
	public void setLocLat(double locLat) {
		this.locLat = locLat;
	}

	public double getLocLong() {
		return locLong;
	}
	public void setLocLong(double locLong) {
		this.locLong = locLong;
	}

	public String getLocSpan() {
		return locSpan;
	}
	public void setLocSpan(String locSpan) {
		this.locSpan = locSpan;
	}

	public boolean isFavourite() {
		return favourite;
	}
	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public long getRetrieveTime() {
		return retrieveTime;
	}
	public void setRetrieveTime(long retrieveTime) {
		this.retrieveTime = retrieveTime;
	}

	public String getzExtra1() {
		return zExtra1;
	}
	public void setzExtra1(String zExtra1) {
		this.zExtra1 = zExtra1;
	}

	public String getzExtra2() {
		return zExtra2;
	}
	public void setzExtra2(String zExtra2) {
		this.zExtra2 = zExtra2;
	}

	public String getzExtra3() {
		return zExtra3;
	}
	public void setzExtra3(String zExtra3) {
		this.zExtra3 = zExtra3;
	}

	public String getzExtra4() {
		return zExtra4;
	}
	public void setzExtra4(String zExtra4) {
		this.zExtra4 = zExtra4;
	}

	public String getzExtra5() {
		return zExtra5;
	}
	public void setzExtra5(String zExtra5) {
		this.zExtra5 = zExtra5;
	}

}
