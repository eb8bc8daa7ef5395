package app.payment;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/** A screen whose text field submits with its action button (postpurchase.email.EditorActionListener kind 3). */
public final class PaymentErrorBinding implements ViewBinding {
    public final View rootView;
    public final Button actionButton;

    public PaymentErrorBinding(View rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
