/*
 * Binds an included dynamic_pricing_tag. bind casts the given view to the ConstraintLayout
 * container and finds the animation, icon and label by id with plain findViewById; getRoot returns
 * that container.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** Binding of dynamic_pricing_tag, the tag included as dpTagView: its animation, icon and label. */
public final class DynamicPricingTagBinding implements ViewBinding {
    @NonNull public final ConstraintLayout container;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView label;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private DynamicPricingTagBinding(ConstraintLayout container, LottieAnimationView animation, AppCompatImageView icon,
            AppCompatTextView label) {
        this.container = container;
        this.animation = animation;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static DynamicPricingTagBinding bind(@NonNull View view) {
        return new DynamicPricingTagBinding((ConstraintLayout) view, view.findViewById(R.id.dpTagAnimation),
                view.findViewById(R.id.dpTagIcon), view.findViewById(R.id.dpTagLabel));
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
