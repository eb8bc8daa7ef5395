/*
 * Holds the welcome dialog's root and six child views, all handed in through the public
 * constructor; there is no inflate or bind method here. The root field is private and reached only
 * through getRoot.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of the loyalty card welcome dialog (layout loyalty_card_welcome_dialog). */
public final class LoyaltyCardWelcomeDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivDialogClose;
    public final ImageView ivHeaderGraphic;
    public final FrameLayout rootLayout;
    public final TextView tvDialogDescription1;
    public final TextView tvDialogDescription2;
    public final TextView tvDialogTitle1;
    public final TextView tvDialogTitle2;

    /**
     * Takes two FrameLayouts, rootView and rootLayout, and four TextViews in a row, so a call must
     * keep the parameter order to wire the right views; no argument is checked for null.
     */
    public LoyaltyCardWelcomeDialogBinding(FrameLayout rootView, ImageView ivDialogClose, ImageView ivHeaderGraphic,
            FrameLayout rootLayout, TextView tvDialogDescription1, TextView tvDialogDescription2,
            TextView tvDialogTitle1, TextView tvDialogTitle2) {
        this.rootView = rootView;
        this.ivDialogClose = ivDialogClose;
        this.ivHeaderGraphic = ivHeaderGraphic;
        this.rootLayout = rootLayout;
        this.tvDialogDescription1 = tvDialogDescription1;
        this.tvDialogDescription2 = tvDialogDescription2;
        this.tvDialogTitle1 = tvDialogTitle1;
        this.tvDialogTitle2 = tvDialogTitle2;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns rootView, not rootLayout; the two are separate fields even if a caller passes
        // the same view to both.
        return rootView;
    }
}
