/*
 * Inflates or binds fragment_recommend_store. inflate never lets the inflater attach; it adds the
 * root to parent itself when asked and then hands it to bind. bind looks up the four
 * InputFieldViews and the send button through RequiredViews.require before casting the root to
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.InputFieldView;

/** Binding of fragment_recommend_store: the store's name, email, phone and postal code fields and the send button. */
public final class FragmentRecommendStoreBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final InputFieldView nameInput;
    @NonNull public final InputFieldView emailInput;
    @NonNull public final InputFieldView phoneInput;
    @NonNull public final InputFieldView postalCodeInput;
    @NonNull public final Button btnSend;

    /**
     * Public and unchecked, so a binding can also be assembled from views found by other code.
     */
    public FragmentRecommendStoreBinding(LinearLayout rootView, InputFieldView nameInput, InputFieldView emailInput,
            InputFieldView phoneInput, InputFieldView postalCodeInput, Button btnSend) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.postalCodeInput = postalCodeInput;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recommend_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendStoreBinding bind(@NonNull View rootView) {
        InputFieldView nameInput = RequiredViews.require(rootView, R.id.nameInput);
        InputFieldView emailInput = RequiredViews.require(rootView, R.id.emailInput);
        InputFieldView phoneInput = RequiredViews.require(rootView, R.id.phoneInput);
        InputFieldView postalCodeInput = RequiredViews.require(rootView, R.id.postalCodeInput);
        Button btnSend = RequiredViews.require(rootView, R.id.btnSend);
        return new FragmentRecommendStoreBinding((LinearLayout) rootView, nameInput, emailInput, phoneInput, postalCodeInput, btnSend);
    }
}
