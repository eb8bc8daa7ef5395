package actions

import android.content.DialogInterface
import dialogs.ThirdPartyWaitingFragment

/** A dialog button action run on [target] with [extra]; [kind] selects which. Kind 25 cancels a third-party payment wait. */
class PendingAction(private val target: Any?, private val kind: Int, private val extra: Any?) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        when (kind) {
            25 -> (target as ThirdPartyWaitingFragment).cancel(extra as String?)
            else -> throw IllegalArgumentException("Unknown pending action kind $kind")
        }
    }
}
