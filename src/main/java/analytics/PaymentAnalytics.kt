package analytics

/** Times the steps of one payment, so the duration of each can be tracked. */
class PaymentAnalytics {
    private val startedAt = mutableMapOf<String, Long>()

    fun start(step: String) {
        startedAt[step] = System.currentTimeMillis()
    }

    /** Milliseconds since [start] of [step], or null if it was not started. */
    fun stop(step: String): Long? = startedAt.remove(step)?.let { System.currentTimeMillis() - it }
}
