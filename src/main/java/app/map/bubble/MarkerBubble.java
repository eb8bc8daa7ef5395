/*
 * Builds the view for a map marker bubble. It inflates the bubble layout, keeps the container, the
 * RotationLayout at child 0 and the text view, and gives the container a BubbleDrawable
 * background. setBubbleBackground copies the drawable's padding onto the container so the content
 * sits inside the drawable's insets.
 */
package app.map.bubble;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;
import com.google.maps.android.ui.RotationLayout;

public final class MarkerBubble {
    public final Context context;

    public final ViewGroup container;

    public final RotationLayout rotationLayout;

    public TextView textView;

    public MarkerBubble(Context context) {
        this.context = context;
        BubbleDrawable bubble = new BubbleDrawable(context);
        // Inflated without a parent, so the view stays detached until a caller adds it somewhere.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
        this.container = parent;
        View view = parent.getChildAt(0);
        this.rotationLayout = (RotationLayout) view;
        TextView textView = view.findViewById(R.id.amu_text);
        this.textView = textView;
        // -1 is opaque white as an ARGB int, the same as the drawable's default tint.
        bubble.tint = -1;
        setBubbleBackground(bubble);
        if (this.textView != null) {
            this.textView.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark);
        }
    }

    public final void setBubbleBackground(Drawable drawable) {
        ViewGroup parent = container;
        parent.setBackgroundDrawable(drawable);
        if (drawable != null) {
            Rect rect = new Rect();
            drawable.getPadding(rect);
            parent.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            return;
        }
        // A null drawable clears the padding as well as the background.
        parent.setPadding(0, 0, 0, 0);
    }
}
