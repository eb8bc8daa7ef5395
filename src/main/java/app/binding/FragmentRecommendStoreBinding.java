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

/** Binding of fragment_recommend_store: the store email field and the send button. */
public final class FragmentRecommendStoreBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final InputFieldView emailInput;
    @NonNull public final Button btnSend;

    public FragmentRecommendStoreBinding(LinearLayout rootView, InputFieldView emailInput, Button btnSend) {
        this.rootView = rootView;
        this.emailInput = emailInput;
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
        InputFieldView emailInput = required(rootView, R.id.emailInput);
        Button btnSend = required(rootView, R.id.btnSend);
        return new FragmentRecommendStoreBinding((LinearLayout) rootView, emailInput, btnSend);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
