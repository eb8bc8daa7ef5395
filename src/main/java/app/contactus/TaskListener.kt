package app.contactus

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to [action]; [kind] names the caller (1: referral share). */
class TaskListener<T>(val kind: Int, private val action: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = action(result)
}
