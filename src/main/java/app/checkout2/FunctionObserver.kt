/*
 * Adapts a one-argument function into a lifecycle Observer that passes each changed value straight
 * to it; equality and hash code follow the wrapped function.
 */
package app.checkout2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Both modes behave the same way.
class FunctionObserver(val mode: Int, private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(obj: Any?) {
        function(obj)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * A fresh wrapper around the same function therefore equals one already registered.
     */
    override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }

    override fun hashCode(): Int = function.hashCode()
}
