package app.browse.filter

import android.view.View

/** One chip of the Browse filter row: its kind ([type], the chip's code) and what a tap on it does. */
open class FilterAction(val type: Int, val action: (View) -> Unit)
