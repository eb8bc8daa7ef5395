package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

   public static DonationContentBinding bind(View rootView) {
      int id = R.id.donationCard;
      ConstraintLayout donationCard = ViewBindings.findChildViewById(rootView, id);
      if (donationCard == null) {
         return missing(rootView, id);
      }
      id = R.id.tvDonationDescription;
      TextView tvDonationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationDescription == null) {
         return missing(rootView, id);
      }
      id = R.id.tvDonationName;
      TextView tvDonationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationName == null) {
         return missing(rootView, id);
      }
      return new DonationContentBinding((FrameLayout) rootView, donationCard, tvDonationDescription, tvDonationName);
   }

   private static DonationContentBinding missing(View rootView, int id) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
