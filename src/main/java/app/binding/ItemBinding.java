/*
 * Binds one item row by finding its views with findViewById in the constructor; a layout without
 * some of the ids yields null fields instead of an error. inflate accepts any layout id, locates
 * the row root even when the inflater attaches it, and builds the binding. The ViewDataBinding
 * hooks are stubs, so the row is filled only by writing to the fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/** Binding of list_item_view, one item row of the item lists; it binds no variables. */
public class ItemBinding extends ViewDataBinding {
    /**
     * Several field names differ from their ids: storeNameTextView is storeName,
     * pickupTimeTextView is tvPickupTimes, priceTextView is tvPrice, estimatedValueTextView is
     * tvOldPrice and nonActiveItemStatusTextView is tvStockText. Search the layout by the id, not
     * the field name.
     */
    public final ImageView ivStoreCoverImage;
    public final ImageView ivStoreLogo;
    public final TextView storeNameTextView;
    public final TextView coverContentDescriptionTextView;
    public final TextView activeItemTextView;
    public final TextView pickupTimeTextView;
    public final TextView priceTextView;
    public final TextView estimatedValueTextView;
    public final FavoriteIconView favIcon;
    public final View stockLayout;
    public final TextView nonActiveItemStatusTextView;
    public final TextView tvNew;
    public final TextView distance;
    public final TextView itemRating;
    public final View ratingIcon;
    public final View distanceSeparator;
    public final View space;
    public final View dynamicPricingImageView;
    /**
     * Wraps only the tag's root view, not a full tag binding; its children must be found from
     * tagRoot.
     */
    public final TagViews dpTagItemList;

    /** The dynamic-pricing tag on the cover. */
    public static final class TagViews {
        public final View tagRoot;

        /**
         * Package-private, so only classes in app.binding create one. tagRoot may be null when the
         * inflated layout has no dpTagItemList.
         */
        TagViews(View tagRoot) {
            this.tagRoot = tagRoot;
        }
    }

    protected ItemBinding(View root) {
        // ViewDataBinding's third argument is the count of observed local fields. It is zero here,
        // which matches onFieldChange having nothing to handle.
        super(null, root, 0);
        ivStoreCoverImage = root.findViewById(R.id.ivStoreCoverImage);
        ivStoreLogo = root.findViewById(R.id.ivStoreLogo);
        storeNameTextView = root.findViewById(R.id.storeName);
        coverContentDescriptionTextView = root.findViewById(R.id.itemName);
        // Both fields point at the single view with id itemName, so text written through either
        // one replaces the other's.
        activeItemTextView = coverContentDescriptionTextView;
        pickupTimeTextView = root.findViewById(R.id.tvPickupTimes);
        priceTextView = root.findViewById(R.id.tvPrice);
        estimatedValueTextView = root.findViewById(R.id.tvOldPrice);
        favIcon = root.findViewById(R.id.favIcon);
        stockLayout = root.findViewById(R.id.stockLayout);
        nonActiveItemStatusTextView = root.findViewById(R.id.tvStockText);
        tvNew = root.findViewById(R.id.tvNew);
        distance = root.findViewById(R.id.distance);
        itemRating = root.findViewById(R.id.itemRating);
        ratingIcon = root.findViewById(R.id.ratingIcon);
        distanceSeparator = root.findViewById(R.id.distanceSeparator);
        space = root.findViewById(R.id.space);
        dynamicPricingImageView = root.findViewById(R.id.dynamicPricingImageView);
        dpTagItemList = new TagViews(root.findViewById(R.id.dpTagItemList));
    }

    /** Inflates [layoutId] (list_item_view or a layout with its ids) and binds it. */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater attaches the row and returns parent, not the
        // inflated view. That is why the next line has to recover the row.
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // addView appends the row at the end, so the last child is the new row. For example, a
        // parent already holding 3 children gets the row at index 3, and getChildCount() - 1 = 3
        // selects it.
        if (attachToParent && parent != null) root = parent.getChildAt(parent.getChildCount() - 1);
        return new ItemBinding(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Unlike the referral binding, this requests no rebind; with no bindings to run there is
     * nothing to refresh.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
