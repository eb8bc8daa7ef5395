/*
 * Holds the voucher detail screen's views as final fields that the public constructor assigns
 * once. No lookup or check happens here, so the caller must first find every view and the nested
 * toolbar binding. The root stays private and is reached through getRoot, while the other fields
 * are read directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of the voucher detail screen (layout voucher_detail_view). */
public final class VoucherDetailViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button btnUseVoucher;
    public final CardView cardView2;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView ivImage;
    public final ImageView ivOpen;
    /**
     * A second ConstraintLayout kept apart from rootView; the constructor takes the two
     * separately.
     */
    public final ConstraintLayout layout;
    public final ScrollView scrollView2;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    /**
     * A nested binding rather than a view, so the toolbar's views are reached through its fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvDescription;
    public final TextView tvMaxPrice;
    public final TextView tvMealCount;
    public final TextView tvStatusBanner;
    public final TextView tvTermsLink;
    public final TextView tvValidDate;
    public final TextView tvViewAdditionalDetails;
    public final TextView tvVoucherTitle;
    public final View view2;

    /**
     * Twenty-two arguments bind by position. Eleven TextViews, four ImageViews and two
     * ConstraintLayouts share types, so any swap within a group compiles and wires the wrong view.
     */
    public VoucherDetailViewBinding(ConstraintLayout rootView, Button btnUseVoucher, CardView cardView2,
            ImageView imageView5, ImageView imageView6, ImageView ivImage, ImageView ivOpen, ConstraintLayout layout,
            ScrollView scrollView2, TextView textView4, TextView textView5, TextView textView6, ToolbarBinding toolbar,
            TextView tvDescription, TextView tvMaxPrice, TextView tvMealCount, TextView tvStatusBanner,
            TextView tvTermsLink, TextView tvValidDate, TextView tvViewAdditionalDetails, TextView tvVoucherTitle,
            View view2) {
        this.rootView = rootView;
        this.btnUseVoucher = btnUseVoucher;
        this.cardView2 = cardView2;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.ivImage = ivImage;
        this.ivOpen = ivOpen;
        this.layout = layout;
        this.scrollView2 = scrollView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvMaxPrice = tvMaxPrice;
        this.tvMealCount = tvMealCount;
        this.tvStatusBanner = tvStatusBanner;
        this.tvTermsLink = tvTermsLink;
        this.tvValidDate = tvValidDate;
        this.tvViewAdditionalDetails = tvViewAdditionalDetails;
        this.tvVoucherTitle = tvVoucherTitle;
        this.view2 = view2;
    }

    /**
     * Returns the private root typed as ConstraintLayout; this is the only way to reach it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
