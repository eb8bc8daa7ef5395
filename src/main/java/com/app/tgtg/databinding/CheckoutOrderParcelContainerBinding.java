/*
 * View binding for a layout whose root is itself the container frame. inflate builds the view
 * unattached, adds it to the parent when asked and then binds it. bind casts the root and stores
 * that one FrameLayout as both getRoot and fragmentContainer.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of layout checkout_order_parcel_container: the frame the parcel checkout steps replace. */
public final class CheckoutOrderParcelContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentContainer;

    private CheckoutOrderParcelContainerBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutOrderParcelContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the root view itself is returned; attaching by hand
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_order_parcel_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutOrderParcelContainerBinding bind(@NonNull View rootView) {
        // Stops a null root before the cast, failing with the parameter's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        FrameLayout frame = (FrameLayout) rootView;
        return new CheckoutOrderParcelContainerBinding(frame, frame);
    }
}
