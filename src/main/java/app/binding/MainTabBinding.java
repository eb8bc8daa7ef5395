/*
 * Binds the main tab layout: inflate builds the tree and hands its root to bind, which casts it to
 * FrameLayout and fetches the ConstraintLayout that holds the tab's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of main_tab: the content layout of a main tab. */
public final class MainTabBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ConstraintLayout constraintLayoutMainContent;

    /**
     * Public, so callers holding views found elsewhere can build a binding without bind; no
     * argument is checked.
     */
    public MainTabBinding(FrameLayout rootView, ConstraintLayout constraintLayoutMainContent) {
        this.rootView = rootView;
        this.constraintLayoutMainContent = constraintLayoutMainContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned for bind to cast, while
        // parent still supplies layout params; the root is then added to parent by hand, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabBinding bind(@NonNull View rootView) {
        // Fetched by id through RequiredViews.require; the cast on the next line throws
        // ClassCastException if the root is not a FrameLayout.
        ConstraintLayout constraintLayoutMainContent = RequiredViews.require(rootView, R.id.constraintLayoutMainContent);
        return new MainTabBinding((FrameLayout) rootView, constraintLayoutMainContent);
    }
}
