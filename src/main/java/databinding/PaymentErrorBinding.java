/*
 * Holds a payment error layout's views for a caller that finds them itself and passes them to the
 * public constructor. There is no inflate or bind, so each field holds exactly what was passed,
 * null included.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout payment_error; kind tells which dialog built it. */
public final class PaymentErrorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView description;
    public final LottieAnimationView errorImage;
    public final Guideline guide50;
    public final Button okBtn;
    public final TextView title;
    public final int kind;

    public PaymentErrorBinding(ConstraintLayout root, TextView description, LottieAnimationView errorImage,
            Guideline guide50, Button okBtn, TextView title, int kind) {
        this.root = root;
        this.description = description;
        this.errorImage = errorImage;
        this.guide50 = guide50;
        this.okBtn = okBtn;
        this.title = title;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ConstraintLayout root is returned as the plain View that ViewBinding asks for.
        return root;
    }
}
