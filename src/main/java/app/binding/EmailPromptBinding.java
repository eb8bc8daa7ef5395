/*
 * Inflates email_prompt and collects its six child views with findViewById. The root is kept as a
 * plain View, so the layout's root element may be of any type.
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
import com.google.android.material.textfield.TextInputEditText;

/** Binding of the post-purchase email prompt: the email field, its error and the submit button. */
public final class EmailPromptBinding implements ViewBinding {
    public final View rootView;
    public final LottieAnimationView animation;
    public final TextView subtitle;
    public final TextInputEditText emailInput;
    public final TextView errorText;
    public final Button submitButton;
    public final TextView footer;

    /**
     * The public constructor does no checks, so a binding can also be built from views found
     * elsewhere.
     */
    public EmailPromptBinding(View rootView, LottieAnimationView animation, TextView subtitle,
            TextInputEditText emailInput, TextView errorText, Button submitButton, TextView footer) {
        this.rootView = rootView;
        this.animation = animation;
        this.subtitle = subtitle;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches; when attachToParent is true the root is added to parent
     * afterwards, which needs a non-null parent. Lookups use plain findViewById, so a missing id
     * leaves that field null instead of failing here.
     */
    public static EmailPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new EmailPromptBinding(root, root.findViewById(R.id.animation), root.findViewById(R.id.subtitle),
                root.findViewById(R.id.emailInput), root.findViewById(R.id.errorText), root.findViewById(R.id.submitButton),
                root.findViewById(R.id.footer));
    }
}
