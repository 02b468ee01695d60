/*
 * Loads a post's comments either from the local store through CommentDao or from the site's web
 * service. The remote path pages through the post's replies 100 at a time, starting after the
 * comments already held locally. It hands each JSON page to the DAO for parsing and calls the
 * progress trigger once per page.
 */
package com.ellevik.instapress.service;

import android.content.Context;
import android.util.Log;

import com.ellevik.instapress.activity.CommentActivity.ProgressTrigger;
import com.ellevik.instapress.dao.CommentDao;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.model.Post;
import com.ellevik.instapress.model.Site;
import com.ellevik.instapress.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentService {

	private Context context;
	
	public CommentService(Context context) {
		this.context = context;	
	}
	
	/**
	 * Reads only stored comments, keyed by the post's typed id, without touching the network.
	 */
	public List<Comment> getLocalComments(Post post, CommentDao dao) {
		return dao.getComments(post.getTypedId());
	}
	
	/**
	 * Returns an empty list when no network is available.
	 */
	public List<Comment> getRemoteComments(Site site, Post post, CommentDao dao, int localCommentCount, ProgressTrigger progress) {
		List<Comment> posts = new ArrayList<Comment>();
		if(NetworkUtil.isNetworkAvailable(context)) {
			Log.d("CS", "Local Comments: " + localCommentCount);
			boolean next = true;
			int offset = localCommentCount;
			
			// Page through the replies 100 at a time until a short page arrives
			while(next) {
				Log.d("CS", "Fetching offset: " + offset + " to 100");
				List<String> nvps = new ArrayList<String>();
				JsonQueryService service = new JsonQueryService();
				JSONObject response = service.requestWebService(nvps, site.getDomain(), "posts/"+post.getPostId()+"/replies", "?number=100", "?order=ASC", "?offset="+offset);
				Log.d("CS", "Handling response... ");
				try {
					List<Comment> results = dao.processJson(site, post, response);
					Log.d("CS", "Fetched " + results.size() + " comments.");
					// A page of 100 or more asks for another: with 12 local comments and 230 new
					// replies, offsets go 12, 112, 212, pages hold 100, 100 and 30, and the short
					// page ends the loop; a final page of exactly 100 costs one extra empty
					// request.
					next = results.size() >= 100;			
					if(results.size()>0) {
						posts.addAll(results);
					}
					if(next) {
						offset += 100;
					}
					progress.updateProgress();
				} catch (Exception e) {
					e.printStackTrace();
					return posts;
				}
			}
		}
		return posts;		
	}
	
}
