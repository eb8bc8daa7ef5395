/*
 * Provides a data-binding wrapper for a layout with no variables and no observed fields. inflate
 * creates the view and wraps it in a private concrete subclass whose binding hooks do nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.app.tgtg.R;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSimpleBinding extends ViewDataBinding {

    public static final int INITIAL_FLAG = 0;

    public BaseSimpleBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    /** Inflates the loading row (recycler_item_loading), which binds no variables. */
    public static BaseSimpleBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached and gets no
        // LayoutParams generated by a parent.
        return new Bound(inflater.inflate(R.layout.recycler_item_loading, null, false));
    }

    /**
     * setVariable rejects every id, hasPendingBindings is always false, and invalidateAll only
     * queues a rebind that runs the empty executeBindings.
     */
    private static final class Bound extends BaseSimpleBinding {
        Bound(View root) {
            super(null, root);
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }
    }
}
