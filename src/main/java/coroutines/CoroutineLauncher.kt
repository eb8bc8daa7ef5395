package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CoroutineLauncher {
    /** Runs fire-and-forget work that belongs to no screen. */
    private val processScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun createJob(): CompletableJob = Job()

    /**
     * scope.launch with default arguments: bit 1 of [defaults] means [context] is not given, bit 2
     * that [start] is not given.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = processScope.launch(block = block)
}
