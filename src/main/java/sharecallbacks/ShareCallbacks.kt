package sharecallbacks

import android.content.Intent

/** Receives the activity results of the share flows started from the purchase-success screen. */
interface ShareCallbacks {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
