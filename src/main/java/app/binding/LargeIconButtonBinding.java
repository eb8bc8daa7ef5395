/*
 * Data-binding class that exposes a button's icon and title as two public views. bind creates a
 * private subclass whose binding hooks all do nothing, since there is no variable or observed
 * field to push into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/** Binding of large_icon_button: the button's icon and title. */
public abstract class LargeIconButtonBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    /**
     * The 0 passed to ViewDataBinding is the count of observed local fields, which matches
     * onFieldChange below handling none.
     */
    protected LargeIconButtonBinding(Object obj, View root, ImageView icon, TextView title) {
        super(obj, root, 0);
        this.icon = icon;
        this.title = title;
    }

    /** Binds an inflated large_icon_button, which binds no variables. */
    public static LargeIconButtonBinding bind(Object component, View root) {
        // Uses findViewById, which returns null for an id not found under root, so icon or title
        // is null when root lacks that view.
        return new Bound(component, root, root.findViewById(R.id.icon), root.findViewById(R.id.title));
    }

    private static final class Bound extends LargeIconButtonBinding {
        Bound(Object component, View root, ImageView icon, TextView title) {
            super(component, root, icon, title);
        }

        /**
         * Empty because there is nothing to write to the views.
         */
        @Override
        protected void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            // Always false: no variable can be set, so no binding is ever pending.
            return false;
        }

        @Override
        public void invalidateAll() {
            // Schedules a rebind through ViewDataBinding, which ends in the empty executeBindings.
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Returns false for every id, telling the caller that the variable was not accepted.
            return false;
        }
    }
}
