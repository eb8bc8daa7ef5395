/*
 * Inflates payment_detail_view with no parent and pulls six views from it: the payment method icon
 * row, back and info buttons, the saved cards list with the noSavedCards text, and the add voucher
 * button, each through RequiredViews.require with a cast to its type. inflate is the only way to
 * build an instance; the private constructor just stores what inflate found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of the payment details screen (layout payment_detail_view): payment method icons, saved cards, vouchers. */
public final class PaymentDetailBinding implements ViewBinding {
    private final View root;
    public final LinearLayout paymentMethodIcons;
    public final ImageButton backButton;
    public final ImageButton infoButton;
    public final LinearLayout savedCards;
    public final TextView noSavedCards;
    public final Button addVoucherButton;

    private PaymentDetailBinding(View root, LinearLayout paymentMethodIcons, ImageButton backButton,
            ImageButton infoButton, LinearLayout savedCards, TextView noSavedCards, Button addVoucherButton) {
        this.root = root;
        this.paymentMethodIcons = paymentMethodIcons;
        this.backButton = backButton;
        this.infoButton = infoButton;
        this.savedCards = savedCards;
        this.noSavedCards = noSavedCards;
        this.addVoucherButton = addVoucherButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PaymentDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.payment_detail_view, null, false);
        // Lookups run left to right in parameter order; a found view of another class fails its
        // cast with ClassCastException before the constructor runs, so no half-filled instance is
        // returned.
        return new PaymentDetailBinding(root,
                (LinearLayout) RequiredViews.require(root, R.id.paymentMethodIcons),
                (ImageButton) RequiredViews.require(root, R.id.backButton),
                (ImageButton) RequiredViews.require(root, R.id.infoButton),
                (LinearLayout) RequiredViews.require(root, R.id.savedCards),
                (TextView) RequiredViews.require(root, R.id.noSavedCards),
                (Button) RequiredViews.require(root, R.id.addVoucherButton));
    }
}
