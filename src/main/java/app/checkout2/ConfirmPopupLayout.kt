/*
 * Lays out its children vertically. When maxHeight is positive, it rewrites the height spec passed
 * to the superclass so that the popup cannot grow past maxHeight.
 */
package app.checkout2

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The popup's content: a vertical layout that never grows taller than maxHeight (0 = no cap). */
class ConfirmPopupLayout(context: Context) : LinearLayout(context) {
    var maxHeight: Int = 0

    init {
        orientation = VERTICAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            // With no parent limit (UNSPECIFIED) the cap is maxHeight. Otherwise it is the smaller
            // value: a parent of 900 and a cap of 600 give AT_MOST 600. An EXACTLY spec also turns
            // into AT_MOST.
            val capped = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight
                else minOf(size, maxHeight)
            heightSpec = View.MeasureSpec.makeMeasureSpec(capped, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
