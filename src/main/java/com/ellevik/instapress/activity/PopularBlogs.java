/*
 * Shows popular blogs from PopularBlogsAdapter in an expandable list, with child taps handled by
 * PopularBlogClickListener; Home starts it for a result under ADD_SITE_RESULT.
 */
package com.ellevik.instapress.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.ellevik.instapress.R;
import com.ellevik.instapress.adapter.PopularBlogsAdapter;

import unnamed.PopularBlogClickListener;

public class PopularBlogs extends BaseActivity{
	
	private ExpandableListView blogList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogs_layout);
		setTitle("Popular Blogs");
		blogList = (ExpandableListView)findViewById(R.id.blogList);
		blogList.setAdapter(new PopularBlogsAdapter(getApp()));
		// Only child rows get this listener; group rows keep the default expand and collapse
		// behaviour.
		blogList.setOnChildClickListener(new PopularBlogClickListener(this));		
	}
}
