package lazyvalues

/** A value built by its initializer on first access. */
class LazyValue(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
