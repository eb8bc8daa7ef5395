// Stand-in for the Play services MapView/GoogleMap, which cannot draw without the Play services app: camera moves
// end at once; markers are the given views; screen points map to coordinates at Google's scale for the zoom.
package maps

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.pow

class PlainMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MapController {
    private var target = LatLng(0.0, 0.0)
    private var zoom = 0f
    private val markers = LinkedHashMap<View, LatLng>()
    private var onCameraIdle: (() -> Unit)? = null

    fun setOnCameraIdleListener(listener: () -> Unit) {
        onCameraIdle = listener
    }

    fun moveCamera(target: LatLng, zoom: Float) {
        this.target = target
        this.zoom = zoom
        requestLayout()
        onCameraIdle?.invoke()
    }

    fun addMarker(position: LatLng, icon: View) {
        markers[icon] = position
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun clear() {
        markers.keys.forEach(::removeView)
        markers.clear()
    }

    override fun updateProjection() = Unit

    override fun screenToCoordinate(point: Point): LatLng = LatLng(
        target.latitude - (point.y - centreY()) * metresPerPixel() / METRES_PER_DEGREE,
        target.longitude + (point.x - centreX()) * metresPerPixel() / (METRES_PER_DEGREE * cos(Math.toRadians(target.latitude))),
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        markers.forEach { (icon, position) ->
            val x = centreX() + (position.longitude - target.longitude) * METRES_PER_DEGREE * cos(Math.toRadians(target.latitude)) / metresPerPixel()
            val y = centreY() - (position.latitude - target.latitude) * METRES_PER_DEGREE / metresPerPixel()
            icon.translationX = (x - icon.left - icon.width / 2).toFloat()
            icon.translationY = (y - icon.top - icon.height / 2).toFloat()
        }
        // The map settles once it has its size, as the Google map does after its first layout.
        if (changed) onCameraIdle?.invoke()
    }

    private fun metresPerPixel() = METRES_PER_PIXEL_AT_ZOOM_0 * cos(Math.toRadians(target.latitude)) / 2.0.pow(zoom.toDouble())

    private fun centreX() = paddingLeft + (width - paddingLeft - paddingRight) / 2.0

    private fun centreY() = paddingTop + (height - paddingTop - paddingBottom) / 2.0

    private companion object {
        const val METRES_PER_DEGREE = 111_320.0
        const val METRES_PER_PIXEL_AT_ZOOM_0 = 156_543.03392
    }
}
