/*
 * Binds activity_notification_settings, keeping only its save button beside the ConstraintLayout
 * root. inflate builds the tree, optionally adds it to parent, then bind looks up btnSave by id
 * through RequiredViews.require and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of activity_notification_settings: the save button. */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final Button btnSave;

    public ActivityNotificationSettingsBinding(ConstraintLayout rootView, Button btnSave) {
        this.rootView = rootView;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back rather than parent, with layout params
        // still taken from a non-null parent.
        View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
        Button btnSave = RequiredViews.require(rootView, R.id.btnSave);
        // The cast requires the root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, btnSave);
    }
}
