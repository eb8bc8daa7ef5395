/*
 * Holds the three views of the fragment_store_signup layout under a LinearLayout root. inflate
 * builds the view tree and hands it to bind, which looks up each view by id through
 * RequiredViews.require and packs them into an instance; the constructor itself does no lookup.
 */
package signup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;
import app.binding.RequiredViews;
import com.app.tgtg.customview.InputFieldView;

/** Binding of fragment_store_signup: email and phone fields and the sign-up button. */
public final class FragmentStoreSignupBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final InputFieldView emailInput;
    @NonNull public final InputFieldView phoneInput;
    @NonNull public final Button btnSignup;

    public FragmentStoreSignupBinding(LinearLayout rootView, InputFieldView emailInput, InputFieldView phoneInput, Button btnSignup) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.btnSignup = btnSignup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give the root layout params from parent
        // without attaching it. Attaching happens just below, and only when asked.
        View root = inflater.inflate(R.layout.fragment_store_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreSignupBinding bind(@NonNull View rootView) {
        InputFieldView emailInput = RequiredViews.require(rootView, R.id.emailInput);
        InputFieldView phoneInput = RequiredViews.require(rootView, R.id.phoneInput);
        Button btnSignup = RequiredViews.require(rootView, R.id.btnSignup);
        // The root is cast to LinearLayout, so a layout with another root type fails here with
        // ClassCastException.
        return new FragmentStoreSignupBinding((LinearLayout) rootView, emailInput, phoneInput, btnSignup);
    }
}
