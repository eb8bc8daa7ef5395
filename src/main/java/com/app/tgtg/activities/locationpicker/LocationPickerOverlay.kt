package com.app.tgtg.activities.locationpicker

import extensions.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * Drawn over the location picker's map: the chosen radius as a circle around the map's centre.
 * While the map moves (between startAnimation and stopAnimation) the circle is hidden.
 */
class LocationPickerOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3.dpToPx().toFloat()
        color = ContextCompat.getColor(context, R.color.primary_30)
    }

    /** The radius in km (or miles where the app shows miles), as the slider sets it. */
    var radius = 0.0
        private set
    var animating = false
        private set

    fun setRadius(radius: Double) {
        this.radius = radius
        invalidate()
    }

    fun startAnimation() {
        animating = true
        invalidate()
    }

    fun stopAnimation() {
        animating = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating || radius <= 0.0) return
        val height = height - paddingBottom
        // The circle grows with the radius up to the slider's 30 km, where it nearly fills the view.
        val px = (minOf(width, height) / 2f - paint.strokeWidth) * (radius / 30.0).coerceAtMost(1.0).toFloat()
        canvas.drawCircle(width / 2f, height / 2f, px, paint)
    }
}
