/*
 * Inflates or binds input_field_view. inflate adds the root to parent itself when asked and then
 * delegates to bind, which resolves the edit text and error text with RequiredViews.require and
 * casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of input_field_view: the field of an InputFieldView and its error text. */
public final class InputFieldViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText editText;
    @NonNull public final TextView errorText;

    public InputFieldViewBinding(LinearLayout rootView, EditText editText, TextView errorText) {
        this.rootView = rootView;
        this.editText = editText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_field_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldViewBinding bind(@NonNull View rootView) {
        EditText editText = RequiredViews.require(rootView, R.id.editText);
        TextView errorText = RequiredViews.require(rootView, R.id.errorText);
        return new InputFieldViewBinding((LinearLayout) rootView, editText, errorText);
    }
}
