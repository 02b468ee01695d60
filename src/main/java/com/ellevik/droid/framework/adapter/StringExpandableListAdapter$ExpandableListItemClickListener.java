package com.ellevik.droid.framework.adapter;

import android.view.View;

/**
 * Callback for a clicked child row, with its view and both positions.
 */
public interface StringExpandableListAdapter$ExpandableListItemClickListener {
	void onClick(View view, int groupPosition, int childPosition);
}
