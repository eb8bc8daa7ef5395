/*
 * Holds the views of the checkout order overview: address and contact texts with their edit
 * buttons, quantity, price and time labels, and the buy, preferred-buy and other-payment buttons.
 * Its public constructor stores each argument in a final field; there is no inflate or bind. The
 * Google Pay entry is a nested GooglePayButtonBinding rather than a view.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.customview.PreferredBuyButton;

/** Binding of layout checkout_order_overview; CheckoutOrderOverviewFragment looks the views up itself. */
public final class CheckoutOrderOverviewBinding implements ViewBinding {
    /**
     * rootView is private here, so code outside reaches the root only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView adressEditBtn;
    public final Button btnBuy;
    /**
     * Stored as a binding object, so the Google Pay views are reached through it, not through
     * fields of this class.
     */
    public final GooglePayButtonBinding btnGooglePayBlack;
    public final Button btnPaymentOther;
    public final PreferredBuyButton btnPrefBuy;
    public final TextView city;
    public final TextView deliveryDetails;
    public final TextView descriptionInfo;
    public final TextView emailInfo;
    public final ImageButton ibBack;
    public final TextView infoEditBtn;
    public final LinearLayout llPaymentMethods;
    public final TextView nameTv;
    public final TextView parcelTitle;
    public final ImageView phoneIcon;
    public final TextView phoneInfo;
    public final TextView priceLabel;
    public final TextView quantityInfo;
    public final TextView streetName;
    public final TextView streetNameTwo;
    public final TextView timeField;

    /**
     * Arguments bind by position and fourteen are TextViews, so a swap among them compiles yet
     * fills the wrong field; keep this exact order.
     */
    public CheckoutOrderOverviewBinding(ConstraintLayout rootView, TextView adressEditBtn, Button btnBuy,
            GooglePayButtonBinding btnGooglePayBlack, Button btnPaymentOther, PreferredBuyButton btnPrefBuy,
            TextView city, TextView deliveryDetails, TextView descriptionInfo, TextView emailInfo, ImageButton ibBack,
            TextView infoEditBtn, LinearLayout llPaymentMethods, TextView nameTv, TextView parcelTitle,
            ImageView phoneIcon, TextView phoneInfo, TextView priceLabel, TextView quantityInfo, TextView streetName,
            TextView streetNameTwo, TextView timeField) {
        this.rootView = rootView;
        this.adressEditBtn = adressEditBtn;
        this.btnBuy = btnBuy;
        this.btnGooglePayBlack = btnGooglePayBlack;
        this.btnPaymentOther = btnPaymentOther;
        this.btnPrefBuy = btnPrefBuy;
        this.city = city;
        this.deliveryDetails = deliveryDetails;
        this.descriptionInfo = descriptionInfo;
        this.emailInfo = emailInfo;
        this.ibBack = ibBack;
        this.infoEditBtn = infoEditBtn;
        this.llPaymentMethods = llPaymentMethods;
        this.nameTv = nameTv;
        this.parcelTitle = parcelTitle;
        this.phoneIcon = phoneIcon;
        this.phoneInfo = phoneInfo;
        this.priceLabel = priceLabel;
        this.quantityInfo = quantityInfo;
        this.streetName = streetName;
        this.streetNameTwo = streetNameTwo;
        this.timeField = timeField;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
