/*
 * Inflates email_access_activity and resolves its seven child views in the private constructor,
 * casting each to its widget type. inflate is the only way in, and it returns the binding with the
 * root not yet attached anywhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/** Binding of the email sign-in screen (layout email_access_activity). */
public final class EmailAccessActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout header;
    public final ImageButton backButton;
    public final LinearLayout content;
    public final TextInputEditText emailField;
    public final TextView emailError;
    public final Button sendButton;
    public final ProgressBar progress;

    /**
     * Every lookup goes through RequiredViews.require and is cast here. A view whose id exists but
     * has a different type therefore throws ClassCastException during construction rather than at
     * first use.
     */
    private EmailAccessActivityBinding(View root) {
        rootView = (LinearLayout) root;
        header = (LinearLayout) RequiredViews.require(root, R.id.header);
        backButton = (ImageButton) RequiredViews.require(root, R.id.backButton);
        content = (LinearLayout) RequiredViews.require(root, R.id.content);
        emailField = (TextInputEditText) RequiredViews.require(root, R.id.emailField);
        emailError = (TextView) RequiredViews.require(root, R.id.emailError);
        sendButton = (Button) RequiredViews.require(root, R.id.sendButton);
        progress = (ProgressBar) RequiredViews.require(root, R.id.progress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailAccessActivityBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means no LayoutParams are generated from the root's layout
        // attributes. The caller must attach the returned root itself.
        return new EmailAccessActivityBinding(inflater.inflate(R.layout.email_access_activity, null, false));
    }
}
