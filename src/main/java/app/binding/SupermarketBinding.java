/*
 * One class serves two layouts. The public constructor takes the Browse views plus a kind code
 * from its caller. inflate instead builds a supermarket row, passes null for every Browse view and
 * 0 for kind, then fills the five row fields. The row fields and animationView stay mutable and
 * are null unless inflate or a caller sets them, so code reading a binding must know which path
 * built it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding of layout browse_view (the Browse tab); kind tells which screen built it. The same class binds a
 * supermarket row (layout discover_supermarket_view, app.discover2.SupermarketView) through {@link #inflate}.
 */
public final class SupermarketBinding implements ViewBinding {
    public final View root;
    public final View browseListViewPager;
    public final View browseRoot;
    public final View filterLayout;
    public final View filterList;
    public final View locationView;
    public final View searchAndFilterView;
    /**
     * Typed as Object, so any reader has to cast it.
     */
    public final Object sortByView;
    public final View tabLayout;
    public final int kind;
    public TextView storeName;
    public TextView branchName;
    public ImageView storeCoverImage;
    public ImageView ivStoreLogo;
    public TextView distance;
    /** Shown by LottieAnimationListener kind 7; neither layout has one yet. */
    public LottieAnimationView animationView;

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

    public static SupermarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_supermarket_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every Browse field comes out null and kind comes out 0, so a row binding carries none of
        // the Browse views.
        SupermarketBinding binding = new SupermarketBinding(root, null, null, null, null, null, null, null, null, 0);
        // Each row view is looked up without a check and stays null if the layout lacks its id.
        binding.storeName = root.findViewById(R.id.storeName);
        binding.branchName = root.findViewById(R.id.branchName);
        binding.storeCoverImage = root.findViewById(R.id.storeCoverImage);
        binding.ivStoreLogo = root.findViewById(R.id.ivStoreLogo);
        binding.distance = root.findViewById(R.id.distance);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
