/*
 * Abstract data binding for discover_almost_sold_out that stores its progress bar and two texts.
 * inflate builds the layout and returns an XRatioBinding built on the root, so the concrete type
 * it returns is always that subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/** Base for the "almost sold out" card binding (discover_almost_sold_out): title, description and progress. */
public abstract class AlmostSoldOutBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView subtext;
    public final TextView title;

    public AlmostSoldOutBinding(Object obj, View view, ProgressBar progressBar, TextView subtext, TextView title) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.subtext = subtext;
        this.title = title;
    }

    public static AlmostSoldOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_almost_sold_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new XRatioBinding(root);
    }
}
