/*
 * Holds the views of edit_address_view: a nested toolbar binding, the scroll container, five
 * address InputFieldViews, the country title and field, the delete button and an icon. There is no
 * inflate or bind, so whoever builds it must find each view and supply the toolbar's binding.
 * getRoot returns the ConstraintLayout passed in.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.InputFieldView;

/** Binding of edit_address_view: the address fields, the country and the delete button. */
public final class EditAddressViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView btnDeleteAddress;
    @NonNull public final TextView countryField;
    @NonNull public final TextView countryTitle;
    /**
     * A nested binding for the included toolbar rather than a view.
     */
    @NonNull public final ToolbarBinding toolbar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final InputFieldView address1Input;
    @NonNull public final InputFieldView address2Input;
    @NonNull public final InputFieldView cityInput;
    @NonNull public final InputFieldView postalCodeInput;
    @NonNull public final InputFieldView stateInput;
    @NonNull public final ImageView rightIcon;

    public EditAddressViewBinding(ConstraintLayout rootView, TextView btnDeleteAddress, TextView countryField,
            TextView countryTitle, ToolbarBinding toolbar, ScrollView scrollView, InputFieldView address1Input,
            InputFieldView address2Input, InputFieldView cityInput, InputFieldView postalCodeInput,
            InputFieldView stateInput, ImageView rightIcon) {
        this.rootView = rootView;
        this.btnDeleteAddress = btnDeleteAddress;
        this.countryField = countryField;
        this.countryTitle = countryTitle;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.address1Input = address1Input;
        this.address2Input = address2Input;
        this.cityInput = cityInput;
        this.postalCodeInput = postalCodeInput;
        this.stateInput = stateInput;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
