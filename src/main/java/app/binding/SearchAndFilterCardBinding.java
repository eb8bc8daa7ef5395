/*
 * Inflates the search-and-filter card and wraps its root. The binding holds no child views, only
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** View binding of discover_search_and_filter. */
public final class SearchAndFilterCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SearchAndFilterCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAndFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent without attaching lets the inflater build the root's layout params from
        // it. Attachment happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.discover_search_and_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SearchAndFilterCardBinding(root);
    }
}
