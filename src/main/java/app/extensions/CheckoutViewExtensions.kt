package app.extensions

import android.view.View

/** Runs [action] on each click. */
fun View.setClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The opening anchor tag for this URL, to be closed with "</a>". */
fun String.toLinkStart(): String = "<a href='$this'>"
