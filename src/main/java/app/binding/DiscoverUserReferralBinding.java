/*
 * Inflates layout discover_user_referral and hands BaseTitleBinding the root, its title text, and
 * the same root cast as the content layout. The data-binding hooks do nothing, so the views change
 * only through direct writes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;


/** Binding of discover_user_referral, built directly (no generated mapper); it binds no variables. */
public final class DiscoverUserReferralBinding extends BaseTitleBinding {

    private DiscoverUserReferralBinding(View root, TextView titleText, ConstraintLayout contentLayout) {
        super(null, root, titleText, contentLayout);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards, so the
     * binding wraps the inflated view itself rather than the parent. With attachToParent true,
     * parent must be non-null or addView throws NullPointerException.
     */
    public static DiscoverUserReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_user_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView titleText = RequiredViews.require(root, R.id.titleText);
        // The root doubles as contentLayout, so the layout's root must be a ConstraintLayout or
        // this cast throws ClassCastException.
        return new DiscoverUserReferralBinding(root, titleText, (ConstraintLayout) root);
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
        // No variables are bound, so this only requests a rebind whose executeBindings is empty.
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
