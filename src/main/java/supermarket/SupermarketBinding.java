/*
 * Holds already-found views of a store description layout, with its ConstraintLayout root and an
 * int kind. The class has no inflate or bind: whoever calls the constructor finds the views and
 * supplies them, and getRoot returns the root it was given.
 */
package supermarket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout store_view_description (the store page's description, badges and map); kind tells which view built it. */
public final class SupermarketBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout badgeLayout;
    public final View badgeSeparator;
    public final TextView description;
    public final FrameLayout descriptionMapViewContainer;
    public final LinearLayout mealSavedLayout;
    public final LinearLayout monthOnPlatformLayout;
    public final View onClickLayout;
    public final TextView title;
    /**
     * kind is only stored here; nothing in this class reads it.
     */
    public final int kind;

    /**
     * Arguments are stored as given, with no null checks, so a missing view surfaces only when its
     * field is used.
     */
    public SupermarketBinding(ConstraintLayout root, LinearLayout badgeLayout, View badgeSeparator, TextView description,
            FrameLayout descriptionMapViewContainer, LinearLayout mealSavedLayout, LinearLayout monthOnPlatformLayout,
            View onClickLayout, TextView title, int kind) {
        this.root = root;
        this.badgeLayout = badgeLayout;
        this.badgeSeparator = badgeSeparator;
        this.description = description;
        this.descriptionMapViewContainer = descriptionMapViewContainer;
        this.mealSavedLayout = mealSavedLayout;
        this.monthOnPlatformLayout = monthOnPlatformLayout;
        this.onClickLayout = onClickLayout;
        this.title = title;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
