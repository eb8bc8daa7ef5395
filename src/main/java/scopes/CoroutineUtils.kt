/*
 * Wraps a coroutine context in a CoroutineScope, exposed statically for Java callers.
 */
package scopes

import coroutines.ScopeHandle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineUtils {
    @JvmStatic
    fun createScope(context: CoroutineContext): ScopeHandle = CoroutineScope(context)
}
