package events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** A navigation request: open [activityClass] with [extras]. */
data class StartActivityAction(
    val activityClass: Class<out Activity>,
    val extras: Bundle = Bundle(),
) {
    fun createIntent(context: Context): Intent = Intent(context, activityClass).putExtras(extras)
}
