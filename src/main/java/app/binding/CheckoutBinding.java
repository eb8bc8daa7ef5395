/*
 * Holds direct references to the views of the embedded checkout layout: buy and payment buttons,
 * the Google Pay wrapper, quantity and donation controls, allergen, fee and 3DS warning sections,
 * pickup and price views. It has no inflate or bind; a caller finds the views and passes all of
 * them to the public constructor, after which every field is final. getRoot returns the
 * CoordinatorLayout root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.widget.ViewWrapper;
import com.app.tgtg.customview.PreferredBuyButton;

/** Binding of layout embedded_checkout; btnGooglePayBlack is null when the layout has no Google Pay button. */
public final class CheckoutBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Button btnAllergensPositive;
    public final Button btnBuy;
    public final Button btnGoBack;
    /**
     * Typed as ViewWrapper rather than Button, unlike the other payment buttons.
     */
    public final ViewWrapper btnGooglePayBlack;
    public final Button btnPaymentOther;
    public final PreferredBuyButton btnPrefBuy;
    /**
     * The three donation ToggleButtons each keep their own checked state; nothing in this class
     * keeps them exclusive, so any one-of-three rule belongs to the caller.
     */
    public final ToggleButton donationOne;
    public final LinearLayout donationQuantitySelector;
    public final ToggleButton donationThree;
    public final ToggleButton donationTwo;
    public final ImageView ivDecreaseQuantity;
    public final ImageView ivIncreaseQuantity;
    /**
     * line3 is kept as a plain View, so only View members such as visibility apply to it.
     */
    public final View line3;
    public final LinearLayout ll3dsWarning;
    public final LinearLayout llAllergens;
    public final LinearLayout llAllergensList;
    public final LinearLayout llCheckout;
    public final FrameLayout llContainer;
    public final LinearLayout llFeeWarning;
    public final LinearLayout llPaymentMethods;
    public final LinearLayout llPaymentOptions;
    public final LinearLayout oldLayout;
    /**
     * optionList is a RecyclerView but priceParts is a ListView, so filling them needs a
     * RecyclerView.Adapter and a ListAdapter respectively.
     */
    public final RecyclerView optionList;
    public final LinearLayout pickup;
    public final LinearLayout priceLoader;
    public final ListView priceParts;
    public final LinearLayout quantityAndPrice;
    public final LinearLayout quantitySelector;
    public final TextView tvItemName;
    public final TextView tvMaxQuantity;
    public final TextView tvPickupTime;
    public final TextView tvSelectQuantity;
    public final TextView tvSelectedQuantity;
    public final TextView tvStoreName;
    public final TextView tvTerms;

    /**
     * Every argument is stored by position, and many share a type: four Buttons, three
     * ToggleButtons, thirteen LinearLayouts and seven TextViews. Swapping two of the same type
     * compiles and binds the wrong views, so call sites must follow this exact order.
     */
    public CheckoutBinding(CoordinatorLayout rootView, Button btnAllergensPositive, Button btnBuy, Button btnGoBack, ViewWrapper btnGooglePayBlack, Button btnPaymentOther, PreferredBuyButton btnPrefBuy, ToggleButton donationOne, LinearLayout donationQuantitySelector, ToggleButton donationThree, ToggleButton donationTwo, ImageView ivDecreaseQuantity, ImageView ivIncreaseQuantity, View line3, LinearLayout ll3dsWarning, LinearLayout llAllergens, LinearLayout llAllergensList, LinearLayout llCheckout, FrameLayout llContainer, LinearLayout llFeeWarning, LinearLayout llPaymentMethods, LinearLayout llPaymentOptions, LinearLayout oldLayout, RecyclerView optionList, LinearLayout pickup, LinearLayout priceLoader, ListView priceParts, LinearLayout quantityAndPrice, LinearLayout quantitySelector, TextView tvItemName, TextView tvMaxQuantity, TextView tvPickupTime, TextView tvSelectQuantity, TextView tvSelectedQuantity, TextView tvStoreName, TextView tvTerms) {
        this.rootView = rootView;
        this.btnAllergensPositive = btnAllergensPositive;
        this.btnBuy = btnBuy;
        this.btnGoBack = btnGoBack;
        // No null check is made here, so a null Google Pay wrapper is stored as is and readers
        // must test for it.
        this.btnGooglePayBlack = btnGooglePayBlack;
        this.btnPaymentOther = btnPaymentOther;
        this.btnPrefBuy = btnPrefBuy;
        this.donationOne = donationOne;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationThree = donationThree;
        this.donationTwo = donationTwo;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.line3 = line3;
        this.ll3dsWarning = ll3dsWarning;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.llCheckout = llCheckout;
        this.llContainer = llContainer;
        this.llFeeWarning = llFeeWarning;
        this.llPaymentMethods = llPaymentMethods;
        this.llPaymentOptions = llPaymentOptions;
        this.oldLayout = oldLayout;
        this.optionList = optionList;
        this.pickup = pickup;
        this.priceLoader = priceLoader;
        this.priceParts = priceParts;
        this.quantityAndPrice = quantityAndPrice;
        this.quantitySelector = quantitySelector;
        this.tvItemName = tvItemName;
        this.tvMaxQuantity = tvMaxQuantity;
        this.tvPickupTime = tvPickupTime;
        this.tvSelectQuantity = tvSelectQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.tvStoreName = tvStoreName;
        this.tvTerms = tvTerms;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
