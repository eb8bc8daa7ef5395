package app.orderlist

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.activity.inject.InjectedActivity

/** Injects [activity] once its context is available, before its onCreate body runs. */
class InjectingContextListener(val activity: InjectedActivity, val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
