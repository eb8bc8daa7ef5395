package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Merged binding of three shapes: an email screen (EditorActionListener kind 2), a store preview row
 * (store_preview_item_list) and the store item card (store_view_item_view; no new/sold label or container).
 */
public final class ItemStoreViewBinding implements ViewBinding {
    public final View rootView;
    public final Button actionButton;
    public ImageView arrow;
    public View border;
    public TextView header;
    public TextView itemInfo;
    public TextView itemName;
    public TextView itemPrice;
    public LinearLayout llItemInfo;
    public ImageView logo;
    public RelativeLayout rlStoreLogo;
    public TextView stockIcon;
    public ConstraintLayout clContainer;
    public TextView distance;
    public TextView storeName;
    public View newLabel;
    public View soldLabel;
    public View container;

    public ItemStoreViewBinding(View rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    /** A store preview row; the root is passed twice, as the first and the tenth argument. */
    public ItemStoreViewBinding(ConstraintLayout rootView, ImageView arrow, View border, TextView header, TextView itemInfo,
            TextView itemName, TextView itemPrice, LinearLayout llItemInfo, ImageView logo, ConstraintLayout root,
            RelativeLayout rlStoreLogo, TextView stockIcon) {
        this(rootView, null);
        this.arrow = arrow;
        this.border = border;
        this.header = header;
        this.itemInfo = itemInfo;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.llItemInfo = llItemInfo;
        this.logo = logo;
        this.rlStoreLogo = rlStoreLogo;
        this.stockIcon = stockIcon;
    }

    /** A store item card; the root is passed twice, as the first and the third argument. */
    public ItemStoreViewBinding(ConstraintLayout rootView, ImageView arrow, ConstraintLayout clContainer, TextView distance,
            TextView itemInfo, TextView itemName, TextView itemPrice, LinearLayout llItemInfo, ImageView logo,
            RelativeLayout rlStoreLogo, TextView stockIcon, TextView storeName) {
        this(rootView, null);
        this.arrow = arrow;
        this.clContainer = clContainer;
        this.distance = distance;
        this.itemInfo = itemInfo;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.llItemInfo = llItemInfo;
        this.logo = logo;
        this.rlStoreLogo = rlStoreLogo;
        this.stockIcon = stockIcon;
        this.storeName = storeName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
