/*
 * Binds the donation screen: inflate builds activity_donation and bind collects its button, back
 * controls, close icon, overlay and end title by id through RequiredViews.require. The content
 * child is not kept as a plain view; it is passed to DonationContentBinding.bind, so its own
 * children are reached through the nested content binding. The one-argument inflate passes no
 * parent and never attaches.
 */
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
      // attachToRoot is false so the returned view is the layout root, not parent; the manual
      // addView afterwards does the attaching.
      View root = inflater.inflate(R.layout.activity_donation, parent, false);
      if (attachToParent) {
         // Reached only with attachToParent true, and parent has to be non-null then.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityDonationBinding bind(View rootView) {
      // The root is cast to FrameLayout, so bind throws ClassCastException on any other root; the
      // lookups are positional and must follow the constructor's parameter order.
      return new ActivityDonationBinding((FrameLayout) rootView,
            RequiredViews.require(rootView, R.id.btnPositive),
            DonationContentBinding.bind(RequiredViews.require(rootView, R.id.content)),
            RequiredViews.require(rootView, R.id.ibBack),
            RequiredViews.require(rootView, R.id.ibBackContainer),
            RequiredViews.require(rootView, R.id.ivClose),
            RequiredViews.require(rootView, R.id.overlay),
            RequiredViews.require(rootView, R.id.titleEnd));
   }
}
