package sharing

import kotlinx.coroutines.flow.SharingStarted

object SharingPolicies {
    /** Keeps the upstream alive for 5 s after the last subscriber, so rotations don't restart it. */
    @JvmStatic
    fun defaultPolicy(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
