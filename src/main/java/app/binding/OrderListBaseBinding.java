/*
 * Abstract ViewDataBinding base holding only the root RelativeLayout of the order list layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class OrderListBaseBinding extends androidx.databinding.ViewDataBinding {
   public final RelativeLayout rootLayout;

   public OrderListBaseBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
      // The local field count of 0 means no observables are registered.
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // The layout declares no variables.
      return false;
   }
}
