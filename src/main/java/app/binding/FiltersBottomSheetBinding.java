/*
 * Holds the views of the filter bottom sheet: two collection day options, a collection time range
 * slider with its description, two dietary options, four food type options, a hide-sold-out
 * checkbox, a close icon, and the clear and show-results controls. There is no inflate or bind, so
 * the code that owns the sheet must find each view and pass it in. The constructor only stores
 * references, and getRoot hands back the CoordinatorLayout.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.google.android.material.slider.RangeSlider;

/** The views of filters_bottom_sheet_fragment that the filter sheet touches. */
public final class FiltersBottomSheetBinding implements ViewBinding {

    /**
     * Private, unlike the other fields, so callers reach the root only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final TextView clearFilters;
    /**
     * The day choices are two fixed fields, one per option. Offering another day means adding a
     * field, a constructor parameter and a matching assignment.
     */
    @NonNull
    public final FilterSelectorButtonView collectionDayOptionToday;
    @NonNull
    public final FilterSelectorButtonView collectionDayOptionTomorrow;
    @NonNull
    public final TextView collectionTimeDescription;
    /**
     * A RangeSlider holds two thumbs, so the chosen collection window is read as a pair of values
     * from this one view.
     */
    @NonNull
    public final RangeSlider collectionTimePicker;
    @NonNull
    public final FilterSelectorButtonView dietaryPrefsOptionVegan;
    @NonNull
    public final FilterSelectorButtonView dietaryPrefsOptionVegetarian;
    /**
     * The four food type options are separate fields rather than a collection. Adding a type means
     * a new field and a new constructor parameter in the same position for every caller.
     */
    @NonNull
    public final FilterSelectorButtonView foodTypeOptionBread;
    @NonNull
    public final FilterSelectorButtonView foodTypeOptionGroceries;
    @NonNull
    public final FilterSelectorButtonView foodTypeOptionMeals;
    @NonNull
    public final FilterSelectorButtonView foodTypeOptionOther;
    @NonNull
    public final AppCompatCheckBox hideSoldOutCheckbox;
    @NonNull
    public final ImageView pageClose;
    @NonNull
    public final Button showFilterResults;

    public FiltersBottomSheetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView clearFilters,
            @NonNull FilterSelectorButtonView collectionDayOptionToday,
            @NonNull FilterSelectorButtonView collectionDayOptionTomorrow,
            @NonNull TextView collectionTimeDescription,
            @NonNull RangeSlider collectionTimePicker,
            @NonNull FilterSelectorButtonView dietaryPrefsOptionVegan,
            @NonNull FilterSelectorButtonView dietaryPrefsOptionVegetarian,
            @NonNull FilterSelectorButtonView foodTypeOptionBread,
            @NonNull FilterSelectorButtonView foodTypeOptionGroceries,
            @NonNull FilterSelectorButtonView foodTypeOptionMeals,
            @NonNull FilterSelectorButtonView foodTypeOptionOther,
            @NonNull AppCompatCheckBox hideSoldOutCheckbox,
            @NonNull ImageView pageClose,
            @NonNull Button showFilterResults) {
        this.rootView = rootView;
        this.clearFilters = clearFilters;
        this.collectionDayOptionToday = collectionDayOptionToday;
        this.collectionDayOptionTomorrow = collectionDayOptionTomorrow;
        this.collectionTimeDescription = collectionTimeDescription;
        this.collectionTimePicker = collectionTimePicker;
        this.dietaryPrefsOptionVegan = dietaryPrefsOptionVegan;
        this.dietaryPrefsOptionVegetarian = dietaryPrefsOptionVegetarian;
        this.foodTypeOptionBread = foodTypeOptionBread;
        this.foodTypeOptionGroceries = foodTypeOptionGroceries;
        this.foodTypeOptionMeals = foodTypeOptionMeals;
        this.foodTypeOptionOther = foodTypeOptionOther;
        this.hideSoldOutCheckbox = hideSoldOutCheckbox;
        this.pageClose = pageClose;
        this.showFilterResults = showFilterResults;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
