package app.views

import android.view.View

/** Runs [listener] with the clicked view on each click. */
fun View.setClickListener(listener: (View) -> Unit) = setOnClickListener { listener(it) }
