/*
 * Inflates the no-availability row and keeps its LinearLayout root; no child view of the row is
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of list_item_no_availability: the row shown when nothing more is available. */
public final class ListItemNoAvailabilityBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    private ListItemNoAvailabilityBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes yield no layout params until a
     * list adds the row; the cast throws ClassCastException if the layout root is not a
     * LinearLayout.
     */
    public static ListItemNoAvailabilityBinding inflate(LayoutInflater inflater) {
        return new ListItemNoAvailabilityBinding(
                (LinearLayout) inflater.inflate(R.layout.list_item_no_availability, null, false));
    }
}
