/*
 * Binds the about layout, which has no variables. The view tree is mapped once into a six-slot
 * array, and slot 1, the view with id aboutLayout, becomes rootLayout. The binding's only state is
 * dirtyFlags, which records whether a rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class AboutLayoutBinding extends AboutBaseBinding {
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the size 6 passed below covers slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.aboutLayout, 1);
        sViewsWithIds.put(R.id.ivAboutLeft, 2);
        sViewsWithIds.put(R.id.ivAboutRight, 3);
        sViewsWithIds.put(R.id.aboutTvHeader, 4);
        sViewsWithIds.put(R.id.aboutTvBody, 5);
    }

    public AboutLayoutBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    // Maps the view tree once and hands the found views to the superclass.
    private AboutLayoutBinding(View view, Object[] bindings) {
        // Slot 1 is the aboutLayout view, not the root; the root sits in slot 0 and only has its
        // tag cleared.
        super(null, view,
                (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets it be found again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so executing only clears the pending flag.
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
            this.dirtyFlags = 1;
        }
        // The flag is set under the lock before the rebind is requested, so the scheduled
        // executeBindings sees it and clears it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No fields are observed, so every change notification is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
