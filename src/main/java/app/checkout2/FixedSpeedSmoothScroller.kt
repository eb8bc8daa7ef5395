package app.checkout2

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class FixedSpeedSmoothScroller protected constructor(context: Context) :
    LinearSmoothScroller(context) {

    // 50 ms to scroll one inch, independent of screen density.
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 480 dpi this gives 50 / 480 ≈ 0.104 ms per pixel.
        return 50f / displayMetrics.densityDpi
    }
}
