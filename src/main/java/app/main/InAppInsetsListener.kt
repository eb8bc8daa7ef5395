package app.main

import android.view.KeyEvent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.views.IInAppMessageView
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Listener with two behaviours chosen by mode. callback and target are cast to different types in
 * each mode, so a mismatched pair throws ClassCastException on the first insets pass.
 */
class InAppInsetsListener(
    val callback: KeyEvent.Callback, // An activity or a view
    val target: Any, // The margin emitter or an in-app message view wrapper
    val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            // Forwards the system insets of a BaseUpdateActivity to its margin emitter
            0 -> {
                val activity = callback as BaseUpdateActivity
                val emitter = target as ObservableEmitter<ViewMargins>
                // When both top and bottom insets are zero, nothing is emitted, and lastInsets and
                // subscribers keep the previous margins.
                if (insets.systemWindowInsetTop != 0 || insets.systemWindowInsetBottom != 0) {
                    val margins = ViewMargins(
                        insets.systemWindowInsetTop,
                        insets.systemWindowInsetBottom,
                        activity.lastInsets
                    )
                    // The previous margins are passed into the new value before lastInsets is
                    // replaced by it.
                    activity.lastInsets = margins
                    if (!emitter.isDisposed) {
                        emitter.onNext(margins)
                    }
                }
                // Insets are returned consumed in mode 0 whether or not they were emitted.
                return insets.consumeSystemWindowInsets()
            }
            // Insets of an in-app message view wrapper
            else -> {
                // The wrapped message view takes the insets once, as the wrapper does itself.
                val messageView = (target as DefaultInAppMessageViewWrapper).inAppMessageView
                if (messageView is IInAppMessageView && !messageView.hasAppliedWindowInsets) {
                    messageView.applyWindowInsets(insets)
                    messageView.hasAppliedWindowInsets = true
                }
                return insets
            }
        }
    }
}
