package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of layout_llvf: the payment code field of the order screen. */
public final class LayoutLlvfBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText paymentTextInputEditText;

    public LayoutLlvfBinding(LinearLayout rootView, EditText paymentTextInputEditText) {
        this.rootView = rootView;
        this.paymentTextInputEditText = paymentTextInputEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLlvfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_llvf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLlvfBinding bind(@NonNull View rootView) {
        EditText paymentTextInputEditText = RequiredViews.require(rootView, R.id.paymentTextInputEditText);
        return new LayoutLlvfBinding((LinearLayout) rootView, paymentTextInputEditText);
    }
}
