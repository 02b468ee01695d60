/*
 * Asks the API for a site's two oldest posts and stores the reported total post count, the first
 * post's date and the returned posts through the given DAOs. Errors go into the caller's list
 * rather than being thrown.
 */
package com.ellevik.instapress.service;

import android.content.Context;

import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostService {

    public PostService(Context ctx) {

    }

    public void updatePostCount(final List<String> errors, Site site, SiteDao siteDao, PostDao postDao,
                                AttachmentDao attachmentDao)
    {
        // Ascending order with number=2 puts the site's oldest post at index 0.
        JSONObject siteData = new JsonQueryService().requestWebService(errors, site.getDomain(), "posts",
                "?number=2", "?order=ASC");
        // A failed request returns null and has already added its message to errors.
        if (siteData == null) {
            return;
        }
        try {
            // "found" is the site's total post count, not the size of the returned array.
            site.setPostCount(siteData.getInt("found"));
            JSONArray posts = siteData.getJSONArray("posts");
            // isNull(0) is true for an empty array, so a site without posts is never saved,
            // although its count was set in memory.
            if(!posts.isNull(0)) {
                JSONObject firstPost = posts.getJSONObject(0);
                try {
                    // optString gives "" when "date" is missing. A parse failure is recorded, and
                    // the site is still saved with its earlier first-post value.
                    site.setFirstPost(ISO8601.toDate(firstPost.optString("date")));
                } catch (ParseException e) {
                    errors.add(e.getMessage());
                    e.printStackTrace();
                }
                siteDao.saveOrUpdate(site);
                postDao.processJson(site, siteData, attachmentDao, null, null);
            }
        } catch (JSONException e) {
            errors.add(e.getMessage());
            e.printStackTrace();
        }
    }

    public enum ORDER_BY {
        CREATED, MODIFIED, TITLE, COMMENT_COUNT, FAV
    }

    public enum Order {
        ASC, DESC
    }
}
