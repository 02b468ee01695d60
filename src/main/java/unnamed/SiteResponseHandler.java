/*
 * Background handler for a site's JSON response. The site DAO turns the JSON into a Site, and
 * PostService then updates the post count using the site, post and attachment DAOs. After that,
 * InstaPressService is asked to fetch all posts for the new site's id. A JSONException is not
 * rethrown; its message is added to the shared messages list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.dao.AttachmentDao;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.json.BackgroundJsonResoponseHandler;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.service.InstaPressService;
import com.ellevik.instapress.service.PostService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteResponseHandler implements BackgroundJsonResoponseHandler {
    private final InstaPressApplication application;
    private final Activity activity;

    public SiteResponseHandler ( final InstaPressApplication application, final Activity activity ) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void handleResponse (final List<String> messages, JSONObject json) {
        try {
            // The returned site supplies the id used for the fetch request below.
            Site addedSite = application.getDao(SiteDao.class).processWordpressJson(json);
            application.getService(PostService.class).updatePostCount(messages,
                    addedSite,
                    application.getDao(SiteDao.class),
                    application.getDao(PostDao.class),
                    application.getDao(AttachmentDao.class));
            Intent actionIntent = new Intent();
            actionIntent.setClass(activity, InstaPressService.class);
            actionIntent.setAction("com.ellevik.instapress.action.GET_ALL_POSTS_ACTION");
            actionIntent.putExtra("siteId", addedSite.getTypedId());
            activity.startService(actionIntent);
        }
        catch (JSONException e) {
            // On this path the fetch intent is never sent; only the exception message is recorded
            // in messages.
            messages.add(e.getMessage());
        }

    }
}
