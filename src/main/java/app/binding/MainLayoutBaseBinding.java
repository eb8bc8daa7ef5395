/*
 * Abstract data-binding base for the main screen: subclasses pass every view to the constructor,
 * which stores them, along with nested bindings for the post-purchase popup and the timed tooltip.
 * Only the delivery-orders notice is found by the class itself, by id under the root, and it is
 * bound only when present. The ViewDataBinding hooks are left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/** Base of the main screen's binding: the drawer, the content frame and the bars around it. */
public abstract class MainLayoutBaseBinding extends ViewDataBinding {
   public final AlertBanner alertBanner;
   public final BottomNavigationView bottomNavigationBar;
   public final FrameLayout contentFrame;
   public final DrawerLayout drawerLayout;
   public final ConstraintLayout loaderContainer;
   public final MessageBarView messageBar;
   public final NavigationView navigationDrawer;
   /**
    * A nested binding rather than a view; the popup's own views are reached through it.
    */
   public final PostPurchasePopupBinding postPurchasePopup;
   public final TimedTooltipBinding timedTooltip;
   public final FrameLayout tooltipContainer;
   public final View topView;
   /** The delivery-orders notice included in the layout; null when the layout has none. */
   public final DeliveryOrdersExistInLocationBinding deliveryOrdersExistInLocation;

   public MainLayoutBaseBinding(Object bindingComponent, View root, AlertBanner alertBanner, BottomNavigationView bottomNavigationBar, FrameLayout contentFrame, DrawerLayout drawerLayout, ConstraintLayout loaderContainer, MessageBarView messageBar, NavigationView navigationDrawer, PostPurchasePopupBinding postPurchasePopup, TimedTooltipBinding timedTooltip, FrameLayout tooltipContainer, View topView) {
      // The 0 tells ViewDataBinding that there are no observed local fields to track.
      super(bindingComponent, root, 0);
      this.alertBanner = alertBanner;
      this.bottomNavigationBar = bottomNavigationBar;
      this.contentFrame = contentFrame;
      this.drawerLayout = drawerLayout;
      this.loaderContainer = loaderContainer;
      this.messageBar = messageBar;
      this.navigationDrawer = navigationDrawer;
      this.postPurchasePopup = postPurchasePopup;
      this.timedTooltip = timedTooltip;
      this.tooltipContainer = tooltipContainer;
      this.topView = topView;
      // Runs after the other fields are set and searches root and all of its descendants;
      // findViewById returns null when no view has this id.
      View deliveryNotice = root.findViewById(R.id.deliveryOrdersExistInLocation);
      // The null check means DeliveryOrdersExistInLocationBinding.bind is called only with a view
      // that was found, so the constructor also works on layouts without the notice.
      this.deliveryOrdersExistInLocation = deliveryNotice == null ? null : DeliveryOrdersExistInLocationBinding.bind(deliveryNotice);
   }
}
