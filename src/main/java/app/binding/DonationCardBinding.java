package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

/**
 * Base for the donation card binding. The three views are final, so they are set once at
 * construction and never change.
 */
public abstract class DonationCardBinding extends h_2 {
    public static final int NO_DIRTY_FLAGS = 0;
    public final Button donationBtn;
    public final ConstraintLayout rootLayout;
    public final TextView donationTitle;

    public DonationCardBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, TextView textView) {
        super(0, view, obj);
        this.donationBtn = button;
        this.rootLayout = constraintLayout;
        this.donationTitle = textView;
    }
}
