/*
 * Binds the order list layout. bind maps the views once, and the constructor keeps the root
 * RelativeLayout from slot 0. dirtyFlags follows the same cycle as the other bindings: -1 at
 * creation, 1 on invalidateAll, 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.tgtg.R;


public final class OrderListBinding extends OrderListBaseBinding {
   public static final SparseIntArray VIEW_IDS;
   /**
    * Non-zero at creation; invalidateAll sets it to 1 and executeBindings clears it to 0.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      viewIds.put(R.id.toolbar, 1);
      VIEW_IDS.put(R.id.rvOrder, 2);
      VIEW_IDS.put(R.id.dimView, 3);
   }

   public OrderListBinding(View view) {
      this(view, bind(view));
   }

   private OrderListBinding(View view, Object[] views) {
      super((Object)null, view, (RelativeLayout)views[0]);
      this.rootLayout.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Maps the layout's views and binds the included toolbar when present.
   private static Object[] bind(View view) {
      // Array size 4 covers slot 0 for the root and slots 1 to 3 from VIEW_IDS.
      Object[] views = mapBindings(null, view, 4, null, VIEW_IDS);
      if (views[1] != null) {
         // The returned toolbar binding is not stored in any field, and a missing toolbar simply
         // skips the call.
         ToolbarBinding.bind((View)views[1]);
      }

      return views;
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
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 1 is the only dirty value used; hasPendingBindings checks just for non-zero.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int fieldId, Object value, int fieldIndex) {
      return false;
   }
}
