/*
 * Inflates the terms and country screen with no parent and binds seven child views in the private
 * constructor, each through RequiredViews.require. A layout missing any of them fails at inflate
 * time rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.TGTGLoadingView;

/** Binding of the terms and country screen (layout terms_access_activity). */
public final class TermsAccessActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout header;
    public final ImageButton backButton;
    public final ScrollView content;
    public final TextView countryField;
    public final TermsConsentView termsView;
    public final Button continueButton;
    public final TGTGLoadingView loading;

    private TermsAccessActivityBinding(View root) {
        // The root must be a ConstraintLayout or this cast throws.
        rootView = (ConstraintLayout) root;
        // Ids are checked in this order, and the first missing one is named in the
        // NullPointerException. A view of another class throws ClassCastException at its cast.
        header = (ConstraintLayout) RequiredViews.require(root, R.id.header);
        backButton = (ImageButton) RequiredViews.require(root, R.id.backButton);
        content = (ScrollView) RequiredViews.require(root, R.id.content);
        countryField = (TextView) RequiredViews.require(root, R.id.countryField);
        termsView = (TermsConsentView) RequiredViews.require(root, R.id.termsView);
        continueButton = (Button) RequiredViews.require(root, R.id.continueButton);
        loading = (TGTGLoadingView) RequiredViews.require(root, R.id.loading);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TermsAccessActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater ignores the root's layout_ attributes, and the root is
        // attached to nothing until the caller does so.
        return new TermsAccessActivityBinding(inflater.inflate(R.layout.terms_access_activity, null, false));
    }
}
