package extensions

import android.view.View

/** Runs action on every click of this view. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs action on every click of this view. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
