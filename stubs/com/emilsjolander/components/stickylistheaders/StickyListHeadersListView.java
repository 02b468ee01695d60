/*
 * Stand-in for the StickyListHeaders library's
 * com.emilsjolander.components.stickylistheaders.StickyListHeadersListView, which no Maven registry
 * serves. A ListView that, given a StickyListHeadersAdapter, shows the header view above each row
 * whose header id differs from the previous row's (and above the first row). The row and its header
 * share one list item, so positions stay those of the adapter, and item clicks report the row's own
 * view.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Unlike the StickyListHeaders library, this stub never pins the current group's header to the top
 * of the list while scrolling; each header only scrolls along with the first row of its group.
 */
public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter instanceof StickyListHeadersAdapter
				? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		return super.performItemClick(view instanceof HeaderRow ? ((HeaderRow) view).row : view, position, id);
	}

	/** One list item: a header view, shown or gone, above the adapter's row view. */
	private static class HeaderRow extends LinearLayout {
		View header;
		View row;

		HeaderRow(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}

		void setHeader(View view) {
			if (header != view) {
				if (header != null) {
					removeView(header);
				}
				detach(view);
				header = view;
				addView(header, 0);
			}
		}

		void setRow(View view) {
			if (row != view) {
				if (row != null) {
					removeView(row);
				}
				detach(view);
				row = view;
				addView(row);
			}
		}

		/** Takes the view out of another list item that still holds it. */
		private static void detach(View view) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
	}

	/** Wraps a StickyListHeadersAdapter, putting each row under its header where a new header id starts. */
	private static class HeaderAdapter implements ListAdapter {
		private final StickyListHeadersAdapter adapter;

		HeaderAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HeaderRow item = convertView instanceof HeaderRow ? (HeaderRow) convertView : new HeaderRow(parent.getContext());
			item.setRow(adapter.getView(position, item.row, item));
			if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
				item.setHeader(adapter.getHeaderView(position, item.header, item));
				item.header.setVisibility(View.VISIBLE);
			} else if (item.header != null) {
				item.header.setVisibility(View.GONE);
			}
			return item;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
