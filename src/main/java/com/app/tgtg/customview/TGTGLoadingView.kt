/*
 * Loads a Lottie logo animation from the app's assets asynchronously, then sets it on this view
 * once it is ready. It pads itself and plays or pauses the animation whenever its visibility
 * changes.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import extensions.dpToPx

class TGTGLoadingView(context: Context?, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {
    init {
        LottieCompositionFactory.fromAsset(
        this.context,
        "logo_animation.json",
        ).addListener { composition ->
            this.setComposition(composition)
        }
        val padding = 8.dpToPx()
        // The top padding is half the side padding, and there is no bottom padding.
        setPadding(padding, (padding / 2), padding, 0)
    }

    /**
     * Showing the view starts playback, and hiding it by either means pauses it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> playAnimation()
            GONE, INVISIBLE -> {
                // Pause the animation while the view is hidden
                pauseAnimation()
            }
        }
    }
}
