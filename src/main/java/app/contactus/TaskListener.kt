package app.contactus

/** Success callback of a background task that hands the result to [action]; [kind] names the caller (1: referral share). */
class TaskListener<T>(val kind: Int, private val action: (T) -> Unit) : (T) -> Unit {
    override fun invoke(result: T) = action(result)
}
