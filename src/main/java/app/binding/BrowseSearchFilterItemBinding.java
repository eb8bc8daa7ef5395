/*
 * Holds the views of the Browse search field: the ConstraintLayout root, its container layouts,
 * the text input and the start and close icons. It has no inflate or bind; whoever builds it
 * passes views already found, and getRoot hands back the root it was given.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the Browse search field (layout browse_search_filter_item); SearchFilterView looks its views up. */
public final class BrowseSearchFilterItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clearSearchButton;
    public final ImageButton closeIcon;
    public final ConstraintLayout content;
    public final ConstraintLayout searchContainer;
    public final EditText searchText;
    public final ImageView startIcon;
    public final ConstraintLayout whiteBg;

    public BrowseSearchFilterItemBinding(ConstraintLayout rootView, ConstraintLayout clearSearchButton,
            ImageButton closeIcon, ConstraintLayout content, ConstraintLayout searchContainer, EditText searchText,
            ImageView startIcon, ConstraintLayout whiteBg) {
        // Five of the constructor's parameters are ConstraintLayout, so their order must match the
        // signature exactly; a swap compiles and binds the wrong view.
        this.rootView = rootView;
        this.clearSearchButton = clearSearchButton;
        this.closeIcon = closeIcon;
        this.content = content;
        this.searchContainer = searchContainer;
        this.searchText = searchText;
        this.startIcon = startIcon;
        this.whiteBg = whiteBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
