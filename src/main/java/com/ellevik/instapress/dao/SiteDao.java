/*
 * Stores sites in the site table of the instapress database and builds or refreshes Site rows from
 * a WordPress site JSON object. processWordpressJson finds an existing row by the remote site id,
 * overwrites its fields, stamps the check time and saves it. mapToContentValues and mapFromCursor
 * pair each Site field with a fixed column index, turning booleans into 1 or 0 and Dates into
 * epoch milliseconds with 0 meaning null. onUpgrade adds the favourite and newPosts columns when
 * moving to version 2, and getSiteFromDomain finds a site by a domain substring.
 */
package com.ellevik.instapress.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.model.Site;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteDao extends AbstractDao<Site> {

	/**
	 * Indexes created right after the site table, on the columns used for lookup and ordering.
	 */
	private static final String[] siteIndexSql = { "CREATE INDEX `siteId_index` on `site` (`siteId` ASC);", "CREATE INDEX `domain_index` on `site` (`domain` ASC);",
			"CREATE INDEX `name_index` on `site` (`name` ASC);" };

	/**
	 * Run only by onUpgrade for a move to version 2; the create query already holds both columns
	 * for fresh tables.
	 */
	private static final String[] siteUpgradeSql = { "ALTER TABLE `site` ADD COLUMN `favourite` INTEGER;", "ALTER TABLE `site` ADD COLUMN `newPosts` INTEGER;" };

	public SiteDao(InstaPressApplication ctx) {
		super(ctx, "instapress", "site", 2, Site.class);
	}

	@Override
	protected String getCreateQuery() {
		return "CREATE TABLE site(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, domain TEXT NOT NULL, siteId TEXT, name TEXT, description TEXT, apiType TEXT NOT NULL, postCount INTEGER, "
				+ " jetpack INTEGER, lastCheck INTEGER, firstPost INTEGER, favicon BLOB, postsLoaded INTEGER, postOffset INTEGER, favourite INTEGER, newPosts INTEGER, "
				+ " pageCount INTEGER, supportsCommentTree INTEGER, zExtra1 TEXT, zExtra2 TEXT, zExtra3 TEXT);";
	}

	@Override
	protected void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		for (String sql : siteIndexSql)
			db.execSQL(sql);
	}

	@Override
	protected void onUpgrade(Context ctx, SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any target version other than 2 goes to the superclass instead of running these ALTER
		// statements.
		if (newVersion == 2) {
			for (String sql : siteUpgradeSql)
				db.execSQL(sql);
		} else
			super.onUpgrade(ctx, db, oldVersion, newVersion);
	}

	@Override
	protected String getOrderByColumn() {
		return "domain COLLATE NOCASE";
	}

	@Override
	protected void mapToContentValues(final Site site, final ContentValues values) {
		// Stores the enum name, which mapFromCursor passes back to setApiType as a string.
		values.put(getColumns()[1], site.getApiType().name());
		values.put(getColumns()[2], site.getDescription());
		// Every space is removed from the domain before it is stored, e.g. "my blog.com" becomes
		// "myblog.com".
		values.put(getColumns()[3], site.getDomain().replaceAll(" ", ""));
		values.put(getColumns()[4], site.getFavicon());
		values.put(getColumns()[5], site.isFavourite() ? 1 : 0);
		// A null Date is stored as 0, and mapFromCursor turns 0 back into null.
		values.put(getColumns()[6], site.getFirstPost() == null ? 0 : site.getFirstPost().getTime());
		values.put(getColumns()[7], site.isJetpack() ? 1 : 0);
		values.put(getColumns()[8], site.getLastCheck() != null ? site.getLastCheck().getTime() : 0);
		values.put(getColumns()[9], site.getName());
		values.put(getColumns()[10], site.getNewPosts());
		values.put(getColumns()[11], site.getPageCount());
		values.put(getColumns()[12], site.getPostCount());
		values.put(getColumns()[13], site.getPostOffset());
		values.put(getColumns()[14], site.isPostsLoaded() ? 1 : 0);
		values.put(getColumns()[15], site.getSiteId());
		values.put(getColumns()[16], site.isSupportsCommentTree() ? 1 : 0);
		values.put(getColumns()[17], site.getzExtra1());
		values.put(getColumns()[18], site.getzExtra2());
		values.put(getColumns()[19], site.getzExtra3());
	}

	@Override
	protected void mapFromCursor(final Site site, final Cursor cursor) {
		site.setApiType(cursor.getString(1));
		site.setDescription(cursor.getString(2));
		site.setDomain(cursor.getString(3));
		site.setFavicon(cursor.getBlob(4));
		site.setFavourite(cursor.getInt(5) == 1);
		// A zero value stands for no date, so the Date is built only for non-zero columns.
		site.setFirstPost(cursor.getInt(6) == 0 ? null : new Date(cursor.getLong(6)));
		site.setJetpack(cursor.getInt(7) == 1);
		site.setLastCheck(cursor.getInt(8) == 0 ? null : new Date(cursor.getLong(8)));
		site.setName(cursor.getString(9));
		site.setNewPosts(cursor.getInt(10));
		site.setPageCount(cursor.getInt(11));
		site.setPostCount(cursor.getInt(12));
		site.setPostOffset(cursor.getInt(13));
		site.setPostsLoaded(cursor.getInt(14) == 1);
		site.setSiteId(cursor.getString(15));
		site.setSupportsCommentTree(cursor.getInt(16) == 1);
		site.setzExtra1(cursor.getString(17));
		site.setzExtra2(cursor.getString(18));
		site.setzExtra3(cursor.getString(19));
	}

	public Site processWordpressJson(final JSONObject json) throws JSONException {
		final String id = json.getString("ID");
		// Looks up by the remote WordPress ID, not by domain, so a site whose URL changed is
		// updated in place.
		List<Site> results = executeQuery(false, "siteId = ?", new String[] { String.valueOf(id) }, null, null, null);
		Site site;
		if (results.isEmpty())
			site = new Site();
		else
			site = results.get(0);

		site.setDomain(json.getString("URL").replaceFirst("^https?://", ""));
		site.setName(json.getString("name"));
		site.setDescription(json.getString("description"));
		site.setSiteId(id);
		site.setApiType(Site.ApiType.WORDPRESS.name());
		// post_count and jetpack are optional in the JSON and default to 0 and false; the other
		// keys are required and throw JSONException when absent.
		site.setPostCount(json.optInt("post_count", 0));
		site.setJetpack(json.optBoolean("jetpack", false));
		site.setLastCheck(new Date(System.currentTimeMillis()));
		saveOrUpdate(site);
		return site;
	}

	public Site getSiteFromDomain(final String domain) {
		// Matches the text anywhere in the domain, so "blog" also finds "myblog.example.com"; only
		// the first result is returned, or null when none match.
		final List<Site> ret = executeQuery(true, "domain like ?", new String[] { "%" + domain + "%" }, null, null, "1");
		return ret.isEmpty() ? null : ret.get(0);
	}
}
