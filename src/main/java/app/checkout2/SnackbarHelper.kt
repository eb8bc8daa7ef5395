/*
 * Shows a long Snackbar on the activity's content view with a custom background, elevation and
 * text colour. Callers set message, optionally source and delayMillis, then call show2(). With a
 * source activity, show2 waits for that activity's first margins emission and hands it to
 * SnackbarMarginAction, which sets bottomOffset and shows the snackbar. Without a source, it shows
 * at once or after delayMillis.
 */
package app.checkout2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.main.BaseUpdateActivity
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar

public class SnackbarHelper {
    private var textColor: Int
    private val rootView: View
    public var bottomOffset: Int
    public var message: String
    public var source: BaseUpdateActivity? = null
    public var delayMillis: Long? = null

    public fun showSnackbar() {
        val snack = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val snackView = snack.view
        val mainTextView = snackView.findViewById<TextView>(R.id.snackbar_text)
        val layout_params = snackView.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are raw pixels; bottomOffset lifts the snackbar, so an offset of 120 gives a
        // bottom margin of 144.
        layout_params.setMargins(24, 24, 24, bottomOffset + 24)
        snackView.layoutParams = layout_params
        val background = ResourcesCompat.getDrawable(rootView.resources, R.drawable.snackbar_bg, null)
        snackView.background = background
        ViewCompat.setElevation(snackView, 6.0f)
        mainTextView.setTextColor(textColor)
        snack.show()
    }

    public constructor(activity: Activity) {
        message = ""
        this.bottomOffset = 0
        this.rootView = activity.findViewById(android.R.id.content)
        textColor = ResourcesCompat.getColor(rootView.resources, R.color.neutral_10, null)
    }

    public fun setMessageRes(@StringRes message: Int) {
        this.message = rootView.resources.getString(message)
    }

    public fun show2() {
        // Kind 0 makes SnackbarMarginAction delay and kind 1 makes it show at once. Each
        // subscription's Disposable goes to the activity's addDisposable.
        source?.let { activity ->
            // Wait for the first margins emission so the snackbar sits above the bottom inset
            if (delayMillis != null) {
                val disposable = activity.marginEmmitter
                        .take(1)
                        .subscribe(SnackbarMarginAction(this, 0)::invoke)
                activity.addDisposable(disposable)
            } else {
                val disposable = activity.marginEmmitter
                        .take(1)
                        .subscribe(SnackbarMarginAction(this, 1)::invoke)
                activity.addDisposable(disposable)
            }
        } ?: run {
            // Without a source, bottomOffset keeps whatever was set, 0 by default.
            if (delayMillis != null) {
                Handler(Looper.getMainLooper()).postDelayed(
                        { showSnackbar() },
                        delayMillis!!.toLong()
                )
            } else {
                showSnackbar()
            }
        }
    }
}
