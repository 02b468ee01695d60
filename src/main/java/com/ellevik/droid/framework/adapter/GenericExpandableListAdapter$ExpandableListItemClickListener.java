package com.ellevik.droid.framework.adapter;

import android.view.View;

/**
 * Callback for a child row, given its view and both positions.
 */
public interface GenericExpandableListAdapter$ExpandableListItemClickListener {
	void onClick(View view, int groupPosition, int childPosition);
}
