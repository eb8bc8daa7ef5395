package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.RequiredViews;
import com.app.tgtg.R;

/** Binding of view_search_and_filter: the search bar with its text and close button. */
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
        return rootView;
    }

    @NonNull
    public static ViewSearchAndFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_search_and_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchAndFilterBinding bind(@NonNull View rootView) {
        ConstraintLayout clSearchBar = RequiredViews.require(rootView, R.id.clSearchBar);
        EditText searchText = RequiredViews.require(rootView, R.id.searchText);
        ImageView ivClose = RequiredViews.require(rootView, R.id.ivClose);
        return new ViewSearchAndFilterBinding((FrameLayout) rootView, clSearchBar, searchText, ivClose);
    }
}
