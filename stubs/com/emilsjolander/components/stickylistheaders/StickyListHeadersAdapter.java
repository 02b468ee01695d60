/*
 * Stand-in for the StickyListHeaders library's
 * com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter, which no Maven registry
 * serves. A list adapter whose rows fall into groups: rows with the same header id share one header.
 */
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
