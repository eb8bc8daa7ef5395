package clicks

import android.view.View

/** Hands a click on to the listener it wraps. */
class ClickListenerWrapper(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) = listener.onClick(v)
}
