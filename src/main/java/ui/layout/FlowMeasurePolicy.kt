/*
 * Lays children out along orientation. The four intrinsic queries go to the horizontal or vertical
 * block of IntrinsicMeasureBlocks. measure hands every child to one FlowMeasureHelper, turns its
 * main- and cross-axis totals into a width and height, and leaves placement to FlowPlacementBlock.
 * The helper and its placeables array are created once per measure call, and placement receives
 * that same helper and result.
 */
package ui.layout

import arrangement.Arrangement
import com.adyen.checkout.card.e_2
import intrinsics.IntrinsicMeasureBlocks
import measure.Measurable
import measure.MeasurePolicy
import measure.MeasureResult
import measure.MeasureScope
import measure.Placeable
import node.IntrinsicMeasureScope
import unit.Constraints

class FlowMeasurePolicy(
    @JvmField val orientation: LayoutOrientation,
    @JvmField val arrangement: Arrangement,
    @JvmField val spacing: Float,
    crossAxisAlignment: CrossAxisAlignmentImpl,
) : MeasurePolicy {
    /**
     * Fixed to Wrap for every instance rather than taken from the constructor, and passed to each
     * FlowMeasureHelper.
     */
    @JvmField
    val crossAxisSize: SizeMode = SizeMode.Wrap

    @JvmField
    val crossAxisAlignment: CrossAxisAlignment = crossAxisAlignment

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<Measurable>,
        height: Int,
    ): Int {
        // Each intrinsic query picks the block matching orientation and passes spacing converted
        // through e_2.b, with this scope, as the last argument; the other three methods follow the
        // same pattern.
        val arrangeFn = if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMinWidth
        } else {
            IntrinsicMeasureBlocks.verticalMinWidth
        }
        return arrangeFn(measurables, height, e_2.b(spacing, this))
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<Measurable>, width: Int):
        Int {
        return if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMinHeight(
                measurables, width, e_2.b(spacing, this)
            )
        } else {
            IntrinsicMeasureBlocks.verticalMinHeight(
                measurables,
                width,
                e_2.b(spacing, this)
            )
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<Measurable>,
        height: Int,
    ): Int {
        return if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMaxWidth(
                measurables, height, e_2.b(spacing, this)
            )
        } else {
            IntrinsicMeasureBlocks.verticalMaxWidth(
                measurables,
                height,
                e_2.b(spacing, this)
            )
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<Measurable>,
        width: Int,
    ): Int {
        return if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMaxHeight(
                measurables, width, e_2.b(spacing, this)
            )
        } else {
            IntrinsicMeasureBlocks.verticalMaxHeight(
                measurables,
                width,
                e_2.b(spacing, this)
            )
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // One slot per child, all starting null; the helper receives this array and is later
        // handed to FlowPlacementBlock.
        val placeables = arrayOfNulls<Placeable>(measurables.size)

        val helper =
            FlowMeasureHelper(
                orientation,
                arrangement,
                spacing,
                crossAxisSize,
                crossAxisAlignment,
                measurables,
                placeables
            )

        // The range from 0 to measurables.size covers every child in a single call.
        val flowResult = helper.measureLines(this, constraints, 0, measurables.size)
        val layoutWidth: Int
        val layoutHeight: Int

        // Main and cross axis sizes swap for vertical flows
        if (orientation == LayoutOrientation.Horizontal) {
            // Example: totals of 300 main and 80 cross give 300 by 80 when horizontal and 80 by
            // 300 when vertical.
            layoutWidth = flowResult.mainAxisTotalSize
            layoutHeight = flowResult.crossAxisTotalSize
        } else {
            layoutWidth = flowResult.crossAxisTotalSize
            layoutHeight = flowResult.mainAxisTotalSize
        }

        return layout(
            layoutWidth,
            layoutHeight,
            placementBlock = FlowPlacementBlock(helper, flowResult, this)
        )
    }
}
