package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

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
      int id = R.id.soldOutCard;
      ConstraintLayout soldOutCard = ViewBindings.findChildViewById(rootView, id);
      if (soldOutCard != null) {
         id = R.id.nextSaleText;
         TextView nextSaleText = ViewBindings.findChildViewById(rootView, id);
         if (nextSaleText != null) {
            id = R.id.infoButton;
            View infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton != null) {
               id = R.id.clSoldOutFavView;
               ConstraintLayout clSoldOutFavView = ViewBindings.findChildViewById(rootView, id);
               if (clSoldOutFavView != null) {
                  id = R.id.favoriteButton;
                  View favoriteButton = ViewBindings.findChildViewById(rootView, id);
                  if (favoriteButton != null) {
                     return new SoldOutStateBinding((LinearLayout) rootView, soldOutCard, nextSaleText, infoButton,
                           clSoldOutFavView, favoriteButton);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
