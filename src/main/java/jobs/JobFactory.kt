package jobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object JobFactory {
    /** A supervisor job, so one failed child does not cancel the whole scope. */
    @JvmStatic
    fun create(): CompletableJob = SupervisorJob()
}
