/*
 * Inflates the small loyalty card into a given parent and binds its root, the GridLayout that
 * holds the stamps and the expiration text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;


/** Binding of loyalty_card_view_small: the compact card with its stamps and expiration line. */
public final class LoyaltyCardSmallBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final GridLayout stampsBox;
    public final TextView expirationText;

    private LoyaltyCardSmallBinding(LinearLayout rootLayout, GridLayout stampsBox, TextView expirationText) {
        this.rootLayout = rootLayout;
        this.stampsBox = stampsBox;
        this.expirationText = expirationText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates the card and adds it to parent. */
    public static LoyaltyCardSmallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false so the card's own root is returned for the cast below,
        // while parent still supplies its layout params.
        View root = inflater.inflate(R.layout.loyalty_card_view_small, parent, false);
        // Always attached here, as this method has no attach flag; parent must be non-null, and
        // each call adds one more card to it.
        parent.addView(root);
        // The cast throws ClassCastException if the root is not a LinearLayout; both children are
        // fetched by id through RequiredViews.require.
        return new LoyaltyCardSmallBinding((LinearLayout) root, RequiredViews.require(root, R.id.stampsBox),
                RequiredViews.require(root, R.id.expirationText));
    }
}
