/*
 * Measures its child at a fixed size on the axes that direction selects and keeps the incoming
 * constraints on the other axes. It then places the child at the origin and takes the child's
 * size. equals and hashCode use only direction and fraction.
 */
package ui.layout

import androidx.compose.ui.platform.InspectorValueInfo
import kotlin.math.roundToInt
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * A Modifier that fills up a fraction of the maximum incoming constraints.
 */
class FractionalFillModifier(
    @JvmField val direction: Direction,
    @JvmField val fraction: Float,
    inspectorInfo: FillInspectorInfo,
) : InspectorValueInfo(inspectorInfo), LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints):
        MeasureResult {
        val minWidth: Int
        val maxWidth: Int
        // Width is fixed unless it is unbounded or direction is Vertical. Example: maxWidth 400
        // and fraction 0.5 give 200; fraction 0.1 with minWidth 80 rounds to 40 and is raised to
        // 80.
        if (constraints.hasBoundedWidth &&
            direction != Direction.Vertical
        ) {
            val width = (constraints.maxWidth * fraction).roundToInt().coerceIn(
                constraints.minWidth,
                constraints.maxWidth
            )
            minWidth = width
            maxWidth = width
        } else {
            minWidth = constraints.minWidth
            maxWidth = constraints.maxWidth
        }
        val minHeight: Int
        val maxHeight: Int
        // Height follows the same rule and is skipped for Horizontal.
        if (constraints.hasBoundedHeight &&
            direction != Direction.Horizontal
        ) {
            val height = (constraints.maxHeight * fraction).roundToInt().coerceIn(
                constraints.minHeight,
                constraints.maxHeight
            )
            minHeight = height
            maxHeight = height
        } else {
            minHeight = constraints.minHeight
            maxHeight = constraints.maxHeight
        }
        // On an affected axis min equals max, so the child has no choice of size there.
        val placeable = measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight))
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? FractionalFillModifier ?: return false
        return direction == otherModifier.direction && fraction == otherModifier.fraction
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + fraction.hashCode()
        return result
    }
}
