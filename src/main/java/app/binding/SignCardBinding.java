/*
 * Binds the sign card layout. mapBindings fills a 5-slot array, and the constructor passes slots
 * 3, 4 and 2 as description, footer and title. dirtyFlags goes from -1 to 1 on invalidateAll and
 * to 0 in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class SignCardBinding extends SignCardBaseBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      // Slot 0 is the root ConstraintLayout; the sign view at slot 1 is mapped but not kept in a
      // field.
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      viewIds.put(R.id.sign, 1);
      VIEW_IDS.put(R.id.title, 2);
      VIEW_IDS.put(R.id.description, 3);
      VIEW_IDS.put(R.id.footer, 4);
   }

   public SignCardBinding(View view) {
      this(view, mapBindings(null, view, 5, null, VIEW_IDS));
   }

   private SignCardBinding(View view, Object[] views) {
      // Argument order is description, footer, title, matching the base constructor rather than
      // slot order.
      super((Object)null, view, (TextView)views[3], (TextView)views[4], (TextView)views[2]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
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
      return false;
   }

  @Override
  public boolean setVariable(int variableId, Object value) {
      // No variables exist, so every id is rejected.
      return false;
  }
}
