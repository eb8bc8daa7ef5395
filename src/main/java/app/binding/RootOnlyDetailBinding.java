/*
 * Binding for a layout that has no variables and no observed fields. Construction maps only the
 * root, clears its tag, stores the binding on the view and schedules a rebind; executeBindings
 * then just resets the flag.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class RootOnlyDetailBinding extends BaseLayoutBinding {
    public long dirtyFlags = -1;

    public RootOnlyDetailBinding(View view) {
        super(view, null);
        ((ConstraintLayout) mapBindings(null, view, 1, null, null)[0]).setTag(null);
        // The dataBinding tag is what lets callers find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Executing has no views to update, so it just marks the binding as up to date.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock before requestRebind makes hasPendingBindings return true
            // until the rebind runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        // With no observable fields, no change notification can make this binding dirty.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object value) {
      return false;
  }
}
