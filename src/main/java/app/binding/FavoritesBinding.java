/*
 * Abstract binding for the favorites screen, holding the referral card, an included referral
 * content binding, error view, list, swipe refresh, loading frame and title. The static inflate
 * builds the view from favorite_fragment and hands it to a FavoritesBinding2 for binding. It
 * attaches the view to the parent only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FavoritesBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final UserReferralCardView cvUserReferral;

  @NonNull
  public final ReferralContentBinding emptyState;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView favoritesRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final TextView tvTitle;

  static {
    NONE = 0;
  }

  public FavoritesBinding(Object _bindingComponent, View _root,
      UserReferralCardView referralCard, ReferralContentBinding referralContent,
      GenericErrorView errorView, LinearLayout contentLayout, RecyclerView favoritesList,
      SwipeRefreshLayout swipeRefresh, FrameLayout loadingFrame, TextView emptyText) {
    // Passes one as the field count, where the other binding bases here pass zero.
    super(_bindingComponent, _root, 1);
    this.cvUserReferral = referralCard;
    this.emptyState = referralContent;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.favoritesRv = favoritesList;
    this.swipeRefresh = swipeRefresh;
    this.loadingFrame = loadingFrame;
    this.tvTitle = emptyText;
  }

  /** Inflates favorite_fragment and binds it; with attachToRoot the view is added to root. */
  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflating with attachToRoot false lets root supply layout params without adding the view
    // yet.
    View view = inflater.inflate(R.layout.favorite_fragment, root, false);
    // With a null root the view is never added, even when attachToRoot is true.
    if (attachToRoot && root != null) root.addView(view);
    return new FavoritesBinding2(view);
  }
}
