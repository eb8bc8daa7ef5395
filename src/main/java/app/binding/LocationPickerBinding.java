package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay;
import com.google.android.material.slider.Slider;

/**
 * Views of the location picker (layout location_picker_view): the back button, the search box, the
 * map with its radius overlay (crashed), pin (log) and pin shadow (custom), and the sheet below it
 * (device: radius label, search field, buttons) with the radius slider.
 */
public final class LocationPickerBinding implements ViewBinding {
    private final View root;
    public final ImageButton backButton;
    public final LocationSearchBinding search;
    public final FrameLayout mapView;
    public final LocationPickerOverlay crashed;
    public final ImageView log;
    public final ImageView custom;
    public final LinearLayout markers;
    public final LoyaltyCardBannerBinding device;
    public final Slider radiusSlider;
    public final TextView emptyHint;

    private LocationPickerBinding(View root, ImageButton backButton, LocationSearchBinding search, FrameLayout mapView,
            LocationPickerOverlay crashed, ImageView log, ImageView custom, LinearLayout markers,
            LoyaltyCardBannerBinding device, Slider radiusSlider, TextView emptyHint) {
        this.root = root;
        this.backButton = backButton;
        this.search = search;
        this.mapView = mapView;
        this.crashed = crashed;
        this.log = log;
        this.custom = custom;
        this.markers = markers;
        this.device = device;
        this.radiusSlider = radiusSlider;
        this.emptyHint = emptyHint;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout into parent. */
    public static LocationPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.location_picker_view, parent, false);
        parent.addView(root);
        LocationSearchBinding search = LocationSearchBinding.bind(RequiredViews.require(root, R.id.search));
        LoyaltyCardBannerBinding sheet = new LoyaltyCardBannerBinding((ViewGroup) root,
                (Button) RequiredViews.require(root, R.id.markedLocationButton),
                (EditText) search.searchInput, (Button) search.confirmButton,
                (TextView) RequiredViews.require(root, R.id.radiusLabel));
        return new LocationPickerBinding(root,
                (ImageButton) RequiredViews.require(root, R.id.backButton),
                search,
                (FrameLayout) RequiredViews.require(root, R.id.mapView),
                (LocationPickerOverlay) RequiredViews.require(root, R.id.radiusOverlay),
                (ImageView) RequiredViews.require(root, R.id.pin),
                (ImageView) RequiredViews.require(root, R.id.pinShadow),
                (LinearLayout) RequiredViews.require(root, R.id.markers),
                sheet,
                (Slider) RequiredViews.require(root, R.id.radiusSlider),
                (TextView) RequiredViews.require(root, R.id.emptyHint));
    }
}
