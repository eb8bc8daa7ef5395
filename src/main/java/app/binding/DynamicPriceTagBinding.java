/*
 * Holds the price text of an inflated dynamic_price_tag layout, whose root bind requires to be a
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of dynamic_price_tag, the dynamic price label on the item screen. */
public final class DynamicPriceTagBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView dynamicPrice;

   public DynamicPriceTagBinding(LinearLayout rootView, TextView dynamicPrice) {
      this.rootView = rootView;
      this.dynamicPrice = dynamicPrice;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * dynamicPrice is resolved through RequiredViews.require. A root that is not a LinearLayout
    * fails the cast with ClassCastException.
    */
   public static DynamicPriceTagBinding bind(View rootView) {
      return new DynamicPriceTagBinding((LinearLayout) rootView, RequiredViews.require(rootView, R.id.dynamicPrice));
   }
}
