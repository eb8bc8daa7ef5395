/*
 * Inflates the sold-out header, whose whole layout is a single TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of list_item_sold_out_title: the header above the sold-out items. */
public final class ListItemSoldOutTitleBinding implements ViewBinding {
    public final TextView titleText;

    private ListItemSoldOutTitleBinding(TextView titleText) {
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        // The root and titleText are the same view, because the layout's root is the TextView
        // itself.
        return titleText;
    }

    public static ListItemSoldOutTitleBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast throws ClassCastException if the layout root is not a
        // TextView.
        return new ListItemSoldOutTitleBinding(
                (TextView) inflater.inflate(R.layout.list_item_sold_out_title, null, false));
    }
}
