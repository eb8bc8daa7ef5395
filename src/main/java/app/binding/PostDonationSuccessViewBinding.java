/*
 * Holds the views of the donation thank-you screen: a Lottie animation, title and description
 * texts, a continue button and an inner layout, under a ConstraintLayout root. The constructor
 * stores views found elsewhere.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the donation thank-you screen (layout post_donation_success_view). */
public final class PostDonationSuccessViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final LottieAnimationView animationView;
   public final Button btnContinue;
   public final TextView description;
   public final ConstraintLayout layout;
   public final TextView tvTitle;

   public PostDonationSuccessViewBinding(ConstraintLayout rootView, LottieAnimationView animationView, Button btnContinue,
         TextView description, ConstraintLayout layout, TextView tvTitle) {
      this.rootView = rootView;
      this.animationView = animationView;
      this.btnContinue = btnContinue;
      this.description = description;
      this.layout = layout;
      this.tvTitle = tvTitle;
   }

   /**
    * The return type narrows the interface's View to ConstraintLayout, so callers can use layout
    * methods without a cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
