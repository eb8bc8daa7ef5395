/*
 * Holds the views of activity_edit_data, found once when the private constructor runs over a
 * freshly inflated tree; inflate is the only way to get an instance. The root doubles as
 * layoutContent, and the navigation child is wrapped in a ToolbarBinding so the toolbar's views
 * come through it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of activity_edit_data: the toolbar, the inputs and the email verification views. */
public final class ActivityEditDataBinding implements ViewBinding {
    @NonNull public final LinearLayout layoutContent;
    @NonNull public final ToolbarBinding navigation;
    @NonNull public final TextView titleText;
    @NonNull public final EditText etInput;
    @NonNull public final EditText etSecondInput;
    @NonNull public final RadioGroup rgOptions;
    @NonNull public final Button btnClear;
    @NonNull public final LinearLayout verifyEmailLayout;
    @NonNull public final Button verifyEmailBtn;
    @NonNull public final Button cancelEmailBtn;

    private ActivityEditDataBinding(View root) {
        layoutContent = (LinearLayout) root;
        navigation = ToolbarBinding.bind(root.findViewById(R.id.navigation));
        // findViewById yields null for an id absent from the layout and nothing here checks, so a
        // field is null whenever its id is missing from activity_edit_data.
        titleText = root.findViewById(R.id.titleText);
        etInput = root.findViewById(R.id.etInput);
        etSecondInput = root.findViewById(R.id.etSecondInput);
        rgOptions = root.findViewById(R.id.rgOptions);
        btnClear = root.findViewById(R.id.btnClear);
        verifyEmailLayout = root.findViewById(R.id.verifyEmailLayout);
        verifyEmailBtn = root.findViewById(R.id.verifyEmailBtn);
        cancelEmailBtn = root.findViewById(R.id.cancelEmailBtn);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return layoutContent;
    }

    @NonNull
    public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-based layout params and is left unattached,
        // so the caller has to place it.
        return new ActivityEditDataBinding(inflater.inflate(R.layout.activity_edit_data, null, false));
    }
}
