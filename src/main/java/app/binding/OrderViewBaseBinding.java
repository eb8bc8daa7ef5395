package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Base of the order screen's binding (layout activity_order): the order list, the toolbar and the collect sheet. */
public abstract class OrderViewBaseBinding extends ViewDataBinding {
   public final TextView copiedTooltip;
   public final ImageView dimView;
   /** The included collect sheet; null when the layout has none. */
   public final LoyaltyCardBannerBinding orderBottomSheet;
   public final CoordinatorLayout coordinatorLayout;
   public final LinearLayout rlLayout;
   public final RecyclerView rvOrder;
   public final ToolbarBinding toolbar;
   public final LinearLayout tooltip;

   public OrderViewBaseBinding(Object bindingComponent, View root, TextView copiedTooltip, ImageView dimView, LoyaltyCardBannerBinding orderBottomSheet, CoordinatorLayout coordinatorLayout, LinearLayout rlLayout, RecyclerView rvOrder, ToolbarBinding toolbar, LinearLayout tooltip) {
      super(bindingComponent, root, 0);
      this.copiedTooltip = copiedTooltip;
      this.dimView = dimView;
      this.orderBottomSheet = orderBottomSheet;
      this.coordinatorLayout = coordinatorLayout;
      this.rlLayout = rlLayout;
      this.rvOrder = rvOrder;
      this.toolbar = toolbar;
      this.tooltip = tooltip;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // The layout declares no variables.
      return false;
   }
}
