/*
 * Inflates post_purchase_explanation and finds its animation, title, description and two buttons
 * by id. inflate decides whether the new root joins parent, then the private constructor looks the
 * five views up on that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** Binding of post_purchase_explanation: an opt-in's animation, title, description and yes/no buttons. */
public final class PostPurchaseExplanationBinding implements ViewBinding {
    public final View rootView;
    public final LottieAnimationView animationView;
    public final TextView title;
    public final TextView description;
    public final Button positiveButton;
    public final Button negativeButton;

    /**
     * findViewById returns null when an id is absent, so each field depends on the layout keeping
     * that id.
     */
    private PostPurchaseExplanationBinding(View rootView) {
        this.rootView = rootView;
        this.animationView = rootView.findViewById(R.id.animationView);
        this.title = rootView.findViewById(R.id.title);
        this.description = rootView.findViewById(R.id.description);
        this.positiveButton = rootView.findViewById(R.id.positiveButton);
        this.negativeButton = rootView.findViewById(R.id.negativeButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PostPurchaseExplanationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since attaching calls
        // parent.addView.
        View root = inflater.inflate(R.layout.post_purchase_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PostPurchaseExplanationBinding(root);
    }
}
