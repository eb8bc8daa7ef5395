/*
 * Holds the terms sheet's views in final fields that the public constructor assigns once, with no
 * lookup or checks. The caller finds every view, and the root is reached only through getRoot.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.facebook.login.widget.LoginButton;

/** Views of the third-party terms sheet (layout terms_bottom_sheet). */
public final class TermsBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button btnContinue;
    public final LoginButton btnFacebookLogin;
    public final TextView countryTitle;
    public final TextView etCountryText;
    public final TGTGLoadingView loading;
    public final TermsConsentView termsView;
    public final TextView title;

    /**
     * Arguments bind by position. countryTitle, etCountryText and title are all TextViews, so
     * swapping them compiles but wires the wrong text.
     */
    public TermsBottomSheetBinding(ConstraintLayout rootView, Button btnContinue, LoginButton btnFacebookLogin,
            TextView countryTitle, TextView etCountryText, TGTGLoadingView loading, TermsConsentView termsView,
            TextView title) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnFacebookLogin = btnFacebookLogin;
        this.countryTitle = countryTitle;
        this.etCountryText = etCountryText;
        this.loading = loading;
        this.termsView = termsView;
        this.title = title;
    }

    /**
     * Returns the private root typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
