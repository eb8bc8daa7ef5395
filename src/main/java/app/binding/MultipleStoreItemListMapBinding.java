/*
 * Holds the views of one store card: the store name and logo, the item name, info and stock texts,
 * and an arrow, on a RelativeLayout root. Callers build it from views they already found, and the
 * constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A store card under the Browse map (layout multiple_store_item_list_map). */
public final class MultipleStoreItemListMapBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView arrow;
    public final TextView itemInfo;
    public final TextView itemName;
    public final ImageView logo;
    public final TextView stockIcon;
    public final TextView storeName;

    /** The root is passed twice, as the first and the sixth argument. */
    public MultipleStoreItemListMapBinding(RelativeLayout root, ImageView arrow, TextView itemInfo, TextView itemName,
            ImageView logo, RelativeLayout rootLayout, TextView stockIcon, TextView storeName) {
        this.root = root;
        this.arrow = arrow;
        this.itemInfo = itemInfo;
        this.itemName = itemName;
        this.logo = logo;
        this.stockIcon = stockIcon;
        this.storeName = storeName;
    }

    /**
     * Returns the first constructor argument, the RelativeLayout the card is built on.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
