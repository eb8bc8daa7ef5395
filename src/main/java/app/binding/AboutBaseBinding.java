package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

/**
 * Base binding for the about layout. It exposes one constraint layout, fixed at construction.
 */
public abstract class AboutBaseBinding extends h_2 {
    public static final int NO_DIRTY_FLAGS = 0;
    public final ConstraintLayout rootLayout;

    public AboutBaseBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(0, view, obj);
        this.rootLayout = constraintLayout;
    }
}
