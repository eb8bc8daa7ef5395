/*
 * Wraps the sold-out card layout. bind takes an already inflated root, fetches each child through
 * RequiredViews.require and hands them to the private constructor, so a binding exists only once
 * every listed view is found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import app.binding.RequiredViews;

/** Binding of layout item_view_sold_out_state. */
public final class SoldOutStateBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final ConstraintLayout soldOutCard;
   public final TextView nextSaleText;
   public final View infoButton;
   public final ConstraintLayout clSoldOutFavView;
   public final View favoriteButton;

   private SoldOutStateBinding(LinearLayout rootView, ConstraintLayout soldOutCard, TextView nextSaleText,
         View infoButton, ConstraintLayout clSoldOutFavView, View favoriteButton) {
      this.rootView = rootView;
      this.soldOutCard = soldOutCard;
      this.nextSaleText = nextSaleText;
      this.infoButton = infoButton;
      this.clSoldOutFavView = clSoldOutFavView;
      this.favoriteButton = favoriteButton;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static SoldOutStateBinding bind(View rootView) {
      // The root must be a LinearLayout or the cast throws ClassCastException. Arguments are
      // evaluated left to right, so the first id missing in this order is the one named in the
      // thrown NullPointerException. A view of the wrong class fails the cast implied by the
      // generic return.
      return new SoldOutStateBinding((LinearLayout) rootView,
            RequiredViews.require(rootView, R.id.soldOutCard),
            RequiredViews.require(rootView, R.id.nextSaleText),
            RequiredViews.require(rootView, R.id.infoButton),
            RequiredViews.require(rootView, R.id.clSoldOutFavView),
            RequiredViews.require(rootView, R.id.favoriteButton));
   }
}
