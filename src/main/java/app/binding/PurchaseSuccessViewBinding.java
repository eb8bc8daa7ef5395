/*
 * Keeps the purchase celebration's views in public final fields that the constructor sets once.
 * The class finds no views itself, so its caller must supply them all already looked up.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the purchase celebration (layout purchase_success_view). */
public final class PurchaseSuccessViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final LottieAnimationView animationView;
   public final Button btnNegative;
   public final Button btnPositive;
   public final TextView description;
   public final ImageView image;
   public final ConstraintLayout container;
   public final LinearLayout sharingLayout;
   public final TextView title;
   public final TextView tvHashTag;

   /**
    * Plain positional assignment without checks. btnNegative and btnPositive are both Buttons, and
    * title, description and tvHashTag are all TextViews, so an argument out of order compiles and
    * wires the wrong view.
    */
   public PurchaseSuccessViewBinding(ConstraintLayout rootView, LottieAnimationView animationView, Button btnNegative,
         Button btnPositive, TextView description, ImageView image, ConstraintLayout container,
         LinearLayout sharingLayout, TextView title, TextView tvHashTag) {
      this.rootView = rootView;
      this.animationView = animationView;
      this.btnNegative = btnNegative;
      this.btnPositive = btnPositive;
      this.description = description;
      this.image = image;
      this.container = container;
      this.sharingLayout = sharingLayout;
      this.title = title;
      this.tvHashTag = tvHashTag;
   }

   /**
    * Returns the same ConstraintLayout given to the constructor, typed as such.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
