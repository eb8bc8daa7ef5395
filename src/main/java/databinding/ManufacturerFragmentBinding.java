/*
 * Built only through inflate, which inflates the layout. The private constructor then looks up the
 * header, subtitle, refresh layout, list, loading and error views once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/** Binding of fragment_manufacturer, the manufacturer (parcel) tab. */
public final class ManufacturerFragmentBinding implements ViewBinding {
    private final View root;
    public final View header;
    public final TextView subtitleText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final GenericErrorView errorView;

    private ManufacturerFragmentBinding(View root) {
        this.root = root;
        // Plain findViewById, unlike find in the Kotlin bindings: a missing id leaves its field
        // null instead of throwing.
        header = root.findViewById(R.id.header);
        subtitleText = root.findViewById(R.id.subtitleText);
        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loadingView);
        errorView = root.findViewById(R.id.errorView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ManufacturerFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back. It is added to the parent only when
        // attachToParent is true and a parent exists; otherwise a null parent is ignored.
        View view = inflater.inflate(R.layout.fragment_manufacturer, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ManufacturerFragmentBinding(view);
    }
}
