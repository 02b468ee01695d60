/*
 * Row model of one stored attachment, linked to its post by the post row's local id. Its sorted
 * columns after _id are attachmentId, content, guid, height, postId, url and width, at indices 1
 * to 7.
 */
package com.ellevik.instapress.model;

import com.ellevik.droid.framework.db.model.DomainObject;

/**
 * Stored record for one attachment of a post; postId holds the local _id of the post row.
 */
public class Attachment extends DomainObject {

	private String attachmentId;
	private Integer postId;
	private String url;
	private String guid;
	private int width;
	private int height;
	/**
	 * The fetched bytes are held whole in memory, and getContent returns this same array, not a
	 * copy.
	 */
	private byte[] content;

	public Attachment() {
		super();
	}


	public String getAttachmentId() {
		return attachmentId;
	}
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public Integer getPostId() {
		return postId;
	}
	public void setPostId(Integer postId) {
		this.postId = postId;
	}

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}

	public byte[] getContent() {
		return content;
	}
	public void setContent(byte[] content) {
		this.content = content;
	}

}
