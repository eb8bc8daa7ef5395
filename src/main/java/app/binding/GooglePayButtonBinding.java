/*
 * Wraps the root of google_pay_button without looking up any child. bind checks for null, casts
 * the view to RelativeLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout google_pay_button. */
public final class GooglePayButtonBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private GooglePayButtonBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The explicit check is needed because casting null to RelativeLayout would succeed and yield
     * a binding with a null root. It throws NullPointerException with message rootView before that
     * can happen.
     */
    @NonNull
    public static GooglePayButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new GooglePayButtonBinding((RelativeLayout) rootView);
    }
}
