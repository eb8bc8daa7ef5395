package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

import helpers.ViewFinder;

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
        View root = inflater.inflate(R.layout.list_item_placeholder, null, false);
        Button actionButton = ViewFinder.findChildViewById(root, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.actionButton)));
        }
        return new ListItemPlaceholderBinding((LinearLayout) root, actionButton);
    }
}
