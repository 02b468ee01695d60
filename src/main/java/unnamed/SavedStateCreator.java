/*
 * Parcelable creator for ProgressButton.SavedState. createFromParcel rebuilds a state from the
 * parcel with a null second argument, and newArray returns a typed array of nulls of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellevik.droid.framework.view.ProgressButton;

public class SavedStateCreator
        implements Parcelable.Creator {

    public ProgressButton.SavedState createSavedState(Parcel parcel) {
        return new ProgressButton.SavedState(parcel, null);
    }

    public ProgressButton.SavedState[] createSavedStateArray(int i) {
        return new ProgressButton.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createSavedStateArray(i);
    }
}
