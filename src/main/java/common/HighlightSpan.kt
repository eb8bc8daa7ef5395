/*
 * Text span that makes text bold, colours it green_10 and shifts its baseline by a dp amount that
 * is converted to pixels once.
 */
package common

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import kotlin.math.roundToInt

/** Bold, brand-coloured text raised by [baselineShiftDp] (negative values move it up). */
class HighlightSpan(context: Context, private val baselineShiftDp: Int) : MetricAffectingSpan() {
    private val color = ContextCompat.getColor(context, R.color.green_10)
    /**
     * For example, -2 dp at density 3.0 gives -6 px.
     */
    private val shiftPx = (baselineShiftDp * context.resources.displayMetrics.density).roundToInt()

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
        paint.color = color
    }

    /**
     * Measuring applies bold and the shift too, so line metrics match the drawn text; colour is
     * set only for drawing.
     */
    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        // Adds to any existing shift, so nested spans add up.
        paint.baselineShift += shiftPx
    }
}
