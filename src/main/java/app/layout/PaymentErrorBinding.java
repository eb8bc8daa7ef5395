/*
 * A view binding that holds already-found views of one layout: a constraint root, a chevron image,
 * a linear container, an inner constraint layout and two texts. It also holds an int kind. All
 * fields are final and set once in the constructor, and getRoot exposes only the root.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout browse_sort_by_view (the sort row of Browse); kind tells which screen built it. */
public final class PaymentErrorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView chevron;
    public final LinearLayout container;
    public final ConstraintLayout content;
    public final TextView label;
    public final TextView title;
    public final int kind;

    public PaymentErrorBinding(ConstraintLayout root, ImageView chevron, LinearLayout container, ConstraintLayout content,
            TextView label, TextView title, int kind) {
        this.root = root;
        this.chevron = chevron;
        this.container = container;
        this.content = content;
        this.label = label;
        this.title = title;
        this.kind = kind;
    }

    /**
     * Callers attach or show the whole layout through this root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
