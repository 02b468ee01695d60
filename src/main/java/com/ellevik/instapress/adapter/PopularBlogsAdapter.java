package com.ellevik.instapress.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.R;
import com.ellevik.instapress.dao.SiteDao;
import com.ellevik.instapress.model.Site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopularBlogsAdapter extends BaseExpandableListAdapter {

    /**
     * One inner list per group, in the same order as groupTitles; each String[] is a split entry
     * whose index 2 is the domain.
     */
    private List<List<String[]>> blogGroups;
    private List<String> groupTitles;
    private InstaPressApplication app;
    private Typeface regularTypeface;
    private Typeface lightTypeface;
    private Resources resources;

    public PopularBlogsAdapter(InstaPressApplication app) {
        this.app = app;
        this.resources = app.getResources();
        this.blogGroups = new ArrayList<List<String[]>>();
        // Arrays.asList gives a fixed-size list; groupTitles is only read by index afterwards.
        this.groupTitles = Arrays.asList(resources.getStringArray(R.array.group_titles));

        final Set<String> currentDomains = new HashSet<String>();
        final List<Site> sites = app.getDao(SiteDao.class).getAll();
        for(Site site : sites) {
            currentDomains.add(site.getDomain());
            currentDomains.add("www." + site.getDomain());
        }

        this.regularTypeface = Typefaces.get(app, "fonts/RobotoSlab-Regular.ttf");
        this.lightTypeface = Typefaces.get(app, "fonts/RobotoSlab-Light.ttf");
        // Only indices 0 to 9 load an array. getGroupCount uses blogGroups.size() while
        // getGroupView reads groupTitles by the same index, so the order of the titles must match
        // these cases.
        for(int index = 0; index < groupTitles.size(); index++) {
            switch(index) {
                case 0:
                    blogGroups.add(loadBlogs(R.array.blogs_general, currentDomains));
                    break;
                case 1:
                    blogGroups.add(loadBlogs(R.array.blogs_fashion_beauty, currentDomains));
                    break;
                case 2:
                    blogGroups.add(loadBlogs(R.array.blogs_art_sketch, currentDomains));
                    break;
                case 3:
                    blogGroups.add(loadBlogs(R.array.blogs_tech, currentDomains));
                    break;
                case 4:
                    blogGroups.add(loadBlogs(R.array.blogs_images_photos, currentDomains));
                    break;
                case 5:
                    blogGroups.add(loadBlogs(R.array.blogs_videos, currentDomains));
                    break;
                case 6:
                    blogGroups.add(loadBlogs(R.array.blogs_users, currentDomains));
                    break;
                case 7:
                    blogGroups.add(loadBlogs(R.array.blogs_sports_games, currentDomains));
                    break;
                case 8:
                    blogGroups.add(loadBlogs(R.array.blogs_comedy, currentDomains));
                    break;
                case 9:
                    blogGroups.add(loadBlogs(R.array.blogs_diy_hobbies, currentDomains));
                    break;
            }
        }
    }

    /**
     * Takes entries shaped "title::::description::::domain". An entry with fewer than three parts
     * throws ArrayIndexOutOfBoundsException at split[2].
     */
    private List<String[]> loadBlogs(int res, Set<String> currentDomains) {
        List<String[]> blogs = new ArrayList<String[]>();
        final String[] tmp = resources.getStringArray(res);
        for(final String val : tmp) {
            final String[] split = val.split("::::");
            // Check that the given blog hasn't already been added ...
            if(!currentDomains.contains(split[2])) {
                blogs.add(split);
            }
        }
        return blogs;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the String[] entry itself, which is the same array getChildView uses.
        return blogGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position is used as the id; the groups never change after construction, so
        // hasStableIds can return true.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This platform layout supplies the text1 and text2 views used below.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_2, null);
        }
        // Every style is set again on each bind, because a recycled view could come from any
        // group.
        final String[] blog = blogGroups.get(groupPosition).get(childPosition);

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setTypeface(regularTypeface);
        tv.setTextSize(18);
        tv.setTextColor(resources.getColor(android.R.color.black));
        tv.setText(blog[0]);

        tv = (TextView) convertView.findViewById(android.R.id.text2);
        tv.setTextColor(resources.getColor(android.R.color.black));
        tv.setTypeface(lightTypeface);
        tv.setTextSize(14);
        tv.setText(blog[1]);
        // The row tag holds the blog's domain (field 2), which is not shown as text.
        convertView.setTag(blog[2]);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return blogGroups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return blogGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return blogGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv;
        // Style is applied only when the view is inflated; recycled group views keep it, since all
        // group rows look the same.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tv = (TextView) inflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
            tv.setTypeface(regularTypeface);
            tv.setTextColor(resources.getColor(android.R.color.black));
            tv.setTextSize(20);
        } else {
            tv = (TextView) convertView;
        }
        // The title is looked up by the same index as blogGroups, so the two lists must stay in
        // step.
        tv.setText(groupTitles.get(groupPosition));
        return tv;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and the data is fixed once the constructor ends.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
