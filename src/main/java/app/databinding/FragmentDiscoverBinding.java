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
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.appbar.AppBarLayout;

/** Views of fragment_discover. */
public final class FragmentDiscoverBinding implements ViewBinding {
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
        appBar = find(rootView, R.id.appBar);
        floatingHeaderLayout = find(rootView, R.id.floatingHeaderLayout);
        locationView = find(rootView, R.id.locationView);
        searchPlusFilterView = find(rootView, R.id.searchPlusFilterView);
        panicMessageView = new PanicMessageViewBinding(find(rootView, R.id.panicBanner), find(rootView, R.id.panicMessage), find(rootView, R.id.panicClose));
        verifyEmailView = new VerifyEmailViewBinding(find(rootView, R.id.verifyEmailBanner));
        bucketListRecyclerView = find(rootView, R.id.bucketListRecyclerView);
        loadingProgressBar = find(rootView, R.id.loadingProgressBar);
        errorView = find(rootView, R.id.errorView);
        loyaltyCardViewBanner = find(rootView, R.id.loyaltyCardViewBanner);
        cvLoyaltyBanner = find(rootView, R.id.cvLoyaltyBanner);
        searchBottomView = find(rootView, R.id.searchBottomView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDiscoverBinding((CoordinatorLayout) root);
    }

    /** A missing view fails with its resource name. */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
