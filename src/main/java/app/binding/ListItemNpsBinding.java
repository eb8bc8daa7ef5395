/*
 * Inflates the rating prompt row and keeps its LinearLayout root and the NpsRatingView inside it.
 * The constructor is private, so inflate is the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;


/** Binding of list_item_nps: the row asking to rate recent orders. */
public final class ListItemNpsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final NpsRatingView npsRatingView;

    private ListItemNpsBinding(LinearLayout rootLayout, NpsRatingView npsRatingView) {
        this.rootLayout = rootLayout;
        this.npsRatingView = npsRatingView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ListItemNpsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the row comes back unattached and its root's layout_ attributes
        // yield no layout params until a list adds it.
        View root = inflater.inflate(R.layout.list_item_nps, null, false);
        // Fetched by id from the fresh tree; the root cast on the next line throws
        // ClassCastException if the root is not a LinearLayout.
        NpsRatingView npsRatingView = RequiredViews.require(root, R.id.npsRatingView);
        return new ListItemNpsBinding((LinearLayout) root, npsRatingView);
    }
}
