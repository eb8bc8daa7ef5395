/*
 * Builds the referral voucher row. inflate creates the layout and hands its root to bind, which
 * fetches all seven children through RequiredViews.require before the private constructor stores
 * them, so a binding exists only when every view is present. The active and the claimed views are
 * bound together, and this class only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;


/** Binding of voucher_item: one referral voucher, active (share) or claimed. */
public final class VoucherItemBinding implements ViewBinding {
    public final ConstraintLayout voucherItem;
    public final TextView titleText;
    public final Button shareButton;
    public final ImageView claimedBadge;
    public final TextView claimedLabel;
    public final TextView claimedCode;
    public final TextView shareText;
    public final TextView activeCode;

    private VoucherItemBinding(ConstraintLayout voucherItem, TextView titleText, Button shareButton,
            ImageView claimedBadge, TextView claimedLabel, TextView claimedCode, TextView shareText,
            TextView activeCode) {
        this.voucherItem = voucherItem;
        this.titleText = titleText;
        this.shareButton = shareButton;
        this.claimedBadge = claimedBadge;
        this.claimedLabel = claimedLabel;
        this.claimedCode = claimedCode;
        this.shareText = shareText;
        this.activeCode = activeCode;
    }

    @Override
    public View getRoot() {
        return voucherItem;
    }

    public static VoucherItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, to get its layout params, and adds the root
        // only when asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.voucher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherItemBinding bind(View root) {
        // The root must be a ConstraintLayout. Ids are checked left to right, the first missing
        // one is named in the exception, and a view of the wrong class fails its cast.
        return new VoucherItemBinding((ConstraintLayout) root, RequiredViews.require(root, R.id.titleText),
                RequiredViews.require(root, R.id.shareButton), RequiredViews.require(root, R.id.claimedBadge),
                RequiredViews.require(root, R.id.claimedLabel), RequiredViews.require(root, R.id.claimedCode),
                RequiredViews.require(root, R.id.shareText), RequiredViews.require(root, R.id.activeCode));
    }
}
