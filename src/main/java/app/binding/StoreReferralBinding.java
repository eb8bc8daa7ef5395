/*
 * Inflates the store referral card and exposes its root and the description text, which is found
 * once by id when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** View binding of discover_store_referral. */
public final class StoreReferralBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView description;

    private StoreReferralBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.description = rootView.findViewById(R.id.description);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout params come from parent, but the view is added to it only when attachToParent
        // is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.discover_store_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new StoreReferralBinding(root);
    }
}
