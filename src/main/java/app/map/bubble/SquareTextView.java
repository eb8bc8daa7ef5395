/*
 * TextView that measures itself as a square of its larger side and shifts its drawing by half the
 * extra space, so the text stays centred.
 */
package app.map.bubble;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

public final class SquareTextView extends AppCompatTextView {
    public int offsetY;
    public int offsetX;

    public SquareTextView(Context context) {
        super(context, null);
        this.offsetY=0;
        this.offsetX=0;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.translate(this.offsetX / 2, this.offsetY / 2);
        super.draw(canvas);
    }

    /**
     * Example: measured 40 wide and 20 high gives a 40 by 40 square with offsetY 20 and offsetX 0,
     * so draw shifts down by 10. An odd difference loses a pixel to integer division.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int max = Math.max(measuredWidth, measuredHeight);
        if (measuredWidth > measuredHeight) {
            this.offsetY = measuredWidth - measuredHeight;
            this.offsetX = 0;
        } else {
            this.offsetY = 0;
            this.offsetX = measuredHeight - measuredWidth;
        }
        setMeasuredDimension(max, max);
    }
}
