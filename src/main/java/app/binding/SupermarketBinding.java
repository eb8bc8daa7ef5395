package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout browse_view (the Browse tab); kind tells which screen built it. */
public final class SupermarketBinding implements ViewBinding {
    public final View root;
    public final View browseListViewPager;
    public final View browseRoot;
    public final View filterLayout;
    public final View filterList;
    public final View locationView;
    public final View searchAndFilterView;
    public final Object sortByView;
    public final View tabLayout;
    public final int kind;

    public SupermarketBinding(View root, View browseListViewPager, View browseRoot, View filterLayout, View filterList,
            View locationView, View searchAndFilterView, Object sortByView, View tabLayout, int kind) {
        this.root = root;
        this.browseListViewPager = browseListViewPager;
        this.browseRoot = browseRoot;
        this.filterLayout = filterLayout;
        this.filterList = filterList;
        this.locationView = locationView;
        this.searchAndFilterView = searchAndFilterView;
        this.sortByView = sortByView;
        this.tabLayout = tabLayout;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
