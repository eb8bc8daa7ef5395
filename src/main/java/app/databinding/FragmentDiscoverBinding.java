/*
 * Holds typed references to the views of fragment_discover. inflate creates the layout, and the
 * private constructor resolves every field once against its root. The panic and verify-e-mail
 * banners are not inflated separately: their small binding objects are built from views found in
 * this same layout. getRoot returns that CoordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import app.binding.RequiredViews;
import com.google.android.material.appbar.AppBarLayout;

/** Views of fragment_discover. */
public final class FragmentDiscoverBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout floatingHeaderLayout;
    public final DiscoverLocationView locationView;
    public final SearchAndFilterView searchPlusFilterView;
    public final PanicMessageViewBinding panicMessageView;
    public final VerifyEmailViewBinding verifyEmailView;
    public final RecyclerView bucketListRecyclerView;
    public final ProgressBar loadingProgressBar;
    public final TextView errorView;
    public final FrameLayout loyaltyCardViewBanner;
    public final LoyaltyCardView cvLoyaltyBanner;
    public final FrameLayout searchBottomView;

    private FragmentDiscoverBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // Each field is fetched from the root by its id through RequiredViews.require, once, when
        // the binding is created.
        appBar = RequiredViews.require(rootView, R.id.appBar);
        floatingHeaderLayout = RequiredViews.require(rootView, R.id.floatingHeaderLayout);
        locationView = RequiredViews.require(rootView, R.id.locationView);
        searchPlusFilterView = RequiredViews.require(rootView, R.id.searchPlusFilterView);
        // The banner bindings are built from views of this layout, so they share the fragment's
        // view tree.
        panicMessageView = new PanicMessageViewBinding(RequiredViews.require(rootView, R.id.panicBanner), RequiredViews.require(rootView, R.id.panicMessage), RequiredViews.require(rootView, R.id.panicClose));
        verifyEmailView = new VerifyEmailViewBinding(RequiredViews.require(rootView, R.id.verifyEmailBanner));
        bucketListRecyclerView = RequiredViews.require(rootView, R.id.bucketListRecyclerView);
        loadingProgressBar = RequiredViews.require(rootView, R.id.loadingProgressBar);
        errorView = RequiredViews.require(rootView, R.id.errorView);
        loyaltyCardViewBanner = RequiredViews.require(rootView, R.id.loyaltyCardViewBanner);
        cvLoyaltyBanner = RequiredViews.require(rootView, R.id.cvLoyaltyBanner);
        searchBottomView = RequiredViews.require(rootView, R.id.searchBottomView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root layout params from it, while attachToRoot false makes
        // inflate return the inflated view itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            // Attaching is done by hand, so the cast below still receives the layout's own root.
            parent.addView(root);
        }
        // The root of fragment_discover must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        return new FragmentDiscoverBinding((CoordinatorLayout) root);
    }
}
