package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.orderview.OrderRedeemer;

/** Views of the order's collect sheet (layout order_bottom_sheet). */
public final class OrderBottomSheetBinding implements ViewBinding {
   public final CoordinatorLayout root;
   public final LottieAnimationView animationView;
   public final LottieAnimationView animationViewStep2;
   public final TextView bigOrderIdRedeem;
   public final LinearLayout collectionConfirmedLayout;
   public final ImageView imClose;
   public final TextView infoTitle;
   public final CoordinatorLayout orderBottomSheet;
   public final RelativeLayout orderInfoView;
   public final OrderRedeemer orderRedeemer;
   public final TextView storeNameBottomSheet;
   public final Button tapToCollectBtn;
   public final LinearLayout tapToCollectView;
   public final TextView tvBottomSheetQuantityLabel;
   public final TextView tvBottomsheetItemName;
   public final View viewRedeem;

   public OrderBottomSheetBinding(CoordinatorLayout root, LottieAnimationView animationView, LottieAnimationView animationViewStep2, TextView bigOrderIdRedeem, LinearLayout collectionConfirmedLayout, ImageView imClose, TextView infoTitle, CoordinatorLayout orderBottomSheet, RelativeLayout orderInfoView, OrderRedeemer orderRedeemer, TextView storeNameBottomSheet, Button tapToCollectBtn, LinearLayout tapToCollectView, TextView tvBottomSheetQuantityLabel, TextView tvBottomsheetItemName, View viewRedeem) {
      this.root = root;
      this.animationView = animationView;
      this.animationViewStep2 = animationViewStep2;
      this.bigOrderIdRedeem = bigOrderIdRedeem;
      this.collectionConfirmedLayout = collectionConfirmedLayout;
      this.imClose = imClose;
      this.infoTitle = infoTitle;
      this.orderBottomSheet = orderBottomSheet;
      this.orderInfoView = orderInfoView;
      this.orderRedeemer = orderRedeemer;
      this.storeNameBottomSheet = storeNameBottomSheet;
      this.tapToCollectBtn = tapToCollectBtn;
      this.tapToCollectView = tapToCollectView;
      this.tvBottomSheetQuantityLabel = tvBottomSheetQuantityLabel;
      this.tvBottomsheetItemName = tvBottomsheetItemName;
      this.viewRedeem = viewRedeem;
   }

   @Override
   public CoordinatorLayout getRoot() {
      return root;
   }
}
