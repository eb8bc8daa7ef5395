/*
 * A full-screen, transparent popup that shows the loading animation. It tracks visibility in its
 * own showing flag, which isShowing returns instead of the window's own state.
 */
package app.checkout2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

/**
 *
 * LoadingOverlay is a full-screen PopupWindow that can be shown over any view of your app
 * Call [showAnchoredTo] to show the Loader
 * Call [dismissPopup] to hide it.
 * This view is not focusable
 *
 */

class LoadingOverlay(val context: Context) : PopupWindow(context) {
    val loadingView: TGTGLoadingView
    /**
     * The flag is set only by showAnchoredTo and cleared only by dismissPopup.
     */
    @set:JvmName("setOverlayShowing") var showing = false

    init {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.loading_modal_view,
            null
        )
        loadingView = contentView.findViewById<View>(R.id.loadingAnimation) as TGTGLoadingView
        height = FrameLayout.LayoutParams.MATCH_PARENT
        width = FrameLayout.LayoutParams.MATCH_PARENT
        setFocusable(false)
        isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismissPopup() {
        // The flag is cleared after super.dismiss(), because PopupWindow.dismiss checks
        // isShowing(), which here returns the flag. Clearing it first would skip the dismissal.
        super.dismiss()
        showing = false
    }

    fun hide() = dismissPopup()

    fun show(anchor: View?) = showAnchoredTo(anchor)

    fun showAnchoredTo(anchor: View?) {
        // Without a live context, an attached window token or an unfinished activity,
        // showAtLocation cannot add the popup, so the method returns and the flag stays false.
        if (anchor == null || anchor.context == null) return
        if (anchor.context is Activity && (anchor.context as Activity).isFinishing) return
        if (anchor.windowToken == null || context == null) return
        super.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        loadingView.visibility = View.VISIBLE
        showing = true
    }

    /**
     * A plain dismiss() leaves this true. A second showAnchoredTo while it is true is ignored by
     * showAtLocation.
     */
    override fun isShowing(): Boolean {
        return showing
    }
}
