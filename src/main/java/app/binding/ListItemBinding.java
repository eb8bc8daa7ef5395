/*
 * Abstract data-binding holder for a list row made of a title, body text, icon and container
 * layout. A subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView bodyText;

    public ListItemBinding(Object obj, View view, TextView textView, TextView textView2, LinearLayout linearLayout, ImageView imageView) {
        // The 0 means no local observable fields. The two TextViews become title then body,
        // followed by the container and the icon.
        super(obj, view, 0);
        this.titleText = textView;
        this.bodyText = textView2;
        this.container = linearLayout;
        this.icon = imageView;
    }
}
