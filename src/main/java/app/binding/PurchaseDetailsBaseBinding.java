/*
 * Base binding of purchase_details for a parcel order that keeps 22 views. They cover the item
 * name, quantity and price container, the purchase date and order id, and the delivery address
 * lines and details. They also cover the user's email and phone with their layouts, the cancel and
 * help actions, and an NpsRatingView with npsLayout. It extends ViewDataBinding and stays
 * abstract; the constructor hands the root to the superclass and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/** Base of the parcel order's purchase details binding (layout purchase_details): the views its screen fills. */
public abstract class PurchaseDetailsBaseBinding extends ViewDataBinding {
   /**
    * Fields are in character order of their names and the constructor takes them in the same
    * order, so two adjacent TextViews such as tvAddress1 and tvAddress2 can be swapped by a caller
    * without a compile error.
    */
   public final TextView btnNeedHelp;
   public final ImageView cancelInfoIcon;
   public final ConstraintLayout cancelLayout;
   public final ConstraintLayout deliveryAddressLayout;
   public final TextView deliveryDetails;
   public final ConstraintLayout idLayout;
   public final TextView idNumber;
   public final FrameLayout npsLayout;
   public final NpsRatingView npsRatingView;
   public final LinearLayout priceContainer;
   public final TextView tvAddress1;
   public final TextView tvAddress2;
   public final TextView tvCancelAction;
   public final TextView tvCancelInfo;
   public final TextView tvItemName;
   public final TextView tvPurchaseDate;
   public final TextView tvQuantityLabel;
   public final TextView tvUserEmail;
   public final TextView tvUserPhone;
   public final TextView tvZipCity;
   public final ConstraintLayout userEmailLayout;
   public final ConstraintLayout userPhoneLayout;

   public PurchaseDetailsBaseBinding(Object bindingComponent, View root, TextView btnNeedHelp, ImageView cancelInfoIcon, ConstraintLayout cancelLayout, ConstraintLayout deliveryAddressLayout, TextView deliveryDetails, ConstraintLayout idLayout, TextView idNumber, FrameLayout npsLayout, NpsRatingView npsRatingView, LinearLayout priceContainer, TextView tvAddress1, TextView tvAddress2, TextView tvCancelAction, TextView tvCancelInfo, TextView tvItemName, TextView tvPurchaseDate, TextView tvQuantityLabel, TextView tvUserEmail, TextView tvUserPhone, TextView tvZipCity, ConstraintLayout userEmailLayout, ConstraintLayout userPhoneLayout) {
      // The third argument is ViewDataBinding's local field count; 0 means no observable fields
      // are tracked for this layout.
      super(bindingComponent, root, 0);
      this.btnNeedHelp = btnNeedHelp;
      this.cancelInfoIcon = cancelInfoIcon;
      this.cancelLayout = cancelLayout;
      this.deliveryAddressLayout = deliveryAddressLayout;
      this.deliveryDetails = deliveryDetails;
      this.idLayout = idLayout;
      this.idNumber = idNumber;
      this.npsLayout = npsLayout;
      this.npsRatingView = npsRatingView;
      this.priceContainer = priceContainer;
      this.tvAddress1 = tvAddress1;
      this.tvAddress2 = tvAddress2;
      this.tvCancelAction = tvCancelAction;
      this.tvCancelInfo = tvCancelInfo;
      this.tvItemName = tvItemName;
      this.tvPurchaseDate = tvPurchaseDate;
      this.tvQuantityLabel = tvQuantityLabel;
      this.tvUserEmail = tvUserEmail;
      this.tvUserPhone = tvUserPhone;
      this.tvZipCity = tvZipCity;
      this.userEmailLayout = userEmailLayout;
      this.userPhoneLayout = userPhoneLayout;
   }

   /**
    * Returning false reports that no variable was set, for every variableId, and the value is
    * ignored.
    */
   @Override
   public boolean setVariable(int variableId, Object value) {
      // The layout declares no variables.
      return false;
   }
}
