/*
 * Holds the views of the manufacturer parcel celebration layout as public final fields, which the
 * constructor fills once and nothing reassigns. Nothing here inflates or looks views up, so
 * whoever calls the constructor must already have found every view. getRoot then hands back the
 * top ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the manufacturer parcel celebration (layout purchase_success_manufacturer_view). */
public final class PurchaseSuccessManufacturerBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final LottieAnimationView animationView;
   public final Guideline bottomAnimation;
   public final View bottomhalf;
   public final AppCompatButton btnBrowseParcels;
   public final ImageView fullImage;
   public final ConstraintLayout image;
   public final ConstraintLayout container;
   public final LinearLayout splitImage;
   public final LinearLayout textLayout;
   public final Guideline topAnimation;
   public final ImageView tophalfImage;
   public final TextView tvSubTitle;
   public final TextView tvTitle;

   /**
    * Assigns each argument to the field of the same name, with no null or type checks. Several
    * parameters share a type (three ConstraintLayouts, two Guidelines, two ImageViews, two
    * TextViews), so passing two of them in swapped order still compiles and silently binds the
    * wrong views.
    */
   public PurchaseSuccessManufacturerBinding(ConstraintLayout rootView, LottieAnimationView animationView,
         Guideline bottomAnimation, View bottomhalf, AppCompatButton btnBrowseParcels, ImageView fullImage,
         ConstraintLayout image, ConstraintLayout container, LinearLayout splitImage, LinearLayout textLayout,
         Guideline topAnimation, ImageView tophalfImage, TextView tvSubTitle, TextView tvTitle) {
      this.rootView = rootView;
      this.animationView = animationView;
      this.bottomAnimation = bottomAnimation;
      this.bottomhalf = bottomhalf;
      this.btnBrowseParcels = btnBrowseParcels;
      this.fullImage = fullImage;
      this.image = image;
      this.container = container;
      this.splitImage = splitImage;
      this.textLayout = textLayout;
      this.topAnimation = topAnimation;
      this.tophalfImage = tophalfImage;
      this.tvSubTitle = tvSubTitle;
      this.tvTitle = tvTitle;
   }

   /**
    * Narrows the return type to ConstraintLayout, so callers get the root without a cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
