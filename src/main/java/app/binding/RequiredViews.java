package app.binding;

import android.view.View;

/** Lookup for the binding classes: a view that must be in the layout. */
public final class RequiredViews {
    private RequiredViews() {
    }

    /** The view with id under root; throws naming the id when the layout lacks it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T require(View root, int id) {
        T view = (T) root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
