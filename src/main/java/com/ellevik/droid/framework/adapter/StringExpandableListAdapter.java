/*
 * Shows an expandable list of strings, where children[i] holds the child labels under groups[i]
 * and may differ in length per group. Both group and child rows are new text views of height 64
 * with a left padding of 36, built on every call. Passing a click listener makes each child row
 * clickable through a StringChildClickListener and also makes children selectable. With null,
 * child rows are plain text.
 */
package com.ellevik.droid.framework.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.StringChildClickListener;

public class StringExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private String[] groups;
	private String[][] children;
	private ExpandableListItemClickListener clickListener;

	public StringExpandableListAdapter(Context context, String[] groups,
			String[][] children, ExpandableListItemClickListener clickListener) {
		// Only the outer lengths are compared; an empty inner array gives a group with no
		// children, so children[1] of length 0 makes getChildrenCount(1) return 0.
		if (groups.length != children.length) {
			throw new RuntimeException(
					"Items must have the same length as groups.");
		}
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.clickListener = clickListener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		AbsListView.LayoutParams layoutParams = null;

		layoutParams = new AbsListView.LayoutParams(
				ListView.LayoutParams.MATCH_PARENT, 64);

		TextView view = new TextView(context);
		view.setLayoutParams(layoutParams);
		// Center the text vertically
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// Set the text starting position
		view.setPadding(36, 0, 0, 0);
		view.setText(getChild(groupPosition, childPosition).toString());

		// The row's click handler is built from this adapter, the row view and both positions, and
		// is set only when a listener was supplied.
		if (clickListener != null) {
			view.setClickable(true);
			view.setOnClickListener(new StringChildClickListener(this, view,
					groupPosition, childPosition));
		}

		return view;
	}
	
	/**
	 * Static accessor to the private listener, which may be null when none was supplied.
	 */
	public static ExpandableListItemClickListener getClickListener(StringExpandableListAdapter adapter) {
		return adapter.clickListener;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		AbsListView.LayoutParams layoutParams = null;

		layoutParams = new AbsListView.LayoutParams(
				ListView.LayoutParams.MATCH_PARENT, 64);

		TextView view = new TextView(context);
		view.setLayoutParams(layoutParams);
		// Center the text vertically
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// Set the text starting position
		view.setPadding(36, 0, 0, 0);
		view.setText(getGroup(groupPosition).toString());

		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, and they stay stable because this adapter never changes the
		// arrays.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return clickListener != null;
	}

	public interface ExpandableListItemClickListener {
		void onClick(View view, int groupPosition, int childPosition);
	}
}
