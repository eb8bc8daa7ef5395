package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

/** Binding of favorite_fragment, the favourites tab. */
public final class FavoriteFragmentBinding implements ViewBinding {
    private final View root;
    public final TextView tvTitle;
    public final UserReferralCardView cvUserReferral;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView favoritesRv;
    public final GenericErrorView errorView;
    public final FavoriteListEmptyStateBinding emptyState;

    private FavoriteFragmentBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        cvUserReferral = root.findViewById(R.id.cvUserReferral);
        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);
        favoritesRv = root.findViewById(R.id.favorites_rv);
        errorView = root.findViewById(R.id.errorView);
        emptyState = FavoriteListEmptyStateBinding.bind(root.findViewById(R.id.emptyFavoriteContent));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FavoriteFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.favorite_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new FavoriteFragmentBinding(view);
    }
}
