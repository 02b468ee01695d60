/*
 * Row model of one comment, with two date comparators for sorting and an identity based on the
 * stored row id. The static comparators are not columns; the seventeen instance fields sort to
 * indices 1 to 17 after _id, from authorAvatar to urlShort, so a new field shifts the mapping of
 * every column after it.
 */
package com.ellevik.instapress.model;

import com.ellevik.droid.framework.db.model.DomainObject;

import java.util.Collections;
import java.util.Comparator;

import unnamed.CommentDateComparator;

/**
 * Stored record for one comment. postId and siteId hold the local _id of the post and site rows;
 * commentId is the remote id.
 */
public class Comment extends DomainObject {

	/** Oldest first. */
	public static final Comparator<Comment> COMMENT_COMPARATOR_DATE_ASC = new CommentDateComparator();

	/** Newest first. */
	public static final Comparator<Comment> COMMENT_COMPARATOR_DATE_DESC = Collections.reverseOrder(COMMENT_COMPARATOR_DATE_ASC);

	private String commentId;
	/**
	 * Integers, so null means not linked yet, while the long time fields start at 0.
	 */
	private Integer postId;
	private Integer siteId;
	private String authorName;
	private String authorAvatar;
	private String authorUrl;
	private long date;
	private long updated;
	private String replyToId;
	private long retrieveTime;
	private String content;
	private String urlFull;
	private String urlShort;
	/**
	 * The flags start false and each is its own column, like any other field.
	 */
	private boolean hidden;
	private boolean favourite;
	private boolean read;
	/**
	 * The avatar image bytes kept with the row; the getter returns the same array, not a copy.
	 */
	private byte[] avatarBlob;

	/**
	 * AbstractDao builds each loaded comment with this no-argument constructor.
	 */
	public Comment() {
		super();
	}


	/**
	 * The same stored row is the same comment, so lists loaded apart find each other's comments
	 * (ArrayAdapter getPosition and remove).
	 */
	@Override
	public boolean equals(Object o) {
		// Ids compare as text, so a Long 5 from a load equals a String "5" set from text. A
		// comment without an id equals only itself.
		return o == this || (o instanceof Comment && getId() != null && String.valueOf(getId()).equals(String.valueOf(((Comment) o).getId())));
	}

	@Override
	public int hashCode() {
		// Agrees with equals by hashing the same text form; all unsaved comments hash alike, which
		// equals allows.
		return String.valueOf(getId()).hashCode();
	}

	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public Integer getPostId() {
		return postId;
	}
	public void setPostId(Integer postId) {
		this.postId = postId;
	}

	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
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

	public String getAuthorUrl() {
		return authorUrl;
	}
	public void setAuthorUrl(String authorUrl) {
		this.authorUrl = authorUrl;
	}

	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}

	public long getUpdated() {
		return updated;
	}
	public void setUpdated(long updated) {
		this.updated = updated;
	}

	public String getReplyToId() {
		return replyToId;
	}
	public void setReplyToId(String replyToId) {
		this.replyToId = replyToId;
	}

	public long getRetrieveTime() {
		return retrieveTime;
	}
	public void setRetrieveTime(long retrieveTime) {
		this.retrieveTime = retrieveTime;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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

	public boolean isHidden() {
		return hidden;
	}
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isFavourite() {
		return favourite;
	}
	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}

	public byte[] getAvatarBlob() {
		return avatarBlob;
	}
	public void setAvatarBlob(byte[] avatarBlob) {
		this.avatarBlob = avatarBlob;
	}

}
