/*
 * Holds the 34 views of the order overview module, handed over already found: store and item
 * details, collection date and time, price and payment, packaging, food safety and charity
 * documents, the order id with its copy icon, the cancel and help actions, plus a content
 * container, a collapsible section and a reveal view. It looks nothing up and has no root or
 * ViewBinding contract; the constructor only stores each argument in the field of the same name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the order overview module (layout order_overview_module) that OrderOverviewView uses. */
public final class OrderOverviewBinding {
    /**
     * The first 31 fields run in character order of their names, where uppercase sorts first:
     * charityDocumentTxt comes before charityDocumentsLayout because T precedes s.
     * contentContainer, collapsibleSection and revealView follow at the end, outside that order.
     */
    public final TextView btnNeedHelp;
    public final ConstraintLayout cancelLayout;
    public final TextView charityDocumentTxt;
    public final ConstraintLayout charityDocumentsLayout;
    public final ConstraintLayout collectionInfoLayout;
    public final ConstraintLayout extraInfoLayout;
    public final TextView foodSafetyBtn;
    public final ConstraintLayout foodSafetyLayout;
    public final ConstraintLayout idLayout;
    public final TextView idNumber;
    public final ImageView imCopyContent;
    public final ConstraintLayout packagingLayout;
    public final LinearLayout parentLayout;
    public final ConstraintLayout paymentLayout;
    public final LinearLayout priceContainer;
    public final ConstraintLayout priceLayout;
    public final CardView statusCard;
    public final TextView storeAddress;
    public final ConstraintLayout storeInfoLayout;
    public final TextView tvCancelAction;
    public final TextView tvCancelInfo;
    public final TextView tvCollectDate;
    public final TextView tvCollectTime;
    public final TextView tvExtraInfo;
    public final TextView tvFoodSafety;
    public final TextView tvItemName;
    public final TextView tvPackaging;
    public final TextView tvPaymentUsed;
    public final TextView tvQuantityLabel;
    public final TextView tvStoreName;
    public final ConstraintLayout uncollectedMessageLayout;
    public final LinearLayout contentContainer;
    /**
     * collapsibleSection and revealView are typed as plain View, so any view class fits them, and
     * callers reach only View methods without a cast.
     */
    public final View collapsibleSection;
    public final View revealView;

    /**
     * Parameters are positional and many share a type, 16 TextView and 11 ConstraintLayout, so
     * swapping two of one type still compiles and silently puts each view in the other's field;
     * callers must follow the declared order exactly.
     */
    public OrderOverviewBinding(TextView btnNeedHelp, ConstraintLayout cancelLayout, TextView charityDocumentTxt, ConstraintLayout charityDocumentsLayout, ConstraintLayout collectionInfoLayout, ConstraintLayout extraInfoLayout, TextView foodSafetyBtn, ConstraintLayout foodSafetyLayout, ConstraintLayout idLayout, TextView idNumber, ImageView imCopyContent, ConstraintLayout packagingLayout, LinearLayout parentLayout, ConstraintLayout paymentLayout, LinearLayout priceContainer, ConstraintLayout priceLayout, CardView statusCard, TextView storeAddress, ConstraintLayout storeInfoLayout, TextView tvCancelAction, TextView tvCancelInfo, TextView tvCollectDate, TextView tvCollectTime, TextView tvExtraInfo, TextView tvFoodSafety, TextView tvItemName, TextView tvPackaging, TextView tvPaymentUsed, TextView tvQuantityLabel, TextView tvStoreName, ConstraintLayout uncollectedMessageLayout, LinearLayout contentContainer, View collapsibleSection, View revealView) {
        this.btnNeedHelp = btnNeedHelp;
        this.cancelLayout = cancelLayout;
        this.charityDocumentTxt = charityDocumentTxt;
        this.charityDocumentsLayout = charityDocumentsLayout;
        this.collectionInfoLayout = collectionInfoLayout;
        this.extraInfoLayout = extraInfoLayout;
        this.foodSafetyBtn = foodSafetyBtn;
        this.foodSafetyLayout = foodSafetyLayout;
        this.idLayout = idLayout;
        this.idNumber = idNumber;
        this.imCopyContent = imCopyContent;
        this.packagingLayout = packagingLayout;
        this.parentLayout = parentLayout;
        this.paymentLayout = paymentLayout;
        this.priceContainer = priceContainer;
        this.priceLayout = priceLayout;
        this.statusCard = statusCard;
        this.storeAddress = storeAddress;
        this.storeInfoLayout = storeInfoLayout;
        this.tvCancelAction = tvCancelAction;
        this.tvCancelInfo = tvCancelInfo;
        this.tvCollectDate = tvCollectDate;
        this.tvCollectTime = tvCollectTime;
        this.tvExtraInfo = tvExtraInfo;
        this.tvFoodSafety = tvFoodSafety;
        this.tvItemName = tvItemName;
        this.tvPackaging = tvPackaging;
        this.tvPaymentUsed = tvPaymentUsed;
        this.tvQuantityLabel = tvQuantityLabel;
        this.tvStoreName = tvStoreName;
        this.uncollectedMessageLayout = uncollectedMessageLayout;
        this.contentContainer = contentContainer;
        this.collapsibleSection = collapsibleSection;
        this.revealView = revealView;
    }
}
