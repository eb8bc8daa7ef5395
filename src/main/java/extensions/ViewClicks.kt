package extensions

import android.view.View

/** Runs action on every click of this view. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs handler with this view on every click of it. */
fun View.setOnClickHandler(handler: (View) -> Unit) {
    setOnClickListener { handler(it) }
}

/** Runs action on every click of this view. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
