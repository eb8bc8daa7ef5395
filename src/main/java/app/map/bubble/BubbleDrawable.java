/*
 * Drawable that paints a tinted shape with a shadow on top. The mask is drawn first, then the tint
 * is applied with SRC_IN so only the mask's pixels take the colour, and the shadow is drawn
 * unchanged over it. Both layers get the same bounds, and the mask supplies the padding.
 */
package app.map.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.app.tgtg.R;

import androidx.core.content.ContextCompat;

public final class BubbleDrawable extends Drawable {
    public final Drawable maskDrawable;

    public final Drawable shadowDrawable;
    /**
     * Packed ARGB colour applied over the mask on each draw; it stays white unless changed.
     */
    public int tint = Color.WHITE;

    public BubbleDrawable(Context context) {
        this.maskDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);

        this.shadowDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.maskDrawable.draw(canvas);
        canvas.drawColor(tint, PorterDuff.Mode.SRC_IN);
        shadowDrawable.draw(canvas);
    }

    @Override
    public final int getOpacity() {
        // translucent
        return -3;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.maskDrawable.getPadding(rect);
    }

    /**
     * Alpha and colour filters are not supported, and both setters throw.
     */
    @Override
    public final void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    /**
     * Bounds go to both layers so they stay aligned; both setBounds overloads do the same thing.
     */
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        maskDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setBounds(Rect rect) {
        maskDrawable.setBounds(rect);
        shadowDrawable.setBounds(rect);
    }
}
