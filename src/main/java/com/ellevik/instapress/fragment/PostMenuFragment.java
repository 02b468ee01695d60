/*
 * Builds the post menu screen: a ViewPager whose pages are post lists, with a fixed tabs strip
 * bound to it. The start page comes from the "sortOrder" preference stored under this fragment's
 * tag. The static accessors hand out the fragment's own five-slot ListView and PostAdapter arrays.
 * Code holding those arrays fills the slots that setListSelection and refreshFavourites then read.
 */
package com.ellevik.instapress.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.ellevik.droid.framework.util.PreferencesUtil;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.adapter.FavouritePostAdapter;
import com.ellevik.instapress.adapter.PostAdapter;
import com.ellevik.instapress.R;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.view.InstaPressFixedTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;

import unnamed.PostMenuPagerAdapter;
import unnamed.PostMenuTabsAdapter;

/**
 * Contains the ViewPager and a list of posts for each tab.
 */
public class PostMenuFragment extends SherlockFragment {
    /**
     * Also serves as the preference group for the start page and as the tag passed to the tabs
     * view.
     */
    public static final String TAG = "PMF";
    
    private InstaPressFixedTabsView tabsView;
    
    private PagerAdapter pagerAdapter;
    private TabsAdapter tabsAdapter;
    
    private ViewPager viewPager;
    
    /**
     * Slot i of listViews pairs with slot i of postAdapters, and slot 4 must hold a
     * FavouritePostAdapter for refreshFavourites to work.
     */
    private ListView[] listViews = new ListView[5];
    private PostAdapter[] postAdapters = new PostAdapter[5];
    
    private Integer siteId;
    private int initialPage;
    
    
    /**
     * Returns the live array, not a copy, so writes into it are seen by this fragment.
     */
    public static ListView[] getListViews(PostMenuFragment fragment){
        return fragment.listViews;
    }
    
    public static PostAdapter[] getPostAdapters(PostMenuFragment fragment){
        return fragment.postAdapters;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the pager adapter is created, because the adapter receives it.
        this.siteId = this.getArguments().getInt("siteId");
        InstaPressApplication application = (InstaPressApplication) getActivity().getApplication();
        
        RelativeLayout postMenu = (RelativeLayout) inflater.inflate(R.layout.post_menu, null);
        
        //start at page 1 if none is set
        String initialPageStr = PreferencesUtil.loadPreference(application, PostMenuFragment.TAG, "sortOrder");
        // Defaults to page 1 when nothing is saved. A saved value that is not a number makes
        // parseInt throw.
        this.initialPage = TextUtils.isEmpty(initialPageStr) ? 1 : Integer.parseInt(initialPageStr);
        
        this.viewPager = (ViewPager) postMenu.findViewById(R.id.pager);
        pagerAdapter = new PostMenuPagerAdapter(this, application, siteId);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the pager needs an adapter before it can move to a page.
        viewPager.setCurrentItem(initialPage);
        // One pixel between pages.
        viewPager.setPageMargin(1);
        
        tabsAdapter = new PostMenuTabsAdapter(this, application); 
        tabsView = (InstaPressFixedTabsView) postMenu.findViewById(R.id.fixedTabs);
        tabsView.setAdapter(tabsAdapter);
        tabsView.setViewPager(viewPager);
        tabsView.setPrefTag(TAG);
        
        return postMenu;
    }
    
    /**
     * Sets the current selected post and scrolls to it on any list view that is
     * not null.
     * 
     * @param post
     */
    public void setListSelection(Post post){
        // count also advances for null slots, which keeps the adapter index aligned with the list
        // index.
        int count = 0;
        for (ListView listView : listViews) {
            if(listView != null){
                // A failure on one list is printed, and the loop moves on to the next list.
                try{
                    listView.setSelection(postAdapters[count].getPosition(post));
                    postAdapters[count].setSelectedTag(post.getTypedId());
                    // Redraws the visible rows so the new selected tag shows at once.
                    listView.invalidateViews();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
            count++;
        }
    }
    
    /**
     * Refreshes the favourite posts list.
     */
    public void refreshFavourites(){
        ((FavouritePostAdapter) postAdapters[4]).refreshPosts();
    }
    
    /**
     * Callback contract with a single refresh method; nothing in this fragment implements or calls
     * it.
     */
    public static interface RefreshFavouritePosts {
        public void refresh();
    }
}
