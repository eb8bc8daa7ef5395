package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** Binding of the donation screen (layout activity_donation). */
public final class ActivityDonationBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final Button btnPositive;
   public final DonationContentBinding content;
   public final ImageButton ibBack;
   public final FrameLayout ibBackContainer;
   public final ImageView ivClose;
   public final View overlay;
   public final TextView titleEnd;

   public ActivityDonationBinding(FrameLayout rootView, Button btnPositive, DonationContentBinding content, ImageButton ibBack, FrameLayout ibBackContainer, ImageView ivClose, View overlay, TextView titleEnd) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.content = content;
      this.ibBack = ibBack;
      this.ibBackContainer = ibBackContainer;
      this.ivClose = ivClose;
      this.overlay = overlay;
      this.titleEnd = titleEnd;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static ActivityDonationBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityDonationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_donation, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityDonationBinding bind(View rootView) {
      int id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
         return missing(rootView, id);
      }
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
         return missing(rootView, id);
      }
      DonationContentBinding content = DonationContentBinding.bind(contentView);
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
         return missing(rootView, id);
      }
      id = R.id.ibBackContainer;
      FrameLayout ibBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibBackContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
         return missing(rootView, id);
      }
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
         return missing(rootView, id);
      }
      id = R.id.titleEnd;
      TextView titleEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleEnd == null) {
         return missing(rootView, id);
      }
      return new ActivityDonationBinding((FrameLayout) rootView, btnPositive, content, ibBack, ibBackContainer, ivClose, overlay, titleEnd);
   }

   private static ActivityDonationBinding missing(View rootView, int id) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
