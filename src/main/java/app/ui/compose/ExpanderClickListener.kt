package app.ui.compose

/** Told when an expander row's header is tapped, with whether the row is now expanded. */
fun interface ExpanderClickListener {
    fun onExpanderClick(expanded: Boolean)
}
