package app.checkout2

/** Marks a checkout dialog whose child screens move back and forth between its steps. */
interface Direction
