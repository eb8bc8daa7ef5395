/*
 * Measures like a vertical LinearLayout, except that a positive maxHeight caps the height handed
 * to the superclass.
 */
package app.checkout2

import android.content.Context

/** The content of the "no code received?" popup: a vertical layout capped at maxHeight. */
class EmailHelpPopup(context: Context) : android.widget.LinearLayout(context) {
    var maxHeight: Int = 0

    init {
        orientation = VERTICAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            // A parent allowing 400 with maxHeight 600 gives AT_MOST 400. An UNSPECIFIED parent
            // gives AT_MOST 600.
            val capped = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            heightSpec = MeasureSpec.makeMeasureSpec(capped, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
