/*
 * Holds the search bar's root frame, bar container, text field and close icon, handed in through
 * its constructor for callers to reach directly.
 */
package search;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The search bar's views: its text and close button. */
public final class ViewSearchAndFilterBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ConstraintLayout clSearchBar;
    @NonNull public final EditText searchText;
    @NonNull public final ImageView ivClose;

    public ViewSearchAndFilterBinding(FrameLayout rootView, ConstraintLayout clSearchBar, EditText searchText, ImageView ivClose) {
        this.rootView = rootView;
        this.clSearchBar = clSearchBar;
        this.searchText = searchText;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The outer FrameLayout, not the inner ConstraintLayout, is the root given to ViewBinding
        // users.
        return rootView;
    }
}
