/*
 * A plain holder, not a ViewBinding: it has no root and no lookup, so whoever creates it must
 * already have found the close icon and text and bound the included tag.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of discover_dynamic_pricing_card that DynamicPricingCardView looks up: the tag, close button and text. */
public final class DynamicPricingCardBinding {
    /**
     * A nested binding, not a view; the tag's own root is reached through dpTagView.getRoot().
     */
    @NonNull public final DynamicPricingTagBinding dpTagView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatTextView tvDynamicPricing;

    public DynamicPricingCardBinding(DynamicPricingTagBinding dpTagView, AppCompatImageView ivClose,
            AppCompatTextView tvDynamicPricing) {
        this.dpTagView = dpTagView;
        this.ivClose = ivClose;
        this.tvDynamicPricing = tvDynamicPricing;
    }
}
