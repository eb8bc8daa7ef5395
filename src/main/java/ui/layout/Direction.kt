package ui.layout

/** The axes a fill modifier fills: one of them or both. */
enum class Direction { Vertical, Horizontal, Both }
