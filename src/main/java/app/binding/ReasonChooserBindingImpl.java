/*
 * Concrete binding for the reason chooser layout: views are mapped into three slots, only the root
 * in slot 0 is kept, and the dirty flag tracks pending rebinds with no variables to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class ReasonChooserBindingImpl extends ReasonChooserBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.reasonChooser, 1);
    keyAndValues.put(R.id.tvReason, 2);
    sViewsWithIds = keyAndValues;
  }

  public long dirtyFlags = -1;

  public ReasonChooserBindingImpl(@NonNull View root) {
    // Three slots: reasonChooser at 1, tvReason at 2 and the root at 0.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private ReasonChooserBindingImpl(View root, Object[] bindings) {
    // The cast selects the two-argument ConstraintLayout overload; the base stores the view as a
    // View, so the next line casts it back to clear its tag.
    super(null, root, (ConstraintLayout) bindings[0]);
    ((ConstraintLayout) this.root).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
