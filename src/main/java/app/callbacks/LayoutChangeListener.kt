/*
 * One global-layout listener serves several jobs, chosen by the action code. Code 0 sizes the
 * bottom sheet once, 1 watches the pin image, 2 tracks the soft keyboard, and any other code calls
 * I() on a compose root view. Each branch casts target to the type it needs, so the view passed in
 * must match the code, or the first layout pass throws ClassCastException.
 */
package app.callbacks

import extensions.dpToPx
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidComposeView
import app.binding.LoyaltyCardBannerBinding
import app.storeview.LocationPickerView

class LayoutChangeListener(
    private val target: ViewGroup,
    private val action: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (action) {
            0 -> {
                val view = target as LocationPickerView
                // Global layout fires repeatedly, so this flag limits the sheet sizing to the
                // first pass.
                if (view.isFirstLayout) {
                    view.isFirstLayout = false

                    // When psNine is hidden, the bottom of psFour is used instead; either way
                    // 12dp is added.
                    if (((view.binding.device as LoyaltyCardBannerBinding).psNine as Button).visibility == View.GONE) {
                        val stampsBottom = ((view.binding.device as LoyaltyCardBannerBinding).psFour as Button).bottom
                        // At density 2, a bottom of 400px becomes 424px before it is handed to E.
                        view.bottomSheetBehavior?.E(stampsBottom + 12.dpToPx())
                    } else {
                        val stampsHeight = ((view.binding.device as LoyaltyCardBannerBinding).psNine as Button).bottom
                        view.bottomSheetBehavior?.E(stampsHeight + 12.dpToPx())
                    }
                }
            }
            1 -> {
                val view = target as LocationPickerView
                val currentY = (view.binding.pkiType as ImageView).y
                // A start value of 0.0 counts as unset, so nothing fires until one is recorded.
                // While the pin stays below its start, onPinMoved runs again on every layout pass.
                if (currentY > view.pinStartY && currentY.toDouble() != 0.0 && view.pinStartY != 0.0) {
                    view.onPinMoved()
                }
            }
            2 -> {
                val view = target as LocationPickerView
                val r = Rect()
                view.rootView.getWindowVisibleDisplayFrame(r)
                val screenHeight = view.rootView.rootView.height
                // keypadHeight is the part of the root view below the visible frame. For example,
                // a height of 2000 with a frame bottom of 1200 gives 800, which is above the 300
                // threshold.
                val keypadHeight = screenHeight - r.bottom
                // A visible frame shrunk by more than 15% is taken as the soft keyboard being open
                if (keypadHeight > screenHeight * 0.15) {
                    // The isKeyboardVisible flag makes each callback fire once per change rather
                    // than on every layout pass.
                    if (!view.isKeyboardVisible) {
                        view.onKeyboardShown(); view.isKeyboardVisible = true
                    }
                } else if (view.isKeyboardVisible) {
                    view.onKeyboardHidden(); view.isKeyboardVisible = false
                }
            }
            else -> {
                val rootView = target as AndroidComposeView
                rootView.I()
            }
        }
    }
}
