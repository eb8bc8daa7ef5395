/*
 * Abstract data-binding base for a layout that exposes a single ConstraintLayout; a subclass maps
 * the views and passes that layout in.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBaseBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;
    public final ConstraintLayout rootLayout;

    public AboutBaseBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        // The 0 means no local observable fields, so no observed change can mark this binding
        // dirty.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
    }
}
