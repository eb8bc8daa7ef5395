/*
 * Holds the views of one inflated address row as fields, so callers need not look them up by id.
 * The constructor stores each argument once without checking it, so a null passes straight
 * through.
 */
package payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout store_view_address (the store page's address row); kind tells which view built it. */
public final class PaymentErrorBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ConstraintLayout directionsBtn;
    public final ImageView ivAddress;
    public final TextView tvAddress;
    public final TextView tvClick;
    public final View view;
    public final int kind;

    public PaymentErrorBinding(RelativeLayout root, ConstraintLayout directionsBtn, ImageView ivAddress, TextView tvAddress,
            TextView tvClick, View view, int kind) {
        this.root = root;
        this.directionsBtn = directionsBtn;
        this.ivAddress = ivAddress;
        this.tvAddress = tvAddress;
        this.tvClick = tvClick;
        this.view = view;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same RelativeLayout held in root, so both name one view.
        return root;
    }
}
