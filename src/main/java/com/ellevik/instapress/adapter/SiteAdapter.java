/*
 * Builds list rows for sites. Each row shows the domain, then the description or else the name, a
 * favicon and an icon whose image reflects the site's favourite and new-posts state. The favicon
 * is decoded from stored bytes when present; otherwise a FaviconLoadTask is started for that site
 * and image view. Click handling on the favourite icon goes to a SiteFavouriteListener made for
 * each bind.
 */
package com.ellevik.instapress.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.model.Site;

import java.util.Collection;

import unnamed.FaviconLoadTask;
import unnamed.SiteFavouriteListener;

public class SiteAdapter extends ArrayAdapter<Site> {

    /** The InstaPress application instance. */
    private InstaPressApplication app;

    /** The inflater. */
    private LayoutInflater inflater;

    /** The typeface for regular text. */
    private Typeface regularTypeface;

    /** The typeface for light text. */
    private Typeface lightTypeface;

    public static InstaPressApplication getApp(SiteAdapter adapter) {
        return adapter.app;
    }

    public SiteAdapter(InstaPressApplication app) {
        super(app, android.R.layout.simple_list_item_1);
        this.app = app;
        this.inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regularTypeface = Typefaces.get(app, "fonts/RobotoSlab-Regular.ttf");
        this.lightTypeface = Typefaces.get(app, "fonts/RobotoSlab-Light.ttf");
    }

    /**
     * Every field is set again on each call, so a recycled row never keeps another site's text,
     * visibility or icons.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout layout;
        if(convertView == null) {
            layout = (RelativeLayout) inflater.inflate(R.layout.sites_row, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        TextView tv = (TextView) layout.findViewById(R.id.site_domain);
        final Site site = getItem(position);
        tv.setText(site.getDomain());
        tv.setTypeface(regularTypeface);

        tv = (TextView) layout.findViewById(R.id.site_description);
        tv.setTypeface(lightTypeface);
        // The description is preferred, then the name, and the line is hidden when both are empty;
        // either one may contain HTML.
        if(TextUtils.isEmpty(site.getDescription())) {
            if(TextUtils.isEmpty(site.getName())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(site.getName()));
            }
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml(site.getDescription()));
        }
        // The site's typed id is kept on the row view as its tag.
        layout.setTag(site.getTypedId());

        final ImageView iv = (ImageView) layout.findViewById(R.id.favicon);
        // Stored favicon bytes are decoded again on every bind; with no bytes, a background load
        // is started for this row's image view.
        if(site.getFavicon() != null) {
            Drawable d = new BitmapDrawable(app.getResources(), BitmapFactory.decodeByteArray(site.getFavicon(), 0,
                    site.getFavicon().length));
            iv.setImageDrawable(d);
        } else {
            new FaviconLoadTask(this, site, iv).execute();
        }

        final ImageView iv2 = (ImageView) layout.findViewById(R.id.add_remove_site);
        if(site.isFavourite()) {
            // Three states: a favourite with new posts shows the notification icon, any other
            // favourite shows the added icon, and a non-favourite shows the add icon.
            if(site.getNewPosts() > 0) {
                iv2.setImageResource(R.drawable.new_pots_notification);
            } else {
                iv2.setImageResource(R.drawable.site_added);
            }
        } else {
            iv2.setImageResource(R.drawable.add_site);
        }
        iv2.setOnClickListener(new SiteFavouriteListener(this, site, iv2));
        // The icon is kept out of focus so that a list row holding a clickable child still
        // receives its own item clicks.
        iv2.setFocusable(false);
        iv2.setFocusableInTouchMode(false);

        return layout;
    }

    @Override
    public void addAll(Collection<? extends Site> results) {
        for(Site result : results) {
            add(result);
        }
    }
}
