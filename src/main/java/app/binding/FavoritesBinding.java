package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Unlike the other bindings here, this passes 1 as the first base argument.
 */
public abstract class FavoritesBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final UserReferralCardView referralCard;

  /**
   * This is a nested binding, not a view, so it is accessed through its own fields.
   */
  @NonNull
  public final ReferralContentBinding referralContent;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final TextView emptyText;

  static {
    NONE = 0;
  }

  public FavoritesBinding(Object _bindingComponent, View _root,
      UserReferralCardView referralCard, ReferralContentBinding referralContent,
      GenericErrorView errorView, LinearLayout contentLayout, RecyclerView favoritesList,
      SwipeRefreshLayout swipeRefresh, FrameLayout loadingFrame, TextView emptyText) {
    super(_bindingComponent, _root, 1);
    this.referralCard = referralCard;
    this.referralContent = referralContent;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.favoritesList = favoritesList;
    this.swipeRefresh = swipeRefresh;
    this.loadingFrame = loadingFrame;
    this.emptyText = emptyText;
  }
}
