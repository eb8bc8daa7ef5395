package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.R;

/**
 * Binding for a layout with a root view only. No fields are observed, so X always returns false.
 */
public final class RootOnlyBinding extends DeliveryMethodMapping {
    public long dirtyFlags = -1;

    public RootOnlyBinding(View view) {
        super(view, null);
        ((ConstraintLayout) h_2.W(view, 1, null, null)[0]).setTag(null);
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
