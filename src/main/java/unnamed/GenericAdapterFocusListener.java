/*
 * Hands each focus gain on a child view to its adapter.
 */
package unnamed;

import android.view.View;

import com.ellevik.droid.framework.adapter.GenericExpandableListAdapter;

/**
 * Records the child view that gains focus, so the adapter asks for focus on it again when it
 * binds the child views anew.
 */
public class GenericAdapterFocusListener implements View.OnFocusChangeListener {
    final GenericExpandableListAdapter adapter;

    public GenericAdapterFocusListener ( final GenericExpandableListAdapter adapter ) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange (final View v, final boolean hasFocus) {
        // Losing focus records nothing, so the last view to gain focus stays recorded until
        // another one does.
        if (hasFocus) {
            GenericExpandableListAdapter.setFocusView(adapter, v);
        }
    }
}
