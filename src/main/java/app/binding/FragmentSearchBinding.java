/*
 * Carries the root of fragment_search plus nine child views, among them the results RecyclerView,
 * the sort controls, the top bar and a GenericErrorView. There is no inflate or bind, so callers
 * find the views and pass them to the constructor, which stores them unchecked. getRoot returns
 * the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.customview.GenericErrorView;

/** The views of fragment_search (the search results screen). */
public final class FragmentSearchBinding implements ViewBinding {

    /**
     * Private, so the root is reached only via getRoot. topBar is a separate ConstraintLayout
     * field, not this root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final RelativeLayout mainPanel;
    @NonNull
    public final RecyclerView rvListItems;
    @NonNull
    public final LinearLayout sortBox;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final TextView tvClearFilters;
    @NonNull
    public final TextView tvSortType;
    @NonNull
    public final TextView tvTitle;

    public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
            @NonNull GenericErrorView errorView, @NonNull RelativeLayout mainPanel,
            @NonNull RecyclerView rvListItems, @NonNull LinearLayout sortBox,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvClearFilters,
            @NonNull TextView tvSortType, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.errorView = errorView;
        this.mainPanel = mainPanel;
        this.rvListItems = rvListItems;
        this.sortBox = sortBox;
        this.topBar = topBar;
        this.tvClearFilters = tvClearFilters;
        this.tvSortType = tvSortType;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
