/*
 * Lets the user drag a handle along the control by moving its horizontal translation; releasing
 * after a drag of at least 80% of the free travel fires onRedeem once and locks the control until
 * reset.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * "Swipe to collect": a drag across most of the width redeems once; a shorter one springs back.
 */
class OrderRedeemer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Called at most once between calls to reset, right after the handle snaps to the end.
     */
    var onRedeem: (() -> Unit)? = null

    private val handle = TextView(context).apply {
        setText(R.string.order_redeem_swipe)
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.order_redeem_handle)
    }
    private var downX = 0f
    private var redeemed = false

    init {
        addView(handle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        isClickable = true
    }

    /** As for a newly shown order. */
    fun reset() {
        redeemed = false
        handle.translationX = 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false once redeemed or disabled leaves touches unconsumed; only reset unlocks
        // the control.
        if (redeemed || !isEnabled) return false
        // Free travel is the width left beside the handle: 1000 px wide with a 200 px handle gives
        // 800, so a release needs a drag of 640 px.
        val travel = (width - handle.width).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            // coerceAtLeast keeps the upper bound non-negative, since coerceIn throws when the
            // maximum is below the minimum.
            MotionEvent.ACTION_MOVE -> handle.translationX = (event.x - downX).coerceIn(0f, travel.coerceAtLeast(0f))
            MotionEvent.ACTION_UP -> {
                // Only a laid-out control can be swiped through.
                if (travel > 0 && event.x - downX >= travel * SWIPE_FRACTION) {
                    redeemed = true
                    handle.translationX = travel
                    onRedeem?.invoke()
                } else {
                    handle.animate().translationX(0f).setDuration(200)
                }
            }
            MotionEvent.ACTION_CANCEL -> handle.translationX = 0f
        }
        return true
    }

    private companion object {
        const val SWIPE_FRACTION = 0.8f
    }
}
