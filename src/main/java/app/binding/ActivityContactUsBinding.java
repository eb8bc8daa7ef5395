/*
 * Wraps the inflated activity_contact_us view tree and keeps direct references to its image row
 * and picker, so callers skip repeated lookups. inflate builds the tree and hands it to bind,
 * which fetches each child by id through RequiredViews.require and casts the root to LinearLayout;
 * the constructor only stores what it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** Binding of activity_contact_us: the row of attached images and the image picker. */
public final class ActivityContactUsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llImages;
    @NonNull public final ImageView ivPickImage;

    public ActivityContactUsBinding(LinearLayout rootView, LinearLayout llImages, ImageView ivPickImage) {
        this.rootView = rootView;
        this.llImages = llImages;
        this.ivPickImage = ivPickImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // while a non-null parent still supplies its layout params; attaching is then done by hand
        // just below.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View rootView) {
        LinearLayout llImages = RequiredViews.require(rootView, R.id.llImages);
        ImageView ivPickImage = RequiredViews.require(rootView, R.id.ivPickImage);
        return new ActivityContactUsBinding((LinearLayout) rootView, llImages, ivPickImage);
    }
}
