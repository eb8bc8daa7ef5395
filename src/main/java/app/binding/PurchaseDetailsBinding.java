/*
 * Binds the purchase details screen. mapBindings fills a 37-slot array from VIEW_IDS, and the
 * constructor casts 22 of those slots into the base binding's fields. It sets no values, so the
 * dirtyFlags cycle only drives hasPendingBindings: -1 at creation, 1 on invalidateAll, 0 in
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public final class PurchaseDetailsBinding extends PurchaseDetailsBaseBinding {
   public static final SparseIntArray VIEW_IDS;
   /**
    * Non-zero at creation, so the first pass is reported as pending.
    */
   public long dirtyFlags = -1L;

   static {
      // Ids take slots 1 to 36, and slot 0 is the root LinearLayout, which is why the array size
      // passed below is 37.
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      viewIds.put(R.id.npsLayout, 1);
      VIEW_IDS.put(R.id.npsRatingView, 2);
      VIEW_IDS.put(R.id.statusCard, 3);
      VIEW_IDS.put(R.id.parentLayout, 4);
      VIEW_IDS.put(R.id.idLayout, 5);
      VIEW_IDS.put(R.id.idIcon, 6);
      VIEW_IDS.put(R.id.idTitle, 7);
      VIEW_IDS.put(R.id.idNumber, 8);
      VIEW_IDS.put(R.id.priceLayout, 9);
      VIEW_IDS.put(R.id.tvQuantityLabel, 10);
      VIEW_IDS.put(R.id.tvItemName, 11);
      VIEW_IDS.put(R.id.priceContainer, 12);
      VIEW_IDS.put(R.id.purchaseInfoLayout, 13);
      VIEW_IDS.put(R.id.mnuClockIcon, 14);
      VIEW_IDS.put(R.id.tvPurchaseDate, 15);
      VIEW_IDS.put(R.id.deliveryAddressLayout, 16);
      VIEW_IDS.put(R.id.locationIcon, 17);
      VIEW_IDS.put(R.id.tvAddressHeader, 18);
      VIEW_IDS.put(R.id.tvAddress1, 19);
      VIEW_IDS.put(R.id.tvAddress2, 20);
      VIEW_IDS.put(R.id.tvZipCity, 21);
      VIEW_IDS.put(R.id.deliveryDetails, 22);
      VIEW_IDS.put(R.id.userEmailLayout, 23);
      VIEW_IDS.put(R.id.emailIcon, 24);
      VIEW_IDS.put(R.id.tvUserEmail, 25);
      VIEW_IDS.put(R.id.userPhoneLayout, 26);
      VIEW_IDS.put(R.id.phoneIcon, 27);
      VIEW_IDS.put(R.id.tvUserPhone, 28);
      VIEW_IDS.put(R.id.packagingLayout, 29);
      VIEW_IDS.put(R.id.packagingIcon, 30);
      VIEW_IDS.put(R.id.tvPackaging, 31);
      VIEW_IDS.put(R.id.cancelLayout, 32);
      VIEW_IDS.put(R.id.cancelInfoIcon, 33);
      VIEW_IDS.put(R.id.tvCancelInfo, 34);
      VIEW_IDS.put(R.id.tvCancelAction, 35);
      VIEW_IDS.put(R.id.btnNeedHelp, 36);
   }

   public PurchaseDetailsBinding(View view) {
      this(view, mapBindings(null, view, 37, null, VIEW_IDS));
   }

   private PurchaseDetailsBinding(View view, Object[] views) {
      // Arguments follow the base constructor's parameter order, not slot order, so moving a slot
      // means changing it in both places. Some mapped slots, such as statusCard, parentLayout,
      // idIcon and idTitle, are not passed on.
      super((Object)null, view, (TextView)views[36], (ImageView)views[33], (ConstraintLayout)views[32], (ConstraintLayout)views[16], (TextView)views[22], (ConstraintLayout)views[5], (TextView)views[8], (FrameLayout)views[1], (NpsRatingView)views[2], (LinearLayout)views[12], (TextView)views[19], (TextView)views[20], (TextView)views[35], (TextView)views[34], (TextView)views[11], (TextView)views[15], (TextView)views[10], (TextView)views[25], (TextView)views[28], (TextView)views[21], (ConstraintLayout)views[23], (ConstraintLayout)views[26]);
      ((LinearLayout)views[0]).setTag((Object)null);
      // Stores the binding on the root under the dataBinding key.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // The initial -1 also counts as pending.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int fieldId, Object value, int fieldIndex) {
      // No observables are tracked, so changes never trigger a rebind.
      return false;
   }
}
