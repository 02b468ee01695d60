/*
 * Serves a fixed expandable list in which each group string has exactly one child. That child is a
 * view built once at construction, either inflated from a layout id or passed in ready-made. Group
 * rows are new text views made on each call, but the child row returns the same stored view every
 * time, so its state, such as typed text, lives on between expansions. When a focus view has been
 * set through setFocusView, each child render asks that view for focus. Any EditText child gets a
 * GenericAdapterFocusListener bound to this adapter.
 */
package com.ellevik.droid.framework.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.HeterogeneousExpandableList;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.GenericAdapterFocusListener;

public class GenericExpandableListAdapter implements ExpandableListAdapter,
		HeterogeneousExpandableList {
	private Context context;
	private View[] childViews;
	private String[] groups;
	private View focusView;

	/**
	 * Inflates one child view per layout id with no parent, so groups[i] is paired with the view
	 * from items[i]; unequal lengths are rejected before any inflation happens.
	 */
	public GenericExpandableListAdapter(Context context, String[] groups,
			int[] items) {
		if (groups.length != items.length) {
			throw new IllegalArgumentException(
					"Items must have the same length as groups.");
		}
		this.context = context;
		this.groups = groups;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		childViews = new View[items.length];

		for (int i = 0; i < items.length; i++) {
			childViews[i] = inflater.inflate(items[i], null);
		}
	}
	
	public GenericExpandableListAdapter(Context context, String[] groups,
			View[] childViews) {
		if (groups.length != childViews.length) {
			throw new IllegalArgumentException(
					"Items must have the same length as groups.");
		}
		this.context = context;
		this.groups = groups;
		this.childViews = childViews;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// Joins a leading 1 with the decimal digits of both ids and parses the result; for
		// example, group 2 and child 0 give the text 120 and so the id 120.
		return Long.valueOf("1" + groupId + childId);
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return groupId;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has one child, so childPosition is ignored and the group's stored view is
		// returned.
		return childViews[groupPosition];
	}

	@Override
	public int getChildTypeCount() {
		return childViews.length + 1;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return -1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored; handing back the stored view keeps a single instance per group.
		View view = childViews[groupPosition];

		if (view instanceof EditText) {
			view.setOnFocusChangeListener(new GenericAdapterFocusListener(this));
		}
		
		if (focusView != null){
			focusView.requestFocus();
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}
	
	public static void setFocusView(GenericExpandableListAdapter adapter, View focusView) {
		// Static rather than an instance setter; the value is read on the next getChildView call.
		adapter.focusView = focusView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupTypeCount() {
		return 1;
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty even when groups has length zero.
		return false;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return -1;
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
		view.setPadding(50, 0, 0, 0);
		view.setText(getGroup(groupPosition).toString());

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	public interface ExpandableListItemClickListener {
		void onClick(View view, int groupPosition, int childPosition);
	}
}
