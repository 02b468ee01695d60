/*
 * Plain mutable model of one site that extends DomainObject. Each field has a getter and setter
 * that read or overwrite it directly, with no checks or copying, except the API type, which is set
 * by its name. Callers fill the model field by field after constructing it.
 */
package com.ellevik.instapress.model;

import com.ellevik.droid.framework.db.model.DomainObject;

import java.util.Date;

public class Site extends DomainObject {

/**
 * The API type holds one of these three constants or null; setApiType reaches them only by their
 * exact names, such as "RSS".
 */
public enum ApiType {WORDPRESS, BLOGGER, RSS };
	
	private String domain;
	private String siteId;
	private String name;
	private String description;
	private int postCount;
	private boolean jetpack;
	private Date lastCheck;
	private Date firstPost;
	private ApiType apiType;
	/**
	 * The favicon array is kept by reference: setFavicon stores the caller's array and getFavicon
	 * returns that same array, so a change made through either side shows in the model.
	 */
	private byte[] favicon;
	private boolean postsLoaded;
	private int postOffset;
	private int pageCount;
	private boolean supportsCommentTree;
	private boolean favourite;
	private int newPosts;
	private String zExtra1;
	private String zExtra2;
	private String zExtra3;
	
	/**
	 * Nothing is initialised here, so fields start at Java defaults: strings, dates, the favicon
	 * and apiType are null, counters are 0 and flags are false.
	 */
	public Site() {
		super();
	}
	
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getPostCount() {
		return postCount;
	}
	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}
	public boolean isJetpack() {
		return jetpack;
	}
	public void setJetpack(boolean jetpack) {
		this.jetpack = jetpack;
	}
	public Date getLastCheck() {
		return lastCheck;
	}
	public void setLastCheck(Date lastCheck) {
		this.lastCheck = lastCheck;
	}
	public Date getFirstPost() {
		return firstPost;
	}
	public void setFirstPost(Date firstPost) {
		this.firstPost = firstPost;
	}
	/**
	 * Returns null until a call to setApiType succeeds.
	 */
	public ApiType getApiType() {
		return apiType;
	}
	/**
	 * ApiType.valueOf matches names case-sensitively: "RSS" sets RSS, "rss" or an unknown name
	 * throws IllegalArgumentException, and a null name throws NullPointerException; in each
	 * failing case the previous value stays.
	 */
	public void setApiType(String apiName) {
		apiType = ApiType.valueOf(apiName);
		
	}
	public byte[] getFavicon() {
		return favicon;
	}
	public void setFavicon(byte[] favicon) {
		this.favicon = favicon;
	}
	public boolean isPostsLoaded() {
		return postsLoaded;
	}
	public void setPostsLoaded(boolean postsLoaded) {
		this.postsLoaded = postsLoaded;
	}
	public int getPostOffset() {
		return postOffset;
	}
	public void setPostOffset(int postOffset) {
		this.postOffset = postOffset;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public boolean isSupportsCommentTree() {
		return supportsCommentTree;
	}
	public void setSupportsCommentTree(boolean supportsCommentTree) {
		this.supportsCommentTree = supportsCommentTree;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public int getNewPosts() {
		return newPosts;
	}

	public void setNewPosts(int newPosts) {
		this.newPosts = newPosts;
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


}
