/*
 * Abstract data-binding for the donation card that exposes its button, root layout and title. The
 * static inflate method creates the concrete DonationCardViewBinding over the inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.tgtg.R;
import androidx.databinding.ViewDataBinding;

public abstract class DonationCardBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;
    public final Button donationBtn;
    public final ConstraintLayout rootLayout;
    public final TextView donationTitle;

    public DonationCardBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, TextView textView) {
        // The 0 means no observable fields are registered.
        super(obj, view, 0);
        this.donationBtn = button;
        this.rootLayout = constraintLayout;
        this.donationTitle = textView;
    }

    /** Inflates discover_donation_card and binds it. */
    public static DonationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, but parent still supplies its layout params.
        // Attaching is left to the flag below.
        View root = inflater.inflate(R.layout.discover_donation_card, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent; with attachToParent false, parent is only
            // consulted for layout params.
            parent.addView(root);
        }
        // The binding is created after any attach, on the inflated root.
        return new DonationCardViewBinding(root);
    }
}
