/*
 * Holds the views of the item description card: the description texts, expand button, tags
 * container and the allergen, attachment and smiley report buttons. It is built only through its
 * public constructor with views already found, and has no separate root field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_view_description; fields are named as the item screen reads them. */
public final class DescriptionModuleBinding implements ViewBinding {
   public final ConstraintLayout allergensBtn;
   public final ConstraintLayout attachmentBtn;
   public final TextView descriptionText;
   public final RelativeLayout descriptionCard;
   public final TextView genericDescriptionText;
   public final LinearLayout genericDescriptionLayout;
   public final TextView manufacturerDescriptionLayout;
   public final RelativeLayout descriptionLayout;
   public final ImageView expandButton;
   public final ConstraintLayout smileyReportBtn;
   public final LinearLayout tagsContainer;

   /**
    * Parameters are positional, with three ConstraintLayouts, two RelativeLayouts and three
    * TextViews, so a swap among same-typed ones compiles but binds the wrong views.
    */
   public DescriptionModuleBinding(ConstraintLayout allergensBtn, ConstraintLayout attachmentBtn, TextView descriptionText,
         RelativeLayout descriptionCard, TextView genericDescriptionText, LinearLayout genericDescriptionLayout,
         TextView manufacturerDescriptionLayout, RelativeLayout descriptionLayout, ImageView expandButton,
         ConstraintLayout smileyReportBtn, LinearLayout tagsContainer) {
      this.allergensBtn = allergensBtn;
      this.attachmentBtn = attachmentBtn;
      this.descriptionText = descriptionText;
      this.descriptionCard = descriptionCard;
      this.genericDescriptionText = genericDescriptionText;
      this.genericDescriptionLayout = genericDescriptionLayout;
      this.manufacturerDescriptionLayout = manufacturerDescriptionLayout;
      this.descriptionLayout = descriptionLayout;
      this.expandButton = expandButton;
      this.smileyReportBtn = smileyReportBtn;
      this.tagsContainer = tagsContainer;
   }

   @Override
   public RelativeLayout getRoot() {
      // descriptionCard doubles as the root, so getRoot returns it rather than descriptionLayout,
      // the other RelativeLayout.
      return descriptionCard;
   }
}
