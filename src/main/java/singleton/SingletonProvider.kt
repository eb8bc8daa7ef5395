/*
 * Caches the first value of a wrapped Provider using double-checked locking on a volatile field.
 */
package singleton

import javax.inject.Provider
import provider.ComponentProvider

/** Wraps a provider so that its binding is built once, on the first get(), and shared after that. */
class SingletonProvider<T> private constructor(private var delegate: Provider<*>?) : Provider<T> {
    /**
     * UNSET, not null, marks the empty state, so a null returned by the delegate is cached too and
     * is not asked for again.
     */
    @Volatile private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = delegate!!.get()
                    instance = result
                    // Dropping the delegate lets it be collected. Later calls never reach it,
                    // because instance is no longer UNSET.
                    delegate = null
                }
            }
        }
        return result as T
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun <T> of(delegate: Provider<*>): Provider<T> = SingletonProvider(delegate)

        @JvmStatic
        fun provide(delegate: ComponentProvider<Any>): Provider<Any> = SingletonProvider(delegate)
    }
}
