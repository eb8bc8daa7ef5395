/*
 * Wraps an already inflated payment field layout: bind casts its root to LinearLayout, fetches the
 * edit text by id and stores both. Only bind is provided, so the tree must be inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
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
    public static LayoutLlvfBinding bind(@NonNull View rootView) {
        EditText paymentTextInputEditText = RequiredViews.require(rootView, R.id.paymentTextInputEditText);
        return new LayoutLlvfBinding((LinearLayout) rootView, paymentTextInputEditText);
    }
}
