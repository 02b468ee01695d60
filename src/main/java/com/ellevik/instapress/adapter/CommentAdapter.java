/*
 * Lists a post's comments for a CommentActivity, sorted by the given comparator and with no
 * repeated ids. add skips nulls and ids already in addedIds, and each notifyDataSetChanged sorts
 * first, so the constructor adds everything with notify off and then notifies once. getView
 * alternates even and odd row layouts and fills the content and an author footer from HTML. For
 * comments without a stored avatar it starts an AvatarLoadTask while online, using avatarRequests
 * so each comment id is requested once. Static accessors give helper listeners and tasks the
 * private fields.
 */
package com.ellevik.instapress.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.ellevik.instapress.activity.CommentActivity;
import com.ellevik.instapress.model.Comment;
import com.ellevik.instapress.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AuthorLinkListener;
import unnamed.AvatarLoadTask;
import unnamed.CommentLongClickListener;
import unnamed.CommentMenuListener;

public class CommentAdapter extends ArrayAdapter<Comment> {

	private InstaPressApplication application;
	private CommentActivity activity;
	private LayoutInflater inflater;
	private boolean isEditable;
	private Typeface contentTypeface;
	private Typeface metaTypeface;

	/**
	 * Shared by every adapter instance; the pattern gives abbreviated month, day, year and a
	 * twelve-hour time with an AM/PM marker.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault());
	private Comparator<Comment> comparator;
	/**
	 * Typed ids of comments already in the list, checked by add to reject repeats.
	 */
	private Set<Integer> addedIds;
	/**
	 * Comment ids whose avatar download has started; clear() leaves this set untouched, so getView
	 * does not request those ids again.
	 */
	private Set<String> avatarRequests = Collections.synchronizedSet(new HashSet<String>());

	// Accessors used by the helper classes in the unnamed package
	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public static InstaPressApplication getApplication(CommentAdapter adapter) {
		return adapter.application;
	}

	public static CommentActivity getActivity(CommentAdapter adapter) {
		return adapter.activity;
	}

	public CommentAdapter(
			CommentActivity activity,
			List<Comment> items,
			Comparator<Comment> comparator,
			boolean isEditable
			) {
		super(activity, android.R.layout.simple_list_item_1);

		this.application = (InstaPressApplication) activity.getApplication();
		this.activity = activity;
		this.isEditable = isEditable;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentTypeface = Typefaces.get(this.application, "fonts/RobotoSlab-Regular.ttf");
		this.metaTypeface = Typefaces.get(this.application, "fonts/RobotoSlab-Light.ttf");
		this.comparator = comparator;
		this.addedIds = Collections.synchronizedSet(new HashSet<Integer>());

		// No need to call notify until we're done
		this.setNotifyOnChange(false);
		for (Comment comment : items) {
			add(comment);
		}
		notifyDataSetChanged();

	}

	public static Set<String> getAvatarRequests(CommentAdapter adapter) {
		return adapter.avatarRequests;
	}

	public static boolean isEditableFor(CommentAdapter adapter) {
		return adapter.isEditable;
	}

	@Override
	public long getItemId(int position) {
		// The comment's own id is used, so list ids follow the comment and not its position after
		// sorting.
		return getItem(position).getTypedId();
	}

	@Override
	public int getItemViewType(int position) {
		// The two view types match the even and odd layouts, so a recycled view always comes from
		// a row of the same parity. For example, position 3 gives type 1 and the odd layout.
		return position % 2 == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout view = null;

		if (convertView == null) {
			if (position % 2 == 0) {
				view = (RelativeLayout) inflater.inflate(R.layout.layout_row_comment_even, null);
			} else {
				view = (RelativeLayout) inflater.inflate(R.layout.layout_row_comment_odd, null);
			}
		} else {
			view = (RelativeLayout) convertView;
		}

		Comment item = getItem(position);

		TextView commentContent = (TextView) view.findViewById(R.id.comment_content);
		commentContent.setText(Html.fromHtml(item.getContent()));
		commentContent.setTypeface(contentTypeface);
		commentContent.setClickable(true);
		commentContent.setMovementMethod(LinkMovementMethod.getInstance());

		TextView commentFooter = (TextView) view.findViewById(R.id.comment_footer);
		// With an author URL, the name is wrapped in a nofollow link. A date is added on a new
		// line only when it is nonzero, so date 0 shows just "Posted by" and the name.
		if (!TextUtils.isEmpty(item.getAuthorUrl())) {
			commentFooter.setText(Html.fromHtml(new StringBuilder()
					.append("Posted by <a href=\"")
					.append(item.getAuthorUrl())
					.append("\" rel=\"nofollow\">")
					.append(item.getAuthorName())
					.append("</a>")
					.append(item.getDate() == 0 ? "" : "<br />" + dateFormat.format(new Date(item.getDate())))
					.toString())
					);
		} else {
			commentFooter.setText(Html.fromHtml(new StringBuilder()
					.append("Posted by ")
					.append(item.getAuthorName())
					.append(item.getDate() == 0 ? "" : "<br />" + dateFormat.format(new Date(item.getDate())))
					.toString())
					);
		}
		commentFooter.setTypeface(metaTypeface);
		commentFooter.setClickable(true);
		// LinkMovementMethod makes the footer's link respond to taps.
		commentFooter.setMovementMethod(LinkMovementMethod.getInstance());

		ImageView commentAvatar = (ImageView) view.findViewById(R.id.comment_avatar);
		// The listener is cleared when there is no URL, since a recycled view may still hold one
		// from an earlier row.
		if (!TextUtils.isEmpty(item.getAuthorUrl())) {
			commentAvatar.setOnClickListener(new AuthorLinkListener(this, item));
		} else {
			commentAvatar.setOnClickListener(null);
		}
		// Stored avatar bytes are decoded again each time the row is bound.
		if (item.getAvatarBlob() != null) {
			commentAvatar.setImageDrawable(new BitmapDrawable(
					activity.getResources(),
					BitmapFactory.decodeByteArray(item.getAvatarBlob(), 0, item.getAvatarBlob().length)
					));
		} else {
			// Default avatar drawable
			commentAvatar.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_avatar));

			// Get the Avatar
			if (NetworkUtil.isNetworkAvailable(application)
					&& !avatarRequests.contains(item.getCommentId())) {
				// The id is marked before the task starts, so rebinding the row while it runs does
				// not start a second download.
				avatarRequests.add(item.getCommentId());
				new AvatarLoadTask(this, item, commentAvatar).execute();
			}

		}
		
		view.setOnLongClickListener(new CommentLongClickListener(this, item));

		return view;
	}

	public static void showCommentOptionsFor(CommentAdapter adapter, Comment comment, String content) {
		adapter.showCommentOptions(comment, content);
	}

	/**
	 * Shows the options menu for the given comment
	 */
	private void showCommentOptions(Comment comment, String content) {
		// The options array depends on whether the comment is a favourite; the listener gets the
		// comment and the given content.
		new AlertDialog.Builder(activity)
			.setItems(activity.getResources().getStringArray(comment.isFavourite() ? R.array.comment_favourite_options : R.array.comment_options), new CommentMenuListener(this, comment, content))
			.show();
	}

	@Override
	public void add(Comment item) {

		// Nulls and ids already held are ignored, so adding freshly fetched comments again adds
		// nothing twice.
		if (item != null && !addedIds.contains(item.getTypedId())) {
			addedIds.add(item.getTypedId());
			super.add(item);
		}

	}

	@Override
	public void clear() {
		// Ids are cleared with the list so the same comments can be added again.
		addedIds.clear();
		super.clear();
	}

	@Override
	public void addAll(Collection<? extends Comment> items) {

		if (items != null) {
			for (Comment comment : items) {
				// Each item goes through add, so the null and repeat checks apply; a null
				// collection adds nothing.
				add(comment);
			}
		}

	}
	
	@Override
	public void notifyDataSetChanged() {
		// Every notify re-sorts first, so order holds after any add. The sort must not notify
		// again; the notify below turns notify-on-change back on.
		setNotifyOnChange(false);
		super.sort(comparator);
		
		super.notifyDataSetChanged();
	}

}
