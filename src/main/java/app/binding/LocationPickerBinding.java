package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of the location picker (layout location_picker_view): the back button and the search box. */
public final class LocationPickerBinding implements ViewBinding {
    private final View root;
    public final ImageButton backButton;
    public final LocationSearchBinding search;

    private LocationPickerBinding(View root, ImageButton backButton, LocationSearchBinding search) {
        this.root = root;
        this.backButton = backButton;
        this.search = search;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout into parent. */
    public static LocationPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.location_picker_view, parent, false);
        parent.addView(root);
        return new LocationPickerBinding(root,
                (ImageButton) RequiredViews.require(root, R.id.backButton),
                LocationSearchBinding.bind(RequiredViews.require(root, R.id.search)));
    }
}
