/*
 * Holds the views of loyalty card layouts in 21 final fields and builds them for the normal card
 * layout. inflate inflates that layout, adds it to the given parent, then looks up 19 required
 * children by id in a fixed order. The first child not found stops the search, and its resource
 * name is reported in a NullPointerException. When all are found, inflate calls the second
 * constructor. Each of the four constructors routes 21 differently typed views into the same
 * fields by position, so a field's name does not say which view it holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MenuItemView;

public final class LoyaltyCardViewBinding {

    /**
     * The stamp fields are typed View because each constructor stores different view types in
     * them. For example, stampSix gets an ImageView, a LoyaltyStampView, a Button or a
     * RecyclerView, depending on the constructor.
     */
    public final View stampFour;
    public final View stampFive;
    public final View stampThree;
    public final View stampSix;
    public final View stampSeven;
    public final View stampTwo;
    public final View stampOne;
    public final View stampEight;
    public final View iconView;
    public final View countView;
    public final View buttonTwo;
    public final View buttonOne;
    /**
     * Receives a CardView, a LottieAnimationView or an EditText, depending on the constructor;
     * inflate stores the celebration animation here.
     */
    public final View animationView;
    public final TextView textLabel;
    public final TextView descriptionText;
    public final TextView expirationText;
    public final TextView titleText;
    /**
     * Always gets a ConstraintLayout. inflate stores the inflated root both here and in countView.
     */
    public final ConstraintLayout headerLayout;
    /**
     * Gets a LinearLayout from the first, third and fourth constructors, but the stamps GridLayout
     * from the second, which inflate uses.
     */
    public final ViewGroup rootContainer;
    public final ViewGroup listContainer;
    /**
     * Typed Object because it may receive a LinearLayout, a LoyaltyStampView, a ToolbarBinding or
     * an ImageButton, so callers must check its type before casting. inflate stores psTen here.
     */
    public final Object stampsGrid;

    /**
     * The LinearLayout root goes to rootContainer, but most other arguments land in a field named
     * for a different view. For example, stampFour goes to buttonOne and stampEight to stampOne,
     * so follow the assignments below.
     */
    public LoyaltyCardViewBinding(LinearLayout root,
            Button stampFour,
            Button stampFive,
            TextView stampThree,
            CardView stampSix,
            ConstraintLayout stampSeven,
            TextView stampTwo,
            ImageView stampOne,
            ImageView stampEight,
            ImageView iconView,
            ImageView countView,
            ImageView buttonTwo,
            TextView buttonOne,
            TextView animationView,
            LinearLayout textLabel,
            ImageView descriptionText,
            RelativeLayout expirationText,
            TextView titleText,
            TextView headerLayout,
            TextView rootContainer,
            TextView listContainer) {
        this.rootContainer = root;
        this.buttonOne = stampFour;
        this.buttonTwo = stampFive;
        this.textLabel = stampThree;
        this.animationView = stampSix;
        this.headerLayout = stampSeven;
        this.descriptionText = stampTwo;
        this.iconView = stampOne;
        this.stampOne = stampEight;
        this.stampTwo = iconView;
        this.stampThree = countView;
        this.stampFour = buttonTwo;
        this.expirationText = buttonOne;
        this.titleText = animationView;
        this.stampsGrid = textLabel;
        this.stampSix = descriptionText;
        this.listContainer = expirationText;
        this.countView = titleText;
        this.stampFive = headerLayout;
        this.stampSeven = rootContainer;
        this.stampEight = listContainer;
    }

    /**
     * Takes a ConstraintLayout at positions 1 and 7, which go to headerLayout and countView. The
     * ten LoyaltyStampViews fill stampFive, stampSeven, stampEight, stampOne, stampTwo,
     * stampThree, stampFour, stampsGrid, stampSix and listContainer, in argument order.
     */
    public LoyaltyCardViewBinding(ConstraintLayout stamp1,
            LottieAnimationView stamp2,
            ConstraintLayout stamp3,
            TextView stamp4,
            ConstraintLayout stamp5,
            ImageView stamp6,
            ConstraintLayout stamp7,
            LoyaltyStampView stamp8,
            LoyaltyStampView stamp9,
            LoyaltyStampView stamp10,
            LoyaltyStampView stamp11,
            LoyaltyStampView stamp12,
            LoyaltyStampView stamp13,
            LoyaltyStampView stamp14,
            LoyaltyStampView stamp15,
            LoyaltyStampView stamp16,
            LoyaltyStampView stamp17,
            GridLayout stamp18,
            TextView stamp19,
            TextView stamp20,
            TextView stamp21) {
        this.headerLayout = stamp1;
        this.animationView = stamp2;
        this.buttonOne = stamp3;
        this.textLabel = stamp4;
        this.buttonTwo = stamp5;
        this.iconView = stamp6;
        this.countView = stamp7;
        this.stampFive = stamp8;
        this.stampSeven = stamp9;
        this.stampEight = stamp10;
        this.stampOne = stamp11;
        this.stampTwo = stamp12;
        this.stampThree = stamp13;
        this.stampFour = stamp14;
        this.stampsGrid = stamp15;
        this.stampSix = stamp16;
        this.listContainer = stamp17;
        // The GridLayout argument becomes the root container in this constructor.
        this.rootContainer = stamp18;
        this.descriptionText = stamp19;
        this.expirationText = stamp20;
        this.titleText = stamp21;
    }

    /**
     * Routes a different set of views. Three ListViews fill stampFive, stampSeven and stampEight,
     * three MenuItemViews fill stampOne to stampThree, the two EditTexts go to buttonTwo and
     * animationView, and the ToolbarBinding goes to stampsGrid.
     */
    public LoyaltyCardViewBinding(LinearLayout stamp1,
            Button stamp2,
            ConstraintLayout stamp3,
            EditText stamp4,
            EditText stamp5,
            ImageView stamp6,
            ListView stamp7,
            ListView stamp8,
            ListView stamp9,
            MenuItemView stamp10,
            MenuItemView stamp11,
            MenuItemView stamp12,
            LinearLayout stamp13,
            ToolbarBinding stamp14,
            TextView stamp15,
            TextView stamp16,
            TextView stamp17,
            TextView stamp18,
            TextView stamp19,
            Button stamp20,
            LinearLayout stamp21) {
        this.rootContainer = stamp1;
        this.buttonOne = stamp2;
        this.headerLayout = stamp3;
        this.buttonTwo = stamp4;
        this.animationView = stamp5;
        this.iconView = stamp6;
        this.stampFive = stamp7;
        this.stampSeven = stamp8;
        this.stampEight = stamp9;
        this.stampOne = stamp10;
        this.stampTwo = stamp11;
        this.stampThree = stamp12;
        this.stampFour = stamp13;
        this.stampsGrid = stamp14;
        this.textLabel = stamp15;
        this.descriptionText = stamp16;
        this.expirationText = stamp17;
        this.titleText = stamp18;
        this.countView = stamp19;
        this.stampSix = stamp20;
        this.listContainer = stamp21;
    }

    /**
     * Stores a GenericErrorView in iconView, an ImageButton in stampsGrid, a RecyclerView in
     * stampSix and a ScrollView in listContainer. The last seven TextViews fill stampFive,
     * stampSeven, stampEight and stampOne to stampFour.
     */
    public LoyaltyCardViewBinding(ConstraintLayout stamp1,
            LottieAnimationView stamp2,
            ConstraintLayout stamp3,
            GenericErrorView stamp4,
            TextView stamp5,
            ConstraintLayout stamp6,
            ImageButton stamp7,
            RecyclerView stamp8,
            ScrollView stamp9,
            LinearLayout stamp10,
            TextView stamp11,
            TextView stamp12,
            TextView stamp13,
            TextView stamp14,
            TextView stamp15,
            TextView stamp16,
            TextView stamp17,
            TextView stamp18,
            TextView stamp19,
            TextView stamp20,
            TextView stamp21) {
        this.headerLayout = stamp1;
        this.animationView = stamp2;
        this.buttonOne = stamp3;
        this.iconView = stamp4;
        this.textLabel = stamp5;
        this.buttonTwo = stamp6;
        this.stampsGrid = stamp7;
        this.stampSix = stamp8;
        this.listContainer = stamp9;
        this.rootContainer = stamp10;
        this.descriptionText = stamp11;
        this.expirationText = stamp12;
        this.titleText = stamp13;
        this.countView = stamp14;
        this.stampFive = stamp15;
        this.stampSeven = stamp16;
        this.stampEight = stamp17;
        this.stampOne = stamp18;
        this.stampTwo = stamp19;
        this.stampThree = stamp20;
        this.stampFour = stamp21;
    }

    /**
     * root must be non-null, since the inflated view is added to it directly. Inflating with
     * attachToRoot false still uses root to build the child's LayoutParams, which addView then
     * keeps. Returns a filled binding or throws; it never returns null.
     */
    public static LoyaltyCardViewBinding inflate(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.loyalty_card_view_normal, root, false);
        root.addView(view);

        // Id of the first required child view that is missing.
        int id;
        // Lookups are nested, so each runs only if all earlier ones succeeded, and
        // findChildViewById yields null when the id is not found under view. If psFive and tvTitle
        // are both missing, the chain stops at psFive, psFour and every later lookup are never
        // tried, and the message names psFive.
        int celebrationAnimationId = R.id.celebrationAnimation;
        LottieAnimationView celebrationAnimation = (LottieAnimationView) findChildViewById(view, celebrationAnimationId);
        if (celebrationAnimation != null) {
            int celebrationBoxId = R.id.celebrationBox;
            ConstraintLayout celebrationBox = (ConstraintLayout) findChildViewById(view, celebrationBoxId);
            if (celebrationBox != null) {
                int celebrationTitleId = R.id.celebrationTitle;
                TextView celebrationTitle = (TextView) findChildViewById(view, celebrationTitleId);
                if (celebrationTitle != null) {
                    int headerBoxId = R.id.headerBox;
                    ConstraintLayout headerBox = (ConstraintLayout) findChildViewById(view, headerBoxId);
                    if (headerBox != null) {
                        int ivInfoId = R.id.ivInfo;
                        ImageView ivInfo = (ImageView) findChildViewById(view, ivInfoId);
                        if (ivInfo != null) {
                            // The inflated view itself is the root. This cast runs only after the
                            // first five lookups succeed, and it throws ClassCastException if the
                            // layout root is not a ConstraintLayout.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            int psEightId = R.id.psEight;
                            LoyaltyStampView psEight = (LoyaltyStampView) findChildViewById(view, psEightId);
                            if (psEight != null) {
                                int psFiveId = R.id.psFive;
                                LoyaltyStampView psFive = (LoyaltyStampView) findChildViewById(view, psFiveId);
                                if (psFive != null) {
                                    int psFourId = R.id.psFour;
                                    LoyaltyStampView psFour = (LoyaltyStampView) findChildViewById(view, psFourId);
                                    if (psFour != null) {
                                        int psNineId = R.id.psNine;
                                        LoyaltyStampView psNine = (LoyaltyStampView) findChildViewById(view, psNineId);
                                        if (psNine != null) {
                                            int psOneId = R.id.psOne;
                                            LoyaltyStampView psOne = (LoyaltyStampView) findChildViewById(view, psOneId);
                                            if (psOne != null) {
                                                int psSevenId = R.id.psSeven;
                                                LoyaltyStampView psSeven = (LoyaltyStampView) findChildViewById(view, psSevenId);
                                                if (psSeven != null) {
                                                    int psSixId = R.id.psSix;
                                                    LoyaltyStampView psSix = (LoyaltyStampView) findChildViewById(view, psSixId);
                                                    if (psSix != null) {
                                                        int psTenId = R.id.psTen;
                                                        LoyaltyStampView psTen = (LoyaltyStampView) findChildViewById(view, psTenId);
                                                        if (psTen != null) {
                                                            int psThreeId = R.id.psThree;
                                                            LoyaltyStampView psThree = (LoyaltyStampView) findChildViewById(view, psThreeId);
                                                            if (psThree != null) {
                                                                int psTwoId = R.id.psTwo;
                                                                LoyaltyStampView psTwo = (LoyaltyStampView) findChildViewById(view, psTwoId);
                                                                if (psTwo != null) {
                                                                    int stampsBoxId = R.id.stampsBox;
                                                                    GridLayout stampsBox = (GridLayout) findChildViewById(view, stampsBoxId);
                                                                    if (stampsBox != null) {
                                                                        int tvDescriptionId = R.id.tvDescription;
                                                                        TextView tvDescription = (TextView) findChildViewById(view, tvDescriptionId);
                                                                        if (tvDescription != null) {
                                                                            int tvExpirationId = R.id.tvExpiration;
                                                                            TextView tvExpiration = (TextView) findChildViewById(view, tvExpirationId);
                                                                            if (tvExpiration != null) {
                                                                                int tvTitleId = R.id.tvTitle;
                                                                                TextView tvTitle = (TextView) findChildViewById(view, tvTitleId);
                                                                                if (tvTitle != null) {
                                                                                    // rootLayout is passed as both the first and the
                                                                                    // seventh argument. The stamps follow lookup order,
                                                                                    // so psEight is stored in stampFive and psTwo in
                                                                                    // listContainer, while stampsBox becomes
                                                                                    // rootContainer.
                                                                                    return new LoyaltyCardViewBinding(rootLayout, celebrationAnimation, celebrationBox, celebrationTitle, headerBox, ivInfo, rootLayout, psEight, psFive, psFour, psNine, psOne, psSeven, psSix, psTen, psThree, psTwo, stampsBox, tvDescription, tvExpiration, tvTitle);
                                                                                }
                                                                                // Reached only when every earlier view was found.
                                                                                // Each else branch below records the id whose lookup
                                                                                // failed at its own depth.
                                                                                id = tvTitleId;
                                                                            } else {
                                                                                id = tvExpirationId;
                                                                            }
                                                                        } else {
                                                                            id = tvDescriptionId;
                                                                        }
                                                                    } else {
                                                                        id = stampsBoxId;
                                                                    }
                                                                } else {
                                                                    id = psTwoId;
                                                                }
                                                            } else {
                                                                id = psThreeId;
                                                            }
                                                        } else {
                                                            id = psTenId;
                                                        }
                                                    } else {
                                                        id = psSixId;
                                                    }
                                                } else {
                                                    id = psSevenId;
                                                }
                                            } else {
                                                id = psOneId;
                                            }
                                        } else {
                                            id = psNineId;
                                        }
                                    } else {
                                        id = psFourId;
                                    }
                                } else {
                                    id = psFiveId;
                                }
                            } else {
                                id = psEightId;
                            }
                        } else {
                            id = ivInfoId;
                        }
                    } else {
                        id = headerBoxId;
                    }
                } else {
                    id = celebrationTitleId;
                }
            } else {
                id = celebrationBoxId;
            }
        } else {
            // The first lookup failed, so no other id was tried.
            id = celebrationAnimationId;
        }

        // getResourceName returns the package:type/entry form, so for a missing tvTitle the
        // message ends with :id/tvTitle after the resource package.
        String name = view.getResources().getResourceName(id);
        // Throwing instead of returning means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
