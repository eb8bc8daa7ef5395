/*
 * Applies each animated value as a bottom inset to three views: the map's padding, the shadow
 * image's bottom margin and the overlay's padding. The three therefore move together frame by
 * frame.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import app.storeview.LocationPickerView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MapPaddingAnimatorListener(
    private val fragment: LocationPickerView,
    private val animator: ValueAnimator,
    private val shadowParams: ViewGroup.MarginLayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue is cast to Int, so the animator must produce int values; a float animator
        // would throw here.
        fragment.mapView.setPadding(0, 0, 0, animator.animatedValue as Int)
        shadowParams.setMargins(0, 0, 0, animator.animatedValue as Int)
        (fragment.binding.custom as ImageView).layoutParams = shadowParams
        (fragment.binding.pauseableLayout as LocationPickerOverlay).setPadding(
            0, 0, 0, animator.animatedValue as Int
        )
    }
}
