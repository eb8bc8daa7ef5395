/*
 * Binds the order view layout. mapBindings fills a 9-slot array, and the constructor passes typed
 * slots to the base binding. Along the way it binds the included toolbar and bottom sheet, then
 * looks up layoutLLVF separately by id on the root. The bottom-sheet helper checks fourteen
 * required children in a fixed order and throws naming the first missing one. dirtyFlags is
 * guarded by the object lock and goes from -1 to 1 on invalidateAll and to 0 after
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;

import static androidx.viewbinding.ViewBindings.findChildViewById;

public final class OrderViewBinding extends OrderViewBaseBinding {
   /** Filled by ActionHandler kind 2. */
   public final LayoutLlvfBinding layoutLLVF;
   /**
    * Maps view ids to slots 2 to 8; slot 0 is the CoordinatorLayout root and slot 1 a
    * RelativeLayout, both read without an id entry.
    */
   public static final SparseIntArray VIEW_IDS;
   /**
    * Starts at -1 so hasPendingBindings reports pending work; invalidateAll then sets it to 1.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      viewIds.put(R.id.toolbar, 2);
      VIEW_IDS.put(R.id.orderBottomSheet, 3);
      VIEW_IDS.put(R.id.rlLayout, 4);
      VIEW_IDS.put(R.id.rvOrder, 5);
      VIEW_IDS.put(R.id.dimView, 6);
      VIEW_IDS.put(R.id.copiedTooltip, 7);
      VIEW_IDS.put(R.id.tooltip, 8);
   }

   public OrderViewBinding(View view) {
      // 9 is one above the highest slot in VIEW_IDS, which is 8; a new slot past 8 means raising
      // it.
      this(view, mapBindings(null, view, 9, null, VIEW_IDS));
   }

   private OrderViewBinding(View view, Object[] views) {
      // The toolbar slot is bound inline only when present and is null otherwise, and the bottom
      // sheet goes through loyaltyCardBanner. The remaining slots are plain casts that throw
      // ClassCastException if a view's type changes.
      super((Object)null, view, (TextView)views[7], (ImageView)views[6], loyaltyCardBanner(views[3]), (CoordinatorLayout)views[0], (LinearLayout)views[4], (RecyclerView)views[5], views[2] != null ? ToolbarBinding.bind((View)views[2]) : null, (LinearLayout)views[8]);
      ((RelativeLayout)views[1]).setTag((Object)null);
      // layoutLLVF is found with findViewById on the root instead of through a VIEW_IDS slot, and
      // only after the base constructor has run.
      this.layoutLLVF = LayoutLlvfBinding.bind(view.findViewById(R.id.layoutLLVF));
      // Together with the slot 1 reset above, this clears the tags on the root and the
      // RelativeLayout once mapping is done.
      this.coordinatorLayout.setTag((Object)null);
      // Stores this binding on the root under the dataBinding key, so it can be looked up from the
      // view.
      view.setTag(R.id.dataBinding, this);
      // Last, so requestRebind sees every field assigned.
      this.invalidateAll();
   }

   // Binds the included order bottom sheet; every child view in it is required.
   private static LoyaltyCardBannerBinding loyaltyCardBanner(Object bottomSheet) {
      // A missing bottom sheet gives a null binding instead of an exception.
      if (bottomSheet == null) {
         return null;
      }
      View sheet = (View)bottomSheet;
      // id tracks the lookup in progress, so the exception names the first missing child; if
      // animationView and animationViewStep2 exist but bigOrderIdRedeem does not, id is
      // bigOrderIdRedeem when the chain falls through.
      int id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView)findChildViewById(sheet, R.id.animationView);
      if (animationView != null) {
         id = R.id.animationViewStep2;
         LottieAnimationView animationViewStep2 = (LottieAnimationView)findChildViewById(sheet, R.id.animationViewStep2);
         if (animationViewStep2 != null) {
            id = R.id.bigOrderIdRedeem;
            TextView bigOrderIdRedeem = (TextView)findChildViewById(sheet, R.id.bigOrderIdRedeem);
            if (bigOrderIdRedeem != null) {
               id = R.id.collectionConfirmedLayout;
               LinearLayout collectionConfirmedLayout = (LinearLayout)findChildViewById(sheet, R.id.collectionConfirmedLayout);
               if (collectionConfirmedLayout != null) {
                  id = R.id.imClose;
                  ImageView closeImage = (ImageView)findChildViewById(sheet, R.id.imClose);
                  if (closeImage != null) {
                     id = R.id.infoTitle;
                     TextView infoTitle = (TextView)findChildViewById(sheet, R.id.infoTitle);
                     if (infoTitle != null) {
                        // The sheet root is cast here and passed twice to the binding, as the root
                        // and as a CoordinatorLayout field.
                        CoordinatorLayout sheetLayout = (CoordinatorLayout)sheet;
                        id = R.id.orderInfoView;
                        RelativeLayout orderInfoView = (RelativeLayout)findChildViewById(sheet, R.id.orderInfoView);
                        if (orderInfoView != null) {
                           id = R.id.orderRedeemer;
                           OrderRedeemer orderRedeemer = (OrderRedeemer)findChildViewById(sheet, R.id.orderRedeemer);
                           if (orderRedeemer != null) {
                              id = R.id.storeNameBottomSheet;
                              TextView storeName = (TextView)findChildViewById(sheet, R.id.storeNameBottomSheet);
                              if (storeName != null) {
                                 id = R.id.tapToCollectBtn;
                                 Button tapToCollectButton = (Button)findChildViewById(sheet, R.id.tapToCollectBtn);
                                 if (tapToCollectButton != null) {
                                    id = R.id.tapToCollectView;
                                    LinearLayout tapToCollectView = (LinearLayout)findChildViewById(sheet, R.id.tapToCollectView);
                                    if (tapToCollectView != null) {
                                       id = R.id.tvBottomSheetQuantityLabel;
                                       TextView quantityLabel = (TextView)findChildViewById(sheet, R.id.tvBottomSheetQuantityLabel);
                                       if (quantityLabel != null) {
                                          id = R.id.tvBottomsheetItemName;
                                          TextView itemName = (TextView)findChildViewById(sheet, R.id.tvBottomsheetItemName);
                                          if (itemName != null) {
                                             id = R.id.viewRedeem;
                                             View redeemView = findChildViewById(sheet, R.id.viewRedeem);
                                             if (redeemView != null) {
                                                return new LoyaltyCardBannerBinding(sheetLayout, animationView, animationViewStep2, bigOrderIdRedeem, collectionConfirmedLayout, closeImage, infoTitle, sheetLayout, orderInfoView, orderRedeemer, storeName, tapToCollectButton, tapToCollectView, quantityLabel, itemName, redeemView);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Only reached after a null lookup; the id is turned into its resource name for the message.
      String resourceName = sheet.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         // Under the lock that hasPendingBindings and invalidateAll use.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any non-zero value, including the initial -1, means pending.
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
      // After the lock is released.
      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int fieldId, Object value, int fieldIndex) {
      // Nothing is observed, so field changes never request a rebind.
      return false;
   }
}
