/*
 * Inflates discover_how_does_it_work and finds the close button and title with findViewById.
 * rootLayout is the same LinearLayout as the private rootView, so callers can reach the root
 * either through that field or through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** View binding of discover_how_does_it_work. */
public final class HowDoesItWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView title;

    private HowDoesItWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        // rootLayout aliases the root rather than coming from a separate lookup, so both refer to
        // one view object.
        this.rootLayout = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowDoesItWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards,
        // which needs a non-null parent despite @Nullable. A missing closeBtn or title id leaves
        // that field null.
        View root = inflater.inflate(R.layout.discover_how_does_it_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HowDoesItWorkBinding((LinearLayout) root, root.findViewById(R.id.closeBtn),
                root.findViewById(R.id.title));
    }
}
