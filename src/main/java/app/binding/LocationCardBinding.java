/*
 * Inflates the location card and keeps only its root view, with no child view bound. The
 * constructor is private, so inflate is the only way to create one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** View binding of discover_location_card. */
public final class LocationCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LocationCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the card's own root comes back, then adds it to
        // parent only when asked; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.discover_location_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LocationCardBinding(root);
    }
}
