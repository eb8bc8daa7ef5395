/*
 * Binds a layout that has no variables. The constructor takes root as the content view, looks up
 * two children under it, tags root with this binding and schedules one rebind; the dirty-flag
 * methods below only clear that pending state. Both lookups are unchecked, and animationView is
 * marked Nullable.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding of the favorites screen's empty state (layout favorite_list_empty_state), included in
 * the favorites layout: the heart, the text and the button back to Discover. Nothing is bound.
 */
public class ReferralContentBinding extends ViewDataBinding {
    public final View emptyFavoriteContent;
    @Nullable
    public final LottieAnimationView animationView;
    public final View gotoDiscoverBtn;
    private long dirtyFlags = -1;

    public ReferralContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        emptyFavoriteContent = root;
        animationView = root.findViewById(R.id.animationView);
        gotoDiscoverBtn = root.findViewById(R.id.gotoDiscoverBtn);
        // Clears any plain tag on root, then stores this binding under the dataBinding key so the
        // binding can be found again from its root view.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The only binding work is resetting the flag, since no expressions or variables exist.
        // The lock matches the one in invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
