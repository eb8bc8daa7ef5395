package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.R;

/**
 * Binding for the about layout. No fields are observed, so the flags only move between 1 after U
 * and 0 after P.
 */
public final class AboutLayoutBinding extends AboutBaseBinding {
    public long dirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 5 and the root takes slot 0, hence the 6 slots requested.
        sViewsWithIds.put(R.id.aboutLayout, 1);
        sViewsWithIds.put(R.id.ivAboutLeft, 2);
        sViewsWithIds.put(R.id.ivAboutRight, 3);
        sViewsWithIds.put(R.id.aboutTvHeader, 4);
        sViewsWithIds.put(R.id.aboutTvBody, 5);
    }

    public AboutLayoutBinding(View view) {
        this(view, h_2.W(view, 6, null, sViewsWithIds));
    }

    // Maps the view tree once and hands the found views to the superclass.
    private AboutLayoutBinding(View view, Object[] bindings) {
        // The exposed rootLayout is the about layout in slot 1, not the view root in slot 0.
        super(null, view,
                (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public final void P() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        Z();
    }

    @Override
    public final boolean X(int i, int fieldId, Object obj) {
        return false;
    }
}
