/*
 * Holds four views as final fields: the root ConstraintLayout, a FavoriteIconView, a price
 * TextView and a RelativeLayout badge container. There is no lookup or binding logic.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteItemBinding {

    public final ConstraintLayout rootLayout;
    public final TextView priceText;
    public final FavoriteIconView favoriteIcon;
    public final RelativeLayout badgeLayout;

    /**
     * Takes the icon before the price text, which differs from the field declaration order.
     */
    public FavoriteItemBinding(ConstraintLayout root,
            FavoriteIconView favoriteIcon,
            TextView priceText,
            RelativeLayout badgeLayout) {
        this.rootLayout = root;
        this.favoriteIcon = favoriteIcon;
        this.priceText = priceText;
        this.badgeLayout = badgeLayout;
    }
}
