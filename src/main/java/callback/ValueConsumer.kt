package callback

/** Receives one value, such as the item of a tapped row. */
fun interface ValueConsumer<T> {
    fun accept(t: T)
}
