package ui

import android.view.View

/** Click listener that runs action with the clicked view. */
class ClickListenerAdapter(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
