/*
 * Shows one stored post, looked up by the "postId" argument, as an HTML page in a WebView, with a
 * banner ad in free builds. onCreateView inflates the layout and configures the WebView, then
 * calls refreshView. refreshView reads the Post through PostDao, builds title, byline, categories,
 * content and tags into one HTML string, swaps embedded YouTube iframes for thumbnail links, and
 * loads the result. The ad listener exists only in free builds, and onResume and onPause start and
 * stop its periodic refresh. The WebView is destroyed together with the fragment.
 */
package com.ellevik.instapress.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.dao.PostDao;
import com.ellevik.instapress.R;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.util.InstaPressAdListener;
import com.google.ads.AdView;

import java.text.DateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DateFormatHolder;
import unnamed.FocusHideUiListener;
import unnamed.FullscreenChromeClient;
import unnamed.PostWebViewClient;

/**
 * Displays a post in a web view.
 */
public class PostFragment extends SherlockFragment {
    private WebView webView;
    private Integer  postId;
    
    private AdView adView;
    private ImageView adImageView;
    
    /**
     * Captures the 11-character video id (letters, digits, underscore, hyphen) that follows
     * /embed/ in http or https YouTube embed URLs.
     */
    private static final Pattern youtubeEmbedPattern = Pattern.compile("https?://www.youtube.com/embed/([a-zA-Z0-9_-]{11})");
    /**
     * DateFormat is not thread-safe, so the ThreadLocal gives each thread its own instance.
     */
    private static final ThreadLocal<DateFormat> dateFormat = new DateFormatHolder();
    
    /**
     * Null in paid builds, so onResume and onPause check it before touching the ad refresh.
     */
    private InstaPressAdListener adListener;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.post, container, false);
        adView = (AdView) mainView.findViewById(R.id.ad_post);
        webView = (WebView) mainView.findViewById(R.id.webview);
        adImageView = (ImageView) mainView.findViewById(R.id.ad_image_post);
        
        configureWebView(webView);
        
        // getInt yields 0 when "postId" is missing, so postId is never null after this line.
        this.postId = this.getArguments().getInt("postId");
        
        // Runs after configureWebView so the settings and clients are in place before the first
        // load.
        refreshView(postId);
        
        // Paid builds hide the ad view entirely and leave adListener null.
        if(getInstaPressApplication().isFree()){
            adListener = new InstaPressAdListener(getInstaPressApplication(), null, adView, adImageView);
            adView.setAdListener(adListener);
        }
        else {
            adView.setVisibility(View.GONE);
        }
        
        return mainView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(adListener != null){
            // Fetches an ad right away, then schedules repeats until onPause stops them.
            adListener.refresh();
            adListener.refreshPeriodically();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        if(adListener != null){
            adListener.stopPeriodicRefresh();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null){
            // Releases the WebView's native resources when the fragment is destroyed.
            webView.destroy();
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureWebView(WebView webview){
        webview.setVisibility(View.VISIBLE);
        webview.getSettings().setBuiltInZoomControls(true);

        // setDisplayZoomControls exists only from API 11, so older devices keep the on-screen zoom
        // buttons while newer ones zoom by pinch alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.getSettings().setDisplayZoomControls(false);
        }
        
        webview.getSettings().setLoadsImagesAutomatically(true);
        // Serves a cached copy whenever one is present, even if it has expired, and uses the
        // network only on a cache miss.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setUserAgentString("Ellevik/InstaPress 1.0");
        webview.setWebChromeClient(new FullscreenChromeClient(this));
        webview.setWebViewClient(new PostWebViewClient(this));
        webview.setOnFocusChangeListener(new FocusHideUiListener(this));
    }
    
    private InstaPressApplication getInstaPressApplication(){
        return (InstaPressApplication) getActivity().getApplication();
    }
    
    /**
     * Null until onCreateView has run.
     */
    public WebView getWebView(){
        return webView;
    }
    
    public void refreshView(Integer id){
        // Does nothing when there is no id or the fragment is detached, because the application
        // and the DAO are reached through the activity.
        if(id == null || getActivity() == null){
            return;
        }
        
        InstaPressApplication application = (InstaPressApplication) getActivity().getApplication();
        PostDao postDao = application.getDao(PostDao.class);
        // If no post is found, the WebView keeps whatever it was showing.
        Post post = postDao.get(id);
        
        if (post != null){
            StringBuilder sb = new StringBuilder("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /></head><body>");
            sb.append("<h2 class=\"instapress-title\">")
                    .append(post.getTitle())
                    .append("</h2>");
            sb.append("<h5 class=\"instapress-category\">")
                    .append("Posted on " + dateFormat.get().format(post.getPublished()) + " by " + post.getAuthorName())
                    .append("</h5>");
            
            
            // Joins the non-empty categories with ", ". The separator becomes ", " only after the
            // first one is added, so ["News", "", "Tech"] yields "News, Tech". A list of only
            // blanks yields "", and then no heading is written.
            String displayCategories = "";
            String separator = "";
            if(post.getCategories() != null){
                for(String category : post.getCategories()){
                    if(!TextUtils.isEmpty(category)){
                        displayCategories += separator + category;
                        separator = ", ";
                    }
                }
            }
            if(!TextUtils.isEmpty(displayCategories)){
                sb.append("<h5 class=\"instapress-category\">")
                .append("Posted in ")
                .append(displayCategories)
                .append("</h5><hr />");
            }
            sb.append(post.getContent());
            
            
            String displayTags = "";
            if(post.getTags() != null){
                // Reset, because the category loop may have left it as ", ".
                separator = "";
                for(String tag : post.getTags()){
                    if(!TextUtils.isEmpty(tag)){
                        displayTags += separator + tag;
                        separator = ", ";
                    }
                }
            }
            if(!TextUtils.isEmpty(displayTags)){
                sb.append("<hr /><h5 class=\"instapress-tags\">")
                .append("Tagged as ")
                .append(displayTags)
                .append("</h5>");
            }
            
            // Free builds, where the ad view stays visible, get three extra line breaks at the end
            // of the body.
            if(application.isFree()){
                sb.append("<br /><br /><br /></body></html>");
            }
            else {
                sb.append("</body></html>");
            }
            
            String html = sb.toString();
            try {
                // Matches are searched in the HTML as first built, while each replaceFirst
                // rewrites html. The nth embed URL found therefore becomes the link for whichever
                // YouTube iframe is still the first one in the page at that step.
                Matcher m = youtubeEmbedPattern.matcher(html);
                while(m.find()){
                    //11char ids
                    String link = m.group(0);
                    // For a match ending in /embed/abcdefghijk, the split keeps "abcdefghijk". The
                    // iframe becomes an anchor to the embed URL that wraps that id's hqdefault.jpg
                    // thumbnail and a play overlay div.
                    html = html.replaceFirst(
                            "<iframe.+?src=('|\")" +
                            "https?://www.youtube.com" +
                            "/embed/([a-zA-Z0-9_-])[^>]+?>" +
                            "</iframe>", 
                            "<div class='youtube-container'>" +
                                "<a href='" + link +
                                "' target='_blank'>" +
                                    "<img class='youtube-thumb' src='https://img.youtube.com/vi/" +
                                    link.split("/embed/")[1] + "/hqdefault.jpg" +
                                    "' /><div class='youtube-play'></div>" +
                                "</a>" +
                            "</div>");
                }
                
            } catch (Exception e) {
                // On any failure the HTML keeps the replacements made so far and is still loaded.
                e.printStackTrace();
            }
            
            // Using the asset folder as the base URL lets the page load style.css and other assets
            // by relative path.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }
    }
}
