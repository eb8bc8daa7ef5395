package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

/**
 * Binds a carousel list and its row of dots.
 */
public final class CarouselBindingImpl extends CarouselBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.carouselList, 1);
    keyAndValues.put(R.id.layoutDots, 2);
    sViewsWithIds = keyAndValues;
  }

  /**
   * Starts at -1, with all bits set, until invalidateAll resets it to 1.
   */
  public long dirtyFlags = -1;

  public CarouselBindingImpl(@NonNull View root) {
    // 3 slots: carouselList at 1, layoutDots at 2, and the layout root at 0.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private CarouselBindingImpl(View root, Object[] bindings) {
    super(null, root, (RecyclerView) bindings[1], (LinearLayout) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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

  /**
   * Sets the flag to 1 inside the lock and calls requestRebind after the lock is released.
   */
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
