package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of activity_order. */
public final class ActivityOrderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LayoutLlvfBinding layoutLLVF;

    public ActivityOrderBinding(LinearLayout rootView, LayoutLlvfBinding layoutLLVF) {
        this.rootView = rootView;
        this.layoutLLVF = layoutLLVF;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View rootView) {
        LayoutLlvfBinding layoutLLVF = LayoutLlvfBinding.bind(required(rootView, R.id.layoutLLVF));
        return new ActivityOrderBinding((LinearLayout) rootView, layoutLLVF);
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
