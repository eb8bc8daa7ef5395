package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binds a ConstraintLayout root with a title, a description and a progress bar. No variables are
 * bound, so executing bindings only clears the dirty flag.
 */
public final class XRatioBinding extends AlmostSoldOutBinding {

    // Maps view ids to their slot in the bindings array.
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewIdToIndex.put(R.id.tvTitle, 1);
        sViewIdToIndex.put(R.id.tvDescription, 2);
        sViewIdToIndex.put(R.id.pbXRatio, 3);
    }

    public XRatioBinding(View root) {
        // The 4 covers root slot 0 plus the three mapped slots.
        this(root, mapBindings(null, root, 4, null, sViewIdToIndex));
    }

    private XRatioBinding(View root, Object[] bindings) {
        // The superclass takes them in reverse slot order: progress bar (3), description (2), title (1).
        super(null, root, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags root with this binding after clearing the root layout's own tag, then marks the
        // binding pending.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // No observable fields are bound in this layout.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
