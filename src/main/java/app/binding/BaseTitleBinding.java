/*
 * Exposes a title TextView and a ConstraintLayout content container to data-binding subclasses.
 * Both are set once by the constructor, which takes the text view first and declares no observable
 * fields to super.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    public static final int INITIAL_FLAG = 0;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    public BaseTitleBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.titleText = textView;
        this.contentLayout = constraintLayout;
    }
}
