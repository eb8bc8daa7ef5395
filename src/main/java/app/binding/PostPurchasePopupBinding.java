/*
 * Holds the views of the post-purchase popup: an outer root and an inner popup layout, a title,
 * icon and text pairs named Top, Mnu and Bottom, a close icon, a triangle image and a
 * BottomFadingScrollView box. The constructor takes views found elsewhere and stores each one
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.BottomFadingScrollView;

/** Binding of the post-purchase popup included in the main layout. */
public final class PostPurchasePopupBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ConstraintLayout popupLayout;
   public final ImageView ivBottomIcon;
   public final ImageView ivClose;
   public final ImageView ivMnuIcon;
   public final ImageView ivTopIcon;
   public final ImageView ivTriangle;
   public final BottomFadingScrollView svPopupBox;
   public final TextView tvBottomText;
   public final TextView tvMnuText;
   public final TextView tvPopupTitle;
   public final TextView tvTopText;

   /**
    * rootView and popupLayout are adjacent ConstraintLayouts, and five ImageViews and four
    * TextViews also sit together, so swapping two of one type still compiles and sends each view
    * to the other's field.
    */
   public PostPurchasePopupBinding(ConstraintLayout rootView, ConstraintLayout popupLayout, ImageView ivBottomIcon, ImageView ivClose, ImageView ivMnuIcon, ImageView ivTopIcon, ImageView ivTriangle, BottomFadingScrollView svPopupBox, TextView tvBottomText, TextView tvMnuText, TextView tvPopupTitle, TextView tvTopText) {
      this.rootView = rootView;
      this.popupLayout = popupLayout;
      this.ivBottomIcon = ivBottomIcon;
      this.ivClose = ivClose;
      this.ivMnuIcon = ivMnuIcon;
      this.ivTopIcon = ivTopIcon;
      this.ivTriangle = ivTriangle;
      this.svPopupBox = svPopupBox;
      this.tvBottomText = tvBottomText;
      this.tvMnuText = tvMnuText;
      this.tvPopupTitle = tvPopupTitle;
      this.tvTopText = tvTopText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
