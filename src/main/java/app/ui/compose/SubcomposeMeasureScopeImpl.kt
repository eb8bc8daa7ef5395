/*
 * Exposes a SubcomposeMeasureScope as a MeasureScope by forwarding layout direction, density, font
 * scale, unit conversions and layout to the wrapped scope. Some conversions call the wrapped scope
 * directly, while others pass it to helper functions together with the value. The class also holds
 * an item content factory and a map that starts empty.
 */
package app.ui.compose

import com.adyen.checkout.card.e_2
import measure.MeasureResult
import measure.MeasureScope
import measure.SubcomposeMeasureScope
import strings.StringUtils
import unit.LayoutDirection

class SubcomposeMeasureScopeImpl(
    @JvmField val itemContentFactory: ItemChangedCallback,
    @JvmField val subcomposeMeasureScope: SubcomposeMeasureScope
) : MeasureScope {
    /**
     * Keys and values are untyped and may be null. The map is public, so any code holding this
     * instance can read or fill it.
     */
    @JvmField val slotCache = HashMap<Any?, Any?>()

    override val layoutDirection: LayoutDirection
        get() = subcomposeMeasureScope.layoutDirection

    override val density: Float
        get() = subcomposeMeasureScope.density

    override val fontScale: Float
        get() = subcomposeMeasureScope.fontScale

    override fun toSize(j: Long): Long {
        // The Long-based conversions and roundToPx pass the wrapped scope to helpers, while the
        // Float- and Int-based ones call the wrapped scope's own method.
        return e_2.d(j, subcomposeMeasureScope)
    }

    override fun toDpFromFloat(f: Float): Float {
        return subcomposeMeasureScope.toDpFromFloat(f)
    }

    override fun layout(
        i: Int,
        i2: Int,
        alignmentLines: Map<*, *>,
        placementBlock: Function1<*, *>
    ): MeasureResult {
        // Width, height, alignment lines and placement block are passed unchanged, together with
        // the wrapped scope.
        return StringUtils.layout(i, i2, subcomposeMeasureScope, alignmentLines, placementBlock)
    }

    override fun roundToPx(f: Float): Int {
        return e_2.b(f, subcomposeMeasureScope)
    }

    override fun toDpSize(j: Long): Long {
        return e_2.f(j, subcomposeMeasureScope)
    }

    override fun toDp(j: Long): Float {
        return e_2.e(j, subcomposeMeasureScope)
    }

    override fun toDpFromInt(i: Int): Float {
        return subcomposeMeasureScope.toDpFromInt(i)
    }

    override fun toPx(f: Float): Float {
        return subcomposeMeasureScope.toPx(f)
    }
}
