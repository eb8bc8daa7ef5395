/*
 * Concrete binding for the store card: the public constructor maps fifteen view slots, and the
 * private one picks twelve of them for the base fields. The dirty flag only records pending
 * rebinds, as no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class StoreItemBindingImpl extends StoreItemBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.cvStore, 1);
    keyAndValues.put(R.id.ivStoreCoverImage, 2);
    keyAndValues.put(R.id.gradient, 3);
    keyAndValues.put(R.id.stockLayout, 4);
    keyAndValues.put(R.id.tvStockText, 5);
    keyAndValues.put(R.id.newLayout, 6);
    keyAndValues.put(R.id.tvNewText, 7);
    keyAndValues.put(R.id.itemName, 8);
    keyAndValues.put(R.id.infoLayout, 9);
    keyAndValues.put(R.id.deliveryInTv, 10);
    keyAndValues.put(R.id.deliveryIcon, 11);
    keyAndValues.put(R.id.freeDeliveryTv, 12);
    keyAndValues.put(R.id.tvOldPrice, 13);
    keyAndValues.put(R.id.tvPrice, 14);
    sViewsWithIds = keyAndValues;
  }

  /**
   * Starts as -1 so hasPendingBindings is true even before invalidateAll runs.
   */
  public long dirtyFlags = -1;

  public StoreItemBindingImpl(@NonNull View root) {
    // Fifteen slots: fourteen ids at indexes 1 to 14 plus slot 0 for the ConstraintLayout root.
    this(root, mapBindings(null, root, 15, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private StoreItemBindingImpl(View root, Object[] bindings) {
    // Slot names differ from field names: cvStore at 1 becomes cardStore and tvPrice at 14 becomes
    // price. Slots 7 (tvNewText) and 9 (infoLayout) are not passed.
    super(null, root, (CardView) bindings[1], (ImageView) bindings[11], (TextView) bindings[10],
        (TextView) bindings[12], (LinearLayout) bindings[3], (TextView) bindings[8],
        (ImageView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
        (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags!=((long)0);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = (long) 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false ;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
