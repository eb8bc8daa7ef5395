/*
 * Re-invokes a help center screen composable with the stored view model: kind 0 gives
 * HelpCenterScreen, 1 HelpCenterSheet, and any other kind HelpCenterFallback. The Composer comes
 * from the caller, but the flags passed on come from the saved changed value with its lowest bit
 * set, run through ComposeUtils.updateChangedFlags, not from the second argument.
 */
package app.helpdesk.ui

import androidx.compose.runtime.Composer
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import composables.HelpCenterScreen
import utils.ComposeUtils
import sheets.HelpCenterSheet
import shared.HelpCenterFallback

class HelpCenterScreenLambda(
    private val viewModel: HelpCenterViewModel,
    private val changed: Int,
    private val kind: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(p1: Composer?, p2: Int) {
        when (kind) {
            0 -> HelpCenterScreen(viewModel, p1, ComposeUtils.updateChangedFlags(changed or 1))
            1 -> HelpCenterSheet(viewModel, p1, ComposeUtils.updateChangedFlags(changed or 1))
            else -> HelpCenterFallback(viewModel, p1, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
