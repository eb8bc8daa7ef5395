package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView

/** A scroll view whose content fades out at the bottom edge only. */
class BottomFadingScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f

    /**
     * Fades the bottom edge only while the content is taller than the view, so short content under
     * [cover] shows no fade; the cover image hidden leaves nothing above to blend into.
     */
    fun updateBackgroundColor(cover: ImageView) {
        val child = getChildAt(0)
        val scrollable = child != null && child.height > height - paddingTop - paddingBottom
        isVerticalFadingEdgeEnabled = scrollable || cover.visibility != View.VISIBLE
    }
}
