/*
 * View-binding holder for a toolbar row. bind looks up the action button, back button and title
 * inside an already inflated view whose root must be a LinearLayout, and throws naming the first
 * id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

import static androidx.viewbinding.ViewBindings.findChildViewById;

public final class ToolbarBinding {
    public final ImageButton actionButton;
    public final ImageButton backButton;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public ToolbarBinding(ImageButton imageButton, ImageButton imageButton2, LinearLayout linearLayout, TextView textView) {
        this.actionButton = imageButton;
        this.backButton = imageButton2;
        this.rootLayout = linearLayout;
        this.titleText = textView;
    }

    /**
     * Nothing is inflated or attached here; view must already be the toolbar's root.
     */
    public static ToolbarBinding bind(View view) {
        // missingId tracks the lookup in progress. For example, if ibAction and ivToolbarBack are
        // found but tvToolbarTitle is not, it becomes tvToolbarTitle and the message names that
        // id.
        int missingId = R.id.ibAction;
        ImageButton imageButton = (ImageButton) findChildViewById(view, R.id.ibAction);
        if (imageButton != null) {
            missingId = R.id.ivToolbarBack;
            ImageButton imageButton2 = (ImageButton) findChildViewById(view, R.id.ivToolbarBack);
            if (imageButton2 != null) {
                // A root that is not a LinearLayout fails with ClassCastException instead of the
                // missing-view message.
                LinearLayout linearLayout = (LinearLayout) view;
                TextView textView = (TextView) findChildViewById(view, R.id.tvToolbarTitle);
                if (textView != null) {
                    return new ToolbarBinding(imageButton, imageButton2, linearLayout, textView);
                }
                missingId = R.id.tvToolbarTitle;
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
