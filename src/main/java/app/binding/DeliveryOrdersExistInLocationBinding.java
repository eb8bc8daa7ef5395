/*
 * Wraps the delivery_orders_exist_in_location root without holding any child views; bind only
 * casts the given view, so it must already be a ConstraintLayout or a ClassCastException follows.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The notice that delivery orders exist in the chosen location (layout delivery_orders_exist_in_location). */
public final class DeliveryOrdersExistInLocationBinding implements ViewBinding {
    private final ConstraintLayout root;

    private DeliveryOrdersExistInLocationBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DeliveryOrdersExistInLocationBinding bind(View view) {
        return new DeliveryOrdersExistInLocationBinding((ConstraintLayout) view);
    }
}
