/*
 * A single holder reused for seven shapes, told apart by variant: six view layouts numbered 0 to 5
 * and, as 6, a session record being built. Each constructor stores its arguments in the eleven
 * Object slots and sets variant, and the typed getters only cast a slot, so each getter holds only
 * for the variant whose constructor filled it. inflate produces variant 3, build turns a variant-6
 * holder into SessionData, and getRoot chooses the root slot by variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay;
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;

import report.AppData;
import report.CustomData;
import report.DeviceData;
import report.LogData;
import report.SessionBase;
import report.SessionData;
import report.UiData;

import static androidx.viewbinding.ViewBindings.findChildViewById;

// Holds the views of one of several layouts, or the values of a session being built; variant tells which.
public final class OptInTemplateBinding {
    /**
     * What a slot holds depends on the variant, not its name. For example, progressBar holds a
     * ConstraintLayout in variants 0 to 5 but the generator String in variant 6.
     */
    public Object pauseableLayout;
    public Object progressBar;
    public Object pictures;
    public Object topRoundedLayout;
    public Object cornerRadiusThreshold;
    public Object uri;
    public Object mediaControlLayout;
    public Object captionTextView;
    public Object device;
    public Object custom;
    public Object pkiType;
    /**
     * Values 0 to 5 select a view layout and 6 a session; the no-argument and session constructors
     * both set 6.
     */
    public int variant;

    /**
     * The layout is inflated with no parent, so the root is never attached and gets no layout
     * params from a container.
     */
    public static OptInTemplateBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.opt_in_template, null, false);
        // missingId is advanced before each lookup, so on failure it names the first required
        // child that was not found.
        int missingId = R.id.animation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findChildViewById(view, R.id.animation);
        if (lottieAnimationView != null) {
            missingId = R.id.btnClose;
            ImageView imageView = (ImageView) findChildViewById(view, R.id.btnClose);
            if (imageView != null) {
                missingId = R.id.btnNegative;
                Button button = (Button) findChildViewById(view, R.id.btnNegative);
                if (button != null) {
                    missingId = R.id.btnPositive;
                    Button button2 = (Button) findChildViewById(view, R.id.btnPositive);
                    if (button2 != null) {
                        // The root is used as a ConstraintLayout and passed twice, so it fills
                        // both progressBar and pkiType in variant 3.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        missingId = R.id.description;
                        TextView textView = (TextView) findChildViewById(view, R.id.description);
                        if (textView != null) {
                            missingId = R.id.graphics;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) findChildViewById(view, R.id.graphics);
                            if (constraintLayout2 != null) {
                                missingId = R.id.guideline2;
                                Guideline guideline = (Guideline) findChildViewById(view, R.id.guideline2);
                                if (guideline != null) {
                                    missingId = R.id.header;
                                    TextView textView2 = (TextView) findChildViewById(view, R.id.header);
                                    if (textView2 != null) {
                                        missingId = R.id.screenImage;
                                        ImageView imageView2 = (ImageView) findChildViewById(view, R.id.screenImage);
                                        if (imageView2 != null) {
                                            // This is the variant-3 constructor: the animation
                                            // goes to cornerRadiusThreshold, close to
                                            // pauseableLayout, negative and positive to pictures
                                            // and topRoundedLayout, and header, description and
                                            // screenImage to device, uri and mediaControlLayout.
                                            return new OptInTemplateBinding(constraintLayout, lottieAnimationView, imageView, button, button2, constraintLayout, textView, constraintLayout2, guideline, textView2, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checks the six required slots in a fixed order and appends each missing one's session name.
     * For example, with only pictures and uri unset, the message ends with " identifier app". With
     * none missing, all eleven slots are cast into SessionData.
     */
    public SessionData build() {
        String missing = "";
        if (this.progressBar == null) {
            missing = "" + " generator";
        }
        if (this.pictures == null) {
            missing = missing + " identifier";
        }
        if (this.topRoundedLayout == null) {
            missing = missing + " startedAt";
        }
        if (this.pauseableLayout == null) {
            missing = missing + " crashed";
        }
        if (this.uri == null) {
            missing = missing + " app";
        }
        if (this.mediaControlLayout == null) {
            missing = missing + " generatorType";
        }
        // The casts assume variant-6 contents; a view variant with all six required slots set
        // fails with ClassCastException.
        if (missing.isEmpty()) {
            // Slots map back to session fields as follows: progressBar generator, pictures
            // identifier, topRoundedLayout startedAt, cornerRadiusThreshold endedAt,
            // pauseableLayout crashed, uri app, device, pkiType log, captionTextView ui, custom,
            // and mediaControlLayout generatorType. endedAt, device, log, ui and custom may be
            // null.
            return new SessionData((String) this.progressBar, (String) this.pictures, (Long) this.topRoundedLayout, (Long) this.cornerRadiusThreshold, (Boolean) this.pauseableLayout, (AppData) this.uri, (DeviceData) this.device, (LogData) this.pkiType, (UiData) this.captionTextView, (CustomData) this.custom, (Integer) this.mediaControlLayout);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    public ConstraintLayout getRootLayout() {
        // Whatever the variant, the result is progressBar cast to ConstraintLayout. That slot
        // holds one in variants 0 to 5 and a String in variant 6.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.progressBar;
            case 2:
                return (ConstraintLayout) this.progressBar;
            default:
                return (ConstraintLayout) this.progressBar;
        }
    }

    /** The inflated layout's root: the coordinator layout in variants 1 and 4, else progressBar. */
    public View getRoot() {
        // For example, variant 1 returns its outer CoordinatorLayout and variant 3 the inflated
        // ConstraintLayout, while a variant-6 holder fails on the cast because both slots hold
        // Strings.
        return (View) (variant == 1 || variant == 4 ? pictures : progressBar);
    }

    // Variant 4, the store preview sheet, by view name.
    public ImageView getImClose() {
        // Each variant-4 getter casts the slot the variant-4 constructor filled. For example, that
        // constructor's first ImageView goes to cornerRadiusThreshold, and its fourth TextView
        // goes to mediaControlLayout, which getZenmeLixAbout returns. On another variant these
        // casts may throw or return an unrelated view.
        return (ImageView) cornerRadiusThreshold;
    }

    public TextView getZenmeLixAbout() {
        return (TextView) mediaControlLayout;
    }

    public RecyclerView getRvItemList() {
        return (RecyclerView) custom;
    }

    public ImageView getIvStoreLogo() {
        return (ImageView) pauseableLayout;
    }

    public TextView getStoreName() {
        return (TextView) pkiType;
    }

    public TextView getBranchName() {
        return (TextView) uri;
    }

    public TextView getDistance() {
        return (TextView) device;
    }

    public ConstraintLayout getZenmeLixBottomSheet() {
        return (ConstraintLayout) progressBar;
    }

    // Variant 3, the opt-in template (the phone explanation), by the names its screen reads.
    public Object getTitle() {
        // These return the slot uncast. In variant 3, title is the header TextView, description
        // the description TextView, the buttons are btnPositive and btnNegative, and image is
        // screenImage, all as inflate passes them.
        return device;
    }

    public Object getDescription() {
        return uri;
    }

    public Object getPositiveButton() {
        return topRoundedLayout;
    }

    public Object getNegativeButton() {
        return pictures;
    }

    public Object getImage() {
        return mediaControlLayout;
    }

    public LottieAnimationView getAnimationView() {
        // In variant 3 this slot holds the animation view; in variant 5 it holds a
        // ConstraintLayout, so the cast throws there.
        return (LottieAnimationView) cornerRadiusThreshold;
    }

    /**
     * An empty variant-6 holder has every slot null, so build fails with "Missing required
     * properties: generator identifier startedAt crashed app generatorType".
     */
    public OptInTemplateBinding() {
        this.variant = 6;
    }

    /**
     * Copies a SessionData into exactly the slots that build reads, so build on the result makes a
     * SessionData from the same values. The cast fails for any other SessionBase type.
     */
    public OptInTemplateBinding(SessionBase sessionBase) {
        this.variant = 6;
        SessionData sessionData = (SessionData) sessionBase;
        this.progressBar = sessionData.generator;
        this.pictures = sessionData.identifier;
        this.topRoundedLayout = sessionData.startedAt;
        this.cornerRadiusThreshold = sessionData.endedAt;
        this.pauseableLayout = sessionData.crashed;
        this.uri = sessionData.app;
        this.device = sessionData.device;
        this.pkiType = sessionData.log;
        this.captionTextView = sessionData.ui;
        this.custom = sessionData.custom;
        this.mediaControlLayout = sessionData.generatorType;
    }

    /**
     * In variant 5 the first ConstraintLayout goes to progressBar, which getRoot and getRootLayout
     * return.
     */
    public OptInTemplateBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout5) {
        this.variant = 5;
        this.progressBar = constraintLayout;
        this.pictures = constraintLayout2;
        this.topRoundedLayout = constraintLayout3;
        this.cornerRadiusThreshold = constraintLayout4;
        this.pauseableLayout = imageView;
        this.captionTextView = imageView2;
        this.uri = textView;
        this.device = textView2;
        this.pkiType = textView3;
        this.custom = textView4;
        this.mediaControlLayout = constraintLayout5;
    }

    public OptInTemplateBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, ImageView imageView, Button button, Button button2, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, Guideline guideline, TextView textView2, ImageView imageView2) {
        this.variant = 3;
        this.progressBar = constraintLayout;
        this.cornerRadiusThreshold = lottieAnimationView;
        this.pauseableLayout = imageView;
        this.pictures = button;
        this.topRoundedLayout = button2;
        this.pkiType = constraintLayout2;
        this.uri = textView;
        this.captionTextView = constraintLayout3;
        this.custom = guideline;
        this.device = textView2;
        this.mediaControlLayout = imageView2;
    }

    public OptInTemplateBinding(CoordinatorLayout coordinatorLayout, View view, TextView textView, TextView textView2, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, RecyclerView recyclerView, TextView textView3, TextView textView4, ConstraintLayout constraintLayout) {
        // In variant 4 the CoordinatorLayout goes to pictures, which getRoot returns, and the
        // ConstraintLayout goes to progressBar for getZenmeLixBottomSheet.
        this.variant = 4;
        this.pictures = coordinatorLayout;
        this.topRoundedLayout = view;
        this.uri = textView;
        this.device = textView2;
        this.cornerRadiusThreshold = imageView;
        this.captionTextView = linearLayout;
        this.pauseableLayout = imageView2;
        this.custom = recyclerView;
        this.pkiType = textView3;
        this.mediaControlLayout = textView4;
        this.progressBar = constraintLayout;
    }

    public OptInTemplateBinding(ConstraintLayout constraintLayout, Button button, FrameLayout frameLayout, BrowseMapOverlay browseMapOverlay, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout, Button button2) {
        // Variant 0 keeps its first ConstraintLayout in progressBar, the map overlay in
        // pauseableLayout, the list in custom and the second button in topRoundedLayout.
        this.variant = 0;
        this.progressBar = constraintLayout;
        this.pictures = button;
        this.cornerRadiusThreshold = frameLayout;
        this.pauseableLayout = browseMapOverlay;
        this.uri = textView;
        this.device = textView2;
        this.pkiType = textView3;
        this.captionTextView = linearLayout;
        this.custom = recyclerView;
        this.mediaControlLayout = relativeLayout;
        this.topRoundedLayout = button2;
    }

    public OptInTemplateBinding(ConstraintLayout constraintLayout, Button button, LoyaltyCardView loyaltyCardView, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, TextView textView, TextView textView2, TextView textView3) {
        // Variant 2 keeps its ConstraintLayout in progressBar, the loyalty card view in
        // topRoundedLayout and the two animation views in custom and mediaControlLayout.
        this.variant = 2;
        this.progressBar = constraintLayout;
        this.pictures = button;
        this.topRoundedLayout = loyaltyCardView;
        this.cornerRadiusThreshold = frameLayout;
        this.pauseableLayout = frameLayout2;
        this.captionTextView = imageView;
        this.custom = lottieAnimationView;
        this.mediaControlLayout = lottieAnimationView2;
        this.uri = textView;
        this.device = textView2;
        this.pkiType = textView3;
    }

    public OptInTemplateBinding(CoordinatorLayout coordinatorLayout, ImageButton imageButton, LocationPickerOverlay locationPickerOverlay, LoyaltyCardBannerBinding loyaltyCardBannerBinding, FrameLayout frameLayout, ImageView imageView, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout2, ImageView imageView2, TextView textView, RelativeLayout relativeLayout) {
        // In variant 1 the outer CoordinatorLayout goes to pictures, which getRoot returns. device
        // holds an included banner binding rather than a view, and progressBar holds a
        // ConstraintLayout.
        this.variant = 1;
        this.pictures = coordinatorLayout;
        this.topRoundedLayout = imageButton;
        this.pauseableLayout = locationPickerOverlay;
        this.device = loyaltyCardBannerBinding;
        this.cornerRadiusThreshold = frameLayout;
        this.pkiType = imageView;
        this.progressBar = constraintLayout;
        this.captionTextView = coordinatorLayout2;
        this.custom = imageView2;
        this.uri = textView;
        this.mediaControlLayout = relativeLayout;
    }

    /**
     * Delegates to the session constructor, so the result is always variant 6 with the same slots.
     */
    public OptInTemplateBinding(SessionBase sessionBase, int i) {
        this(sessionBase);
    }
}
