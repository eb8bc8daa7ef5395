/*
 * Inflates the placeholder row and binds its root and its single action button; the private
 * constructor leaves inflate as the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;


/** Binding of list_item_placeholder: the prompt row with one action button. */
public final class ListItemPlaceholderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Button actionButton;

    private ListItemPlaceholderBinding(LinearLayout rootLayout, Button actionButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ListItemPlaceholderBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the row, and the root's layout_
        // attributes get no layout params until then.
        View root = inflater.inflate(R.layout.list_item_placeholder, null, false);
        // Casts the root to LinearLayout and fetches the button by id in one step.
        return new ListItemPlaceholderBinding((LinearLayout) root, RequiredViews.require(root, R.id.actionButton));
    }
}
