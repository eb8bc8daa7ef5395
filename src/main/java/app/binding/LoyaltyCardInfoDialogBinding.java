/*
 * Holds the views of the loyalty card info dialog, all passed in ready-made through the public
 * constructor; there is no inflate or bind method here. Each of the three numbered segments pairs
 * an ImageView with a TextView.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout loyalty_card_info_dialog. */
public final class LoyaltyCardInfoDialogBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final ImageView ivClose;
   public final ImageView ivSegment1;
   public final ImageView ivSegment2;
   public final ImageView ivSegment3;
   public final FrameLayout loyaltyCardInfoDialog;
   public final TextView tvSegment1;
   public final TextView tvSegment2;
   public final TextView tvSegment3;
   public final TextView tvTitle;

   /**
    * Stores each view as given with no checks. rootView and loyaltyCardInfoDialog are both
    * FrameLayouts, and tvSegment1 to tvSegment3 and tvTitle are all TextViews, so argument order
    * alone decides which view lands in which field.
    */
   public LoyaltyCardInfoDialogBinding(FrameLayout rootView, ImageView ivClose, ImageView ivSegment1,
         ImageView ivSegment2, ImageView ivSegment3, FrameLayout loyaltyCardInfoDialog, TextView tvSegment1,
         TextView tvSegment2, TextView tvSegment3, TextView tvTitle) {
      this.rootView = rootView;
      this.ivClose = ivClose;
      this.ivSegment1 = ivSegment1;
      this.ivSegment2 = ivSegment2;
      this.ivSegment3 = ivSegment3;
      this.loyaltyCardInfoDialog = loyaltyCardInfoDialog;
      this.tvSegment1 = tvSegment1;
      this.tvSegment2 = tvSegment2;
      this.tvSegment3 = tvSegment3;
      this.tvTitle = tvTitle;
   }

   @Override
   public FrameLayout getRoot() {
      // Returns rootView, the first constructor argument, and not loyaltyCardInfoDialog.
      return rootView;
   }
}
