/*
 * Draws a dashed circle at the centre of a map view to show a search radius kept between a minimum
 * and a maximum distance. updateCircle measures how many metres one screen pixel spans at the
 * centre and takes the ground distance to the screen corner from the half-diagonal. If that
 * distance falls outside the limits, it pins the circle to the limit and shows the view.
 * dispatchDraw paints the circle through an offscreen bitmap, but only while visible is true.
 * setMap must be called first, because updateCircle does nothing without a map.
 */
package com.app.tgtg.activities.main.fragments.browse.map

import extensions.dpToPx
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Location
import android.util.AttributeSet
import android.view.View
import colors.ContextColors
import com.app.tgtg.R
import pricing.PriceFormatter
import kotlin.math.sqrt
import mapapi.MapHandle
import maps.MapController
import units.milesToKm

class BrowseMapOverlay(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {
    private val strokePaint: Paint =
        Paint().apply {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(
                floatArrayOf(
                    8.dpToPx().toFloat(),
                    8.dpToPx().toFloat()
                ), 0f
            )
            color = ContextColors.getColor(context, R.color.primary_30)
            strokeWidth = 3.dpToPx().toFloat()
        }

    private val bitmapPaint = Paint()
    /**
     * Read once at construction, whereas maxDistance and minDistance re-read the unit setting on
     * every access.
     */
    private val useMiles = PriceFormatter.usesImperialUnits()
    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    /**
     * Both limits are in metres: 1 to 30 km in metric, or 1 and 20 passed through milesToKm and
     * multiplied by 1000 otherwise.
     */
    private val maxDistance get() = 1000 * (if (PriceFormatter.usesImperialUnits()) 20.0.milesToKm() else 30.0)
    private val minDistance get() = 1000 * (if (PriceFormatter.usesImperialUnits()) 1.0.milesToKm() else 1.0)
    private var radius: Double = 10000.0

    // Circle radius in pixels
    private var circleRadiusPx = 0.0
    /**
     * Applies milesToKm only when useMiles is set; updateCircle stores radius as metres divided by
     * mapScalingFactor or by 1000, depending on the same flag.
     */
    val currentRadius get() = if (useMiles) radius.milesToKm() else radius
    var visible = false

    private var map: MapHandle? = null

    fun setMap(map: MapHandle) {
        this.map = map
    }

    fun setRadius(radius: Double) {
        this.radius = radius
    }

    fun updateCircle() {
        if (map == null) return

        (map as MapController?)?.updateProjection()
        // The map handle must be a MapController and both screen points must resolve to
        // coordinates, or the cast and the !! below throw.
        val screenCenter = (map as MapController?)?.screenToCoordinate(Point(width / 2, height / 2))
        val screenPointA = (map as MapController?)?.screenToCoordinate(Point(width / 2, height / 2 + 10))
        val locationA = Location("Middle point").apply {
            latitude = screenCenter?.latitude!!
            longitude = screenCenter.longitude
        }

        val locationB = Location("Offset point").apply {
            latitude = screenPointA?.latitude!!
            longitude = screenPointA.longitude
        }

        val radius =
            (sqrt(
                (width / 2) * (width / 2).toFloat() +
                        (height / 2) * (height / 2).toFloat()
            )).toInt()
        // Two points 10 px apart give metres per pixel, and multiplying by the half-diagonal gives
        // the distance to the corner. For a 1080x1920 view the half-diagonal is 1101 px. At 5 m/px
        // that is 5505 m, inside the metric 1000–30000 m range. At 50 m/px it is 55050 m, so
        // circleRadiusPx becomes 30000 / 50 = 600 px and radius becomes 30.
        val distanceMeters = locationA.distanceTo(locationB) / 10
        val distance = (distanceMeters * radius).toDouble()
        val mapScalingFactor = 1609
        if (distance > maxDistance) {
            circleRadiusPx = maxDistance / distanceMeters
            this.radius =
                maxDistance / (if (useMiles) mapScalingFactor else 1000)
            visibility = VISIBLE
            invalidate()
        } else if (distance < minDistance) {
            circleRadiusPx = minDistance / distanceMeters
            this.radius =
                minDistance / (if (useMiles) mapScalingFactor else 1000)
            visibility = VISIBLE
            invalidate()
        } else {
            this.radius = distance / (if (useMiles) mapScalingFactor else 1000)
            // Inside the limits no circle is drawn and the view is hidden without an invalidate,
            // but radius still follows the distance shown on screen.
            visibility = INVISIBLE
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Dropping the bitmap while hidden means the next visible draw allocates a new one at the
        // current width and height.
        if (!visible) {
            overlayBitmap = null
            return
        }

        if (overlayBitmap == null) {
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            overlayCanvas = Canvas(overlayBitmap!!)
        }

        // The bitmap is cleared on every draw so that only the latest circle remains on it.
        overlayCanvas?.drawColor(0, PorterDuff.Mode.CLEAR)
        overlayCanvas?.drawCircle(
            width / 2f,
            height / 2f,
            circleRadiusPx.toFloat(),
            strokePaint
        )
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, bitmapPaint)
    }
}
