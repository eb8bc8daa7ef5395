/*
 * Holds the views of the screen shown while a third-party payment completes: a logo, a description
 * and buttons to check the payment status or cancel. Only inflate exists; it builds the layout
 * detached, optionally adds it to the parent, and looks up each child with findViewById before
 * constructing the binding. The root must be a ConstraintLayout.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of layout wait_for_third_party_view. */
public final class WaitForThirdPartyViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView paymentLogo;
    public final TextView descriptionMiddle;
    public final Button btnCheckPaymentStatus;
    public final Button btnCancel;

    private WaitForThirdPartyViewBinding(ConstraintLayout rootView, ImageView paymentLogo, TextView descriptionMiddle,
            Button btnCheckPaymentStatus, Button btnCancel) {
        this.rootView = rootView;
        this.paymentLogo = paymentLogo;
        this.descriptionMiddle = descriptionMiddle;
        this.btnCheckPaymentStatus = btnCheckPaymentStatus;
        this.btnCancel = btnCancel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaitForThirdPartyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the layout root as the return value for the ConstraintLayout
        // cast below.
        View root = inflater.inflate(R.layout.wait_for_third_party_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id the layout lacks, so a field can be null here.
        return new WaitForThirdPartyViewBinding((ConstraintLayout) root, root.findViewById(R.id.paymentLogo),
                root.findViewById(R.id.descriptionMiddle), root.findViewById(R.id.btnCheckPaymentStatus),
                root.findViewById(R.id.btnCancel));
    }
}
