/*
 * Holds the views of one onboarding page: a Lottie animation, a title and a body text, and a
 * Guideline named middle, on a ConstraintLayout root. The public constructor takes views found
 * elsewhere and stores them unchanged, and getRoot hands back the ConstraintLayout as a plain
 * View.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of onboarding_view: one page of the onboarding carousel. */
public final class OnboardingViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LottieAnimationView lottieAnimationView;
    /**
     * A Guideline draws nothing; it only gives other views in the ConstraintLayout a line to
     * constrain to.
     */
    @NonNull public final Guideline middle;
    @NonNull public final AppCompatTextView tvBody;
    @NonNull public final AppCompatTextView tvTitle;

    public OnboardingViewBinding(ConstraintLayout rootView, LottieAnimationView lottieAnimationView, Guideline middle,
            AppCompatTextView tvBody, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.middle = middle;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
