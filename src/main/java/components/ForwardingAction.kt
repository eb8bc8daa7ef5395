package components

import androidx.lifecycle.ViewModelStoreOwner

class ForwardingAction(val indexParam: Int, val index: () -> Any?) :
    () -> Any? {
    override fun invoke(): Any? {
        // 0..7 call index and return Unit, and 8 or 9 expect a ViewModelStoreOwner. Every other value, negatives
        // included, expects a List.
        return when (indexParam) {
            in 0..7 -> {
                dispatch()
                Unit
            }

            8, 9 -> index() as ViewModelStoreOwner
            // Any failure, an unverified SSL peer included, is reported to the caller.
            else -> index() as List<*>
        }
    }

    fun dispatch() {
        index()
    }
}
