/*
 * Binds user_referral_claimed_dialog. inflate creates the layout and attaches it only when asked.
 * The constructor stores the root LinearLayout and finds the close icon inside it, and getRoot
 * returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import app.binding.RequiredViews;

/** Views of user_referral_claimed_dialog. */
public final class UserReferralClaimedDialogBinding implements ViewBinding {
    public final LinearLayout userReferralVoucherDialog;
    public final ImageView ivDialogClose;

    private UserReferralClaimedDialogBinding(LinearLayout root) {
        // The root is also the userReferralVoucherDialog field, so both names refer to one view.
        userReferralVoucherDialog = root;
        ivDialogClose = RequiredViews.require(root, R.id.ivDialogClose);
    }

    @Override
    public LinearLayout getRoot() {
        return userReferralVoucherDialog;
    }

    public static UserReferralClaimedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the LinearLayout itself. With true it would
        // return the parent, and the cast below would fail.
        View root = inflater.inflate(R.layout.user_referral_claimed_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UserReferralClaimedDialogBinding((LinearLayout) root);
    }
}
