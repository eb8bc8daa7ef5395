/*
 * Concrete binding for a single body text: views map into two slots, the root in slot 0 and tvBody
 * in slot 1, and only the text view reaches the base.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class TextBodyBindingImpl extends TextBodyBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.tvBody, 1);
    sViewsWithIds = keyAndValues;
  }

  /**
   * Non-zero means a rebind is pending; invalidateAll sets 1, and executeBindings, which binds
   * nothing, resets it to 0.
   */
  public long dirtyFlags = -1;

  public TextBodyBindingImpl(@NonNull View root) {
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private TextBodyBindingImpl(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves the binding dirty, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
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
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false ;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
      return false;
  }
}
