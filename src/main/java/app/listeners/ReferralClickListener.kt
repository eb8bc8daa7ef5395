package app.listeners

import android.app.Activity

/** A popup button's action; [kind] 12: the code screen's too-many-attempts popup closes the screen, back to the email. */
class ReferralClickListener(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (target as Activity).finish()
            // The opt-in screen's push popup: the app's notification settings open.
            13 -> (target as Activity).startActivity(
                android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, (target as Activity).packageName)
            )
            else -> throw IllegalArgumentException("No popup action of kind $kind")
        }
    }
}
