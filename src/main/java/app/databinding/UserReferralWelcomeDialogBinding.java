/*
 * Binds user_referral_welcome_dialog: the root LinearLayout with a header image, title,
 * description and two buttons. inflate creates the layout and, only when asked, adds it to the
 * parent. The constructor then resolves the five child views against that root once, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import app.binding.RequiredViews;

/** Views of user_referral_welcome_dialog. */
public final class UserReferralWelcomeDialogBinding implements ViewBinding {
    public final LinearLayout userReferralWelcomeDialog;
    public final ImageView ivHeaderGraphic;
    public final TextView tvDialogTitle;
    public final TextView tvDialogDescription;
    public final Button btnDialogPositive;
    public final Button btnDialogNegative;

    /**
     * All five children are looked up in the root, so each one must be inside this layout.
     */
    private UserReferralWelcomeDialogBinding(LinearLayout root) {
        userReferralWelcomeDialog = root;
        ivHeaderGraphic = RequiredViews.require(root, R.id.ivHeaderGraphic);
        tvDialogTitle = RequiredViews.require(root, R.id.tvDialogTitle);
        tvDialogDescription = RequiredViews.require(root, R.id.tvDialogDescription);
        btnDialogPositive = RequiredViews.require(root, R.id.btnDialogPositive);
        btnDialogNegative = RequiredViews.require(root, R.id.btnDialogNegative);
    }

    @Override
    public LinearLayout getRoot() {
        return userReferralWelcomeDialog;
    }

    public static UserReferralWelcomeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's root rather than the
        // parent, which the cast below relies on.
        View root = inflater.inflate(R.layout.user_referral_welcome_dialog, parent, false);
        if (attachToParent) {
            // Adds the root to the parent only when asked; the parent's layout params were already
            // applied during inflation.
            parent.addView(root);
        }
        return new UserReferralWelcomeDialogBinding((LinearLayout) root);
    }
}
