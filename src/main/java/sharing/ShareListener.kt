package sharing

import android.content.Context
import android.content.Intent

/** Starts [intent], the share one sheet option stands for. */
class ShareListener(private val context: Context, private val intent: Intent) : Runnable {
    override fun run() {
        context.startActivity(intent)
    }
}
