package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base for the order list layout; only the root layout is kept.
 */
public abstract class OrderListBaseBinding extends androidx.databinding.h_2 {
   public final RelativeLayout rootLayout;

   public OrderListBaseBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
      super(0, root, bindingComponent);
      this.rootLayout = rootLayout;
   }
}
