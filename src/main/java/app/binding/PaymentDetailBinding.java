package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of the payment details screen (layout payment_detail_view): the row of payment method icons. */
public final class PaymentDetailBinding implements ViewBinding {
    private final View root;
    public final LinearLayout paymentMethodIcons;

    private PaymentDetailBinding(View root, LinearLayout paymentMethodIcons) {
        this.root = root;
        this.paymentMethodIcons = paymentMethodIcons;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PaymentDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.payment_detail_view, null, false);
        return new PaymentDetailBinding(root, (LinearLayout) RequiredViews.require(root, R.id.paymentMethodIcons));
    }
}
