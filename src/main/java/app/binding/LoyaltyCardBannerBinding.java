/*
 * Holds, in one set of final fields, the views of a loyalty-stamp banner and, through other
 * constructors, of several unrelated layouts. Each constructor assigns all sixteen fields, so the
 * fields are typed as broad View, ViewGroup or Object slots. Callers must cast each field to the
 * type that their constructor stored. inflate builds an instance through the first constructor: it
 * inflates the banner, adds it to the parent, looks up each required child and throws if one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import static androidx.viewbinding.ViewBindings.findChildViewById;

// Holds the views of several layouts; each constructor fills the shared fields with its own views.
public final class LoyaltyCardBannerBinding {
    /**
     * A LinearLayout in every constructor but the first, which stores a LoyaltyStampView here.
     */
    @NonNull
    public final LinearLayout psThree;

    /**
     * The top view of whichever layout was bound; inflate stores the inflated ConstraintLayout
     * itself.
     */
    @NonNull
    public final ViewGroup root;

    /**
     * Typed View because constructors store a ConstraintLayout, MenuItemView, CardView,
     * LinearLayout, LottieAnimationView or LinearLayoutCompat here.
     */
    @NonNull
    public final View headerBox;

    /**
     * An ImageView except in the second and third constructors, which store a MenuItemView and a
     * RecyclerView.
     */
    @NonNull
    public final View ivClose;

    @NonNull
    public final View psFour;

    /**
     * The only slot that holds a TextView in every constructor, so it needs no cast.
     */
    @NonNull
    public final TextView tvDescription;

    /**
     * From inflate this is the same ConstraintLayout as root, since root is passed twice.
     */
    @NonNull
    public final View rootLayout;

    @NonNull
    public final View psEight;

    @NonNull
    public final View psFive;

    /**
     * Typed ViewGroup: a stamp view, MenuItemView, ScrollView, ListView or RelativeLayout
     * depending on the constructor.
     */
    @NonNull
    public final ViewGroup psOne;

    /**
     * Typed Object because the third constructor stores a ToolbarBinding here, while the others
     * store views.
     */
    @NonNull
    public final Object psSeven;

    @NonNull
    public final View psSix;

    @NonNull
    public final View psTen;

    /**
     * Typed Object because the second constructor stores a ToolbarBinding here; the sixth stores a
     * CheckBox.
     */
    @NonNull
    public final Object psTwo;

    /**
     * A GridLayout only from inflate; the other constructors store a TextView, a View or a
     * TextInputLayout.
     */
    @NonNull
    public final View stampsBox;

    @NonNull
    public final View psNine;

    /**
     * Used by inflate for the banner layout; the ten LoyaltyStampView arguments fill the ps fields
     * by matching name and every argument is stored unchanged.
     */
    public LoyaltyCardBannerBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout headerBox, @NonNull ImageView ivClose,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LoyaltyStampView psEight, @NonNull LoyaltyStampView psFive,
            @NonNull LoyaltyStampView psFour, @NonNull LoyaltyStampView psNine,
            @NonNull LoyaltyStampView psOne, @NonNull LoyaltyStampView psSeven,
            @NonNull LoyaltyStampView psSix, @NonNull LoyaltyStampView psTen,
            @NonNull LoyaltyStampView psThree, @NonNull LoyaltyStampView psTwo,
            @NonNull GridLayout stampsBox, @NonNull TextView tvDescription) {
        this.headerBox = headerBox;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psFour = psFour;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psThree = psThree;
        this.root = root;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
       this.tvDescription = tvDescription;

    }

    // Inflates the loyalty banner, always adds it to the given parent and binds its views.
    @NonNull
    public static LoyaltyCardBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Inflated without attaching so the layout gets parent's LayoutParams. The next line adds
        // it, so parent holds the view even if a lookup below throws.
        View rootView = inflater.inflate(R.layout.loyalty_card_view_banner, parent, false);
        parent.addView(rootView);
        // Each lookup writes its id here first, so after a break it names the view that was not
        // found.
        int id;
        // Every lookup breaks out of this block on null; the code after the block runs only after
        // such a break, since success returns from inside.
        missingId: {
            id = R.id.headerBox;
            ConstraintLayout headerBox = (ConstraintLayout) findChildViewById(rootView, id);
            if (headerBox == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The inflated view itself is the root, so this cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.psEight;
            LoyaltyStampView psEight = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psEight == null) {
                break missingId;
            }

            id = R.id.psFive;
            LoyaltyStampView psFive = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psFive == null) {
                break missingId;
            }

            id = R.id.psFour;
            LoyaltyStampView psFour = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psFour == null) {
                break missingId;
            }

            id = R.id.psNine;
            LoyaltyStampView psNine = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psNine == null) {
                break missingId;
            }

            id = R.id.psOne;
            LoyaltyStampView psOne = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psOne == null) {
                break missingId;
            }

            id = R.id.psSeven;
            LoyaltyStampView psSeven = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psSeven == null) {
                break missingId;
            }

            id = R.id.psSix;
            LoyaltyStampView psSix = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psSix == null) {
                break missingId;
            }

            id = R.id.psTen;
            LoyaltyStampView psTen = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psTen == null) {
                break missingId;
            }

            id = R.id.psThree;
            LoyaltyStampView psThree = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psThree == null) {
                break missingId;
            }

            id = R.id.psTwo;
            LoyaltyStampView psTwo = (LoyaltyStampView) findChildViewById(rootView, id);
            if (psTwo == null) {
                break missingId;
            }

            id = R.id.stampsBox;
            GridLayout stampsBox = (GridLayout) findChildViewById(rootView, id);
            if (stampsBox == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = (TextView) findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // root goes first and again fourth, as rootLayout; the remaining arguments follow the
            // constructor's parameter order, not the lookup order above.
            return new LoyaltyCardBannerBinding(root, headerBox, ivClose, root,
                    psEight, psFive, psFour, psNine, psOne, psSeven, psSix, psTen, psThree, psTwo,
                     stampsBox, tvDescription);
        }
        // getResourceName turns the stored id into its full resource name for the message; for
        // example, a missing ivClose gives a name ending in id/ivClose.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than a null field, so every field
        // of a returned binding is set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Eleven slots, root included, receive MenuItemView instances; psTen holds a ScrollView and
     * psTwo a ToolbarBinding.
     */
    public LoyaltyCardBannerBinding(LinearLayout psThree, MenuItemView root, MenuItemView headerBox,
            MenuItemView rootLayout, MenuItemView psEight, MenuItemView psFive, MenuItemView ivClose,
            MenuItemView psFour, MenuItemView psNine, MenuItemView psOne, MenuItemView psSeven,
            MenuItemView psSix, ScrollView psTen, ToolbarBinding psTwo,
            TextView tvDescription, TextView stampsBox) {
        this.psThree = psThree;
        this.root = root;
        this.headerBox = headerBox;
        this.rootLayout = rootLayout;
        this.psEight = psEight;
        this.psFive = psFive;
        this.ivClose = ivClose;
        this.psFour = psFour;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psTwo = psTwo;
        this.tvDescription = tvDescription;
        this.stampsBox = stampsBox;
    }

    /**
     * Stores three RecyclerViews in ivClose, psFour and psNine, a TGTGLoadingView in psFive and a
     * ToolbarBinding in psSeven; callers must cast by these positions.
     */
    public LoyaltyCardBannerBinding(ConstraintLayout root, CardView headerBox, ConstraintLayout rootLayout,
            LinearLayout psThree, LinearLayout psEight, TGTGLoadingView psFive, RecyclerView ivClose,
            RecyclerView psFour, RecyclerView psNine, ScrollView psOne,
            ToolbarBinding psSeven, TextView tvDescription, TextView psSix,
            TextView psTen, TextView psTwo, TextView stampsBox) {
        this.root = root;
        this.headerBox = headerBox;
        this.rootLayout = rootLayout;
        this.psThree = psThree;
        this.psEight = psEight;
        this.psFive = psFive;
        this.ivClose = ivClose;
        this.psFour = psFour;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.tvDescription = tvDescription;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
    }

    /**
     * Mixes input widgets into the slots: a Slider in rootLayout, an EditText in psTen, a
     * ProgressBar in psSix, a ListView in psOne and Buttons in psFour and psNine.
     */
    public LoyaltyCardBannerBinding(LinearLayout psThree, LinearLayout root, LinearLayout headerBox,
            ImageView ivClose, Button psFour, TextView tvDescription, Slider rootLayout, LinearLayout psEight,
            ImageView psFive, ListView psOne, TextView psSeven, ProgressBar psSix, EditText psTen,
            TextView psTwo, TextView stampsBox, Button psNine) {
        this.psThree = psThree;
        this.root = root;
        this.headerBox = headerBox;
        this.ivClose = ivClose;
        this.psFour = psFour;
        this.tvDescription = tvDescription;
        this.rootLayout = rootLayout;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
        this.psNine = psNine;
    }

    /**
     * Rooted at a CoordinatorLayout; psFive holds a second CoordinatorLayout, headerBox and
     * rootLayout hold LottieAnimationViews, and psNine holds an OrderRedeemer.
     */
    public LoyaltyCardBannerBinding(CoordinatorLayout root, LottieAnimationView headerBox,
            LottieAnimationView rootLayout, TextView tvDescription, LinearLayout psThree, ImageView ivClose,
            TextView psEight, CoordinatorLayout psFive, RelativeLayout psOne, OrderRedeemer psNine,
            TextView psSeven, Button psFour, LinearLayout psSix, TextView psTen, TextView psTwo,
            View stampsBox) {
        this.root = root;
        this.headerBox = headerBox;
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.psThree = psThree;
        this.ivClose = ivClose;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psOne = psOne;
        this.psNine = psNine;
        this.psSeven = psSeven;
        this.psFour = psFour;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
    }

    /**
     * Holds Adyen checkout views (BcmcView, BlikView, IdealSpinnerView, MBWayView and an
     * AdyenTextInputEditText) in the ps slots, under a LinearLayoutCompat root.
     */
    public LoyaltyCardBannerBinding(LinearLayoutCompat root, BcmcView psEight, BlikView psFive,
            ImageView ivClose, Button psFour, Button psNine, RelativeLayout psOne,
            AdyenTextInputEditText psSeven, IdealSpinnerView psSix, MBWayView psTen,
            LinearLayoutCompat headerBox, TextView tvDescription, LinearLayout psThree, CheckBox psTwo,
            LinearLayoutCompat rootLayout, TextInputLayout stampsBox) {
        this.root = root;
        this.psEight = psEight;
        this.psFive = psFive;
        this.ivClose = ivClose;
        this.psFour = psFour;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.headerBox = headerBox;
        this.tvDescription = tvDescription;
        this.psThree = psThree;
        this.psTwo = psTwo;
        this.rootLayout = rootLayout;
        this.stampsBox = stampsBox;
    }
}
