/*
 * Inflates email_code_access_activity and resolves its eleven child views in the private
 * constructor, casting each to its widget type. inflate is the only entry point and returns an
 * unattached root. The ids header, backButton and content also appear in the email access binding,
 * but each binding searches only its own inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/** Binding of the login code screen (layout email_code_access_activity). */
public final class EmailCodeAccessActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout header;
    public final ImageButton backButton;
    public final LinearLayout content;
    public final LottieAnimationView animationView;
    public final TextView tvDescription;
    public final TextInputEditText pinInput;
    public final ImageView errorIcon;
    public final TextView errorText;
    public final Button clearButton;
    public final Button helpButton;
    public final ProgressBar progressBar;

    /**
     * The root must be a LinearLayout. Because every child is cast explicitly, a type mismatch in
     * the layout fails here at construction, not when a field is first used.
     */
    private EmailCodeAccessActivityBinding(View root) {
        rootView = (LinearLayout) root;
        header = (LinearLayout) RequiredViews.require(root, R.id.header);
        backButton = (ImageButton) RequiredViews.require(root, R.id.backButton);
        content = (LinearLayout) RequiredViews.require(root, R.id.content);
        animationView = (LottieAnimationView) RequiredViews.require(root, R.id.animationView);
        tvDescription = (TextView) RequiredViews.require(root, R.id.tvDescription);
        pinInput = (TextInputEditText) RequiredViews.require(root, R.id.pinInput);
        errorIcon = (ImageView) RequiredViews.require(root, R.id.errorIcon);
        errorText = (TextView) RequiredViews.require(root, R.id.errorText);
        clearButton = (Button) RequiredViews.require(root, R.id.clearButton);
        helpButton = (Button) RequiredViews.require(root, R.id.helpButton);
        progressBar = (ProgressBar) RequiredViews.require(root, R.id.progressBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailCodeAccessActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached and without generated
        // layout params; the caller attaches it.
        return new EmailCodeAccessActivityBinding(inflater.inflate(R.layout.email_code_access_activity, null, false));
    }
}
