package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * A screen whose text field submits with its action button (postpurchase.email.EditorActionListener
 * kind 2). The same name also stands for other merged layouts in left-out callers (StoreItemView,
 * zenmelix.StoreItemAdapter, EditAddressActivity), whose views are not written here.
 */
public final class ItemStoreViewBinding implements ViewBinding {
    public final View rootView;
    public final Button actionButton;

    public ItemStoreViewBinding(View rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
