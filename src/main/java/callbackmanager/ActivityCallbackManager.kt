package callbackmanager

import android.content.Intent
import sharecallbacks.ShareCallbacks

/** Hands activity results to the share flow that asked for them, by request code. */
class ActivityCallbackManager : ShareCallbacks {
    private val callbacks = mutableMapOf<Int, (resultCode: Int, data: Intent?) -> Unit>()

    fun registerCallback(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    /** True when a flow took the result. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks.remove(requestCode) ?: return false
        callback(resultCode, data)
        return true
    }
}
