/*
 * Plain view holder for a loyalty stamp, made of a circle image, a star image, a number text and
 * its root layout. Three static factories inflate the regular, banner or small stamp layout, add
 * it to the given parent and look up the three required children, throwing if one is absent. The
 * four constructors take the same views in different argument orders and all fill the same four
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import static androidx.viewbinding.ViewBindings.findChildViewById;

public final class LoyaltyStampBinding {
    public final ImageView circleImage;
    public final ImageView starImage;
    public final TextView numberText;
    public final ConstraintLayout rootLayout;

    /** The empty-stamp placeholder, shown until the stamp is collected. */
    public View getEmptyTG() {
        // The view is looked up on each call rather than stored, and the result is null when the
        // layout has no view with that id.
        return rootLayout.findViewById(R.id.emptyTG);
    }

    /**
     * Argument order is circle, star, root, text. This is the overload all three factories call.
     */
    public LoyaltyStampBinding(ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView) {
        this.circleImage = imageView;
        this.starImage = imageView2;
        this.rootLayout = constraintLayout;
        this.numberText = textView;
    }

    /**
     * Same fields as the overload above, with the text coming before the root.
     */
    public LoyaltyStampBinding(ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.circleImage = imageView;
        this.starImage = imageView2;
        this.numberText = textView;
    }

    /**
     * The root is added to viewGroup before the lookups, so it stays attached even when a child is
     * missing and the method throws. viewGroup must not be null.
     */
    public static LoyaltyStampBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.loyalty_stamp_view, viewGroup, false);
        viewGroup.addView(root);
        // missingId always names the lookup about to happen, so on failure it holds the first id
        // not found. For example, if circle and star exist but the number text does not, it
        // becomes tvStampNumber before the throw.
        int missingId = R.id.ivStampCircle;
        ImageView imageView = (ImageView) findChildViewById(root, R.id.ivStampCircle);
        if (imageView != null) {
            missingId = R.id.ivStampStar;
            ImageView imageView2 = (ImageView) findChildViewById(root, R.id.ivStampStar);
            if (imageView2 != null) {
                // The inflated root is itself the stamp's ConstraintLayout; a root of another type
                // fails with ClassCastException instead.
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                TextView textView = (TextView) findChildViewById(root, R.id.tvStampNumber);
                if (textView != null) {
                    return new LoyaltyStampBinding(imageView, imageView2, constraintLayout, textView);
                }
                missingId = R.id.tvStampNumber;
            }
        }
        // The numeric id is turned into its full resource name so the message is readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same steps as inflate, but for the banner layout, including attaching before the lookups.
     */
    public static LoyaltyStampBinding inflateBanner(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.loyalty_stamp_view_banner, viewGroup, false);
        viewGroup.addView(root);
        int missingId = R.id.ivStampCircle;
        ImageView imageView = (ImageView) findChildViewById(root, R.id.ivStampCircle);
        if (imageView != null) {
            missingId = R.id.ivStampStar;
            ImageView imageView2 = (ImageView) findChildViewById(root, R.id.ivStampStar);
            if (imageView2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                TextView textView = (TextView) findChildViewById(root, R.id.tvStampNumber);
                if (textView != null) {
                    return new LoyaltyStampBinding(imageView, imageView2, constraintLayout, textView);
                }
                missingId = R.id.tvStampNumber;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same steps as inflate, but for the small layout.
     */
    public static LoyaltyStampBinding inflateSmall(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.loyalty_stamp_view_small, viewGroup, false);
        viewGroup.addView(root);
        int missingId = R.id.ivStampCircle;
        ImageView imageView = (ImageView) findChildViewById(root, R.id.ivStampCircle);
        if (imageView != null) {
            missingId = R.id.ivStampStar;
            ImageView imageView2 = (ImageView) findChildViewById(root, R.id.ivStampStar);
            if (imageView2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                TextView textView = (TextView) findChildViewById(root, R.id.tvStampNumber);
                if (textView != null) {
                    return new LoyaltyStampBinding(imageView, imageView2, constraintLayout, textView);
                }
                missingId = R.id.tvStampNumber;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Argument order is circle, root, text, star. The overloads differ only in order, so the call
     * is resolved by the static types of its arguments.
     */
    public LoyaltyStampBinding(ImageView imageView, ConstraintLayout constraintLayout, TextView textView, ImageView imageView2) {
        this.circleImage = imageView;
        this.rootLayout = constraintLayout;
        this.numberText = textView;
        this.starImage = imageView2;
    }

    /**
     * Argument order is root, circle, star, text.
     */
    public LoyaltyStampBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootLayout = constraintLayout;
        this.circleImage = imageView;
        this.starImage = imageView2;
        this.numberText = textView;
    }
}
