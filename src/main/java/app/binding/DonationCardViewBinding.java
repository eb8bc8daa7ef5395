/*
 * Concrete binding for the donation card. It maps the inflated tree into an eight-slot array, with
 * the root in slot 0 and the seven ids in slots 1 to 7. It hands the button, root and title to the
 * superclass and tracks only whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationCardViewBinding extends DonationCardBinding {
    /**
     * Starting at -1 sets every bit, so the binding stays pending until executeBindings clears it.
     */
    public long dirtyFlags = -1;
    /**
     * Slots 1 to 5, the cover images and logos, are mapped but not kept; only slots 6 and 7 reach
     * fields, alongside root slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.coverImageOverlay, 2);
        sViewsWithIds.put(R.id.logos, 3);
        sViewsWithIds.put(R.id.tgtgLogo, 4);
        sViewsWithIds.put(R.id.heartLogo, 5);
        sViewsWithIds.put(R.id.donationTitle, 6);
        sViewsWithIds.put(R.id.donationBtn, 7);
    }

    public DonationCardViewBinding(View view) {
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    // Maps the view tree once and hands the found views to the superclass.
    private DonationCardViewBinding(View view, Object[] bindings) {
        // The order matches the superclass parameters: slot 7 is the button, slot 0 the root
        // ConstraintLayout, and slot 6 the title.
        super(null, view,
                (Button) bindings[7],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[6]);
        // rootLayout is the mapped root from slot 0; its tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets it be found again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so executing only resets the flag.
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
        // The flag is set before the rebind is requested, so the scheduled executeBindings finds
        // work and clears it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields exist, so every change is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
