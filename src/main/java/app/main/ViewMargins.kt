package app.main

/**
 * The system bars' insets, top and bottom, with the margins they replace. [showGraphics] and
 * [showNegativeButton] tell the opt-in screen what it has room for.
 */
data class ViewMargins(
    val top: Int,
    val bottom: Int,
    val previous: ViewMargins?,
    val showGraphics: Boolean = true,
    val showNegativeButton: Boolean = true,
)
