package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Open [activityClass] with [extras]. [fromLeft] picks the left-to-right slide; [clearTask] finishes
 * every activity of the task after the start, [removeTask] (read only without clearTask) removes the task.
 */
class StartActivityAction(
    val activityClass: Class<out Activity>,
    val extras: Bundle = Bundle(),
    val fromLeft: Boolean = false,
    val clearTask: Boolean = false,
    val removeTask: Boolean = false,
) : TermsNavigationAction() {
    fun createIntent(context: Context): Intent = Intent(context, activityClass).putExtras(extras)
}
