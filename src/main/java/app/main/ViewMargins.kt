package app.main

/** The system bars' insets, top and bottom, with the margins they replace. */
data class ViewMargins(val top: Int, val bottom: Int, val previous: ViewMargins?)
