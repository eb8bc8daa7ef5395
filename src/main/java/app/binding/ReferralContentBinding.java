package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the favorites screen's empty state (layout favorite_list_empty_state), included in
 * the favorites layout. The favorites binding only drives it as a ViewDataBinding.
 */
public abstract class ReferralContentBinding extends ViewDataBinding {
    protected ReferralContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
