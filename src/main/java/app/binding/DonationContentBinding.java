/*
 * Wraps an already inflated donation card: bind casts the given root to FrameLayout, looks up the
 * card container and its two texts through RequiredViews.require, and getRoot returns that same
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of the donation card included in the donation screen (layout donation_content). */
public final class DonationContentBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final ConstraintLayout donationCard;
   public final TextView tvDonationDescription;
   public final TextView tvDonationName;

   public DonationContentBinding(FrameLayout rootView, ConstraintLayout donationCard, TextView tvDonationDescription, TextView tvDonationName) {
      this.rootView = rootView;
      this.donationCard = donationCard;
      this.tvDonationDescription = tvDonationDescription;
      this.tvDonationName = tvDonationName;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * The root must be a FrameLayout, or the cast throws ClassCastException. The three lookups are
    * evaluated in argument order before the constructor runs.
    */
   public static DonationContentBinding bind(View rootView) {
      return new DonationContentBinding((FrameLayout) rootView,
            RequiredViews.require(rootView, R.id.donationCard),
            RequiredViews.require(rootView, R.id.tvDonationDescription),
            RequiredViews.require(rootView, R.id.tvDonationName));
   }
}
