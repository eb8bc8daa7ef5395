package map

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.callbacks.LocationPickerCallback
import app.callbacks.MapPaddingAnimatorListener
import app.storeview.LocationPickerView
import camera.CameraPosition
import com.app.tgtg.R
import extensions.toLatLng
import maps.PlainMapView

/**
 * The location picker's map; its bottom padding follows the panel over it, so the pin and circle stay
 * centred in the uncovered part.
 */
class MapAdapterImpl(private val view: LocationPickerView) : MapAdapter {
    private val map = PlainMapView(view.context).also { (view.mapView as ViewGroup).addView(it, 0) }
    private var afterAnimation: (() -> Any)? = null

    init {
        map.setOnCameraIdleListener { afterAnimation?.invoke(); afterAnimation = null }
        (view.findViewById<View>(R.id.radiusSlider).parent as View).addOnLayoutChangeListener { panel, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top != oldBottom - oldTop) panel.post { animatePadding(bottom - top) }
        }
    }

    override fun moveCamera(position: CameraPosition, zoom: Float) {
        val target = position.target ?: return
        map.moveCamera(target.toLatLng(), zoom)
    }

    fun doAfterAnimation(action: () -> Any) {
        afterAnimation = action
    }

    fun refreshMarkers() {
        view.viewFragment.markerLocations?.let { LocationPickerCallback(view.viewFragment, 1)(it) }
    }

    private fun animatePadding(bottom: Int) {
        val animator = ValueAnimator.ofInt(view.mapView.paddingBottom, bottom)
        animator.addUpdateListener(MapPaddingAnimatorListener(view, animator, (view.binding.custom as View).layoutParams as ViewGroup.MarginLayoutParams))
        animator.start()
    }
}
