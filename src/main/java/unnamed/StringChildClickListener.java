/*
 * Click handler built for one child row of the string expandable list.
 */
package unnamed;

import android.view.View;

import com.ellevik.droid.framework.adapter.StringExpandableListAdapter;

/**
 * Passes a click on a child row to the adapter's listener with the row's positions.
 */
public class StringChildClickListener implements View.OnClickListener {
    final StringExpandableListAdapter adapter;
    /**
     * This is the row captured when the listener was built. onClick passes this view, not the one
     * it receives, along with the stored positions.
     */
    final View view;
    final int groupPosition;
    final int childPosition;

    public StringChildClickListener ( final StringExpandableListAdapter adapter, final View view,
                                      final int groupPosition, final int childPosition ) {
        this.adapter = adapter;
        this.view = view;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick (final View v) {
        // The listener is fetched from the adapter at click time, so whichever listener the
        // adapter holds then is the one called.
        StringExpandableListAdapter.getClickListener(adapter).onClick(view, groupPosition, childPosition);
    }
}
