/*
 * Gives typed access to the views of the checkout_payment layout so callers skip repeated lookups.
 * inflate builds the layout detached, optionally adds it to the parent, and hands the root to the
 * private constructor. The constructor resolves each child once by id. The root must be a
 * LinearLayout, or the cast throws ClassCastException.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.app.tgtg.R;

/** Binding of layout checkout_payment: the payment step with its Adyen forms and pay buttons. */
public final class CheckoutPaymentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvPaymentTitle;
    public final TextView tvPaymentStatus;
    public final LinearLayout paymentContainer;
    public final BcmcView bcmcView;
    public final IdealSpinnerView idealView;
    public final MBWayView mbwayView;
    public final BlikView blikView;
    public final LinearLayout saveCardLayout;
    public final CheckBox checkbox;
    public final Button btnPay;
    public final Button btnSecondary;
    public final Button btnCancelPayment;

    /**
     * Each child is found once here with findViewById, which yields null for an id absent from
     * this layout, so a field can hold null rather than the lookup failing.
     */
    private CheckoutPaymentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvPaymentTitle = rootView.findViewById(R.id.tvPaymentTitle);
        this.tvPaymentStatus = rootView.findViewById(R.id.tvPaymentStatus);
        this.paymentContainer = rootView.findViewById(R.id.paymentContainer);
        this.bcmcView = rootView.findViewById(R.id.bcmcView);
        this.idealView = rootView.findViewById(R.id.idealView);
        this.mbwayView = rootView.findViewById(R.id.mbwayView);
        this.blikView = rootView.findViewById(R.id.blikView);
        this.saveCardLayout = rootView.findViewById(R.id.saveCardLayout);
        this.checkbox = rootView.findViewById(R.id.checkbox);
        this.btnPay = rootView.findViewById(R.id.btnPay);
        this.btnSecondary = rootView.findViewById(R.id.btnSecondary);
        this.btnCancelPayment = rootView.findViewById(R.id.btnCancelPayment);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to build this binding; it has no bind method, so an already inflated view
     * cannot be wrapped.
     */
    @NonNull
    public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the layout's own root as the return value, which the cast
        // below needs; with true, inflate would return the parent instead. The parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.checkout_payment, parent, false);
        // The view is added here only on request; with false the caller must add getRoot() itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return new CheckoutPaymentBinding((LinearLayout) root);
    }
}
