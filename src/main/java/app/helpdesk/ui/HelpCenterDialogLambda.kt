/*
 * Re-runs a help center dialog composable chosen by kind: 0 calls HelpCenterDialog, 1
 * HelpCenterSheetItem, and any other kind HelpCenterFallbackItem, each with the stored index,
 * callback and the incoming Composer. The stored changed flags get their lowest bit set and pass
 * through ComposeUtils.updateChangedFlags before being handed on.
 */
package app.helpdesk.ui

import androidx.compose.runtime.Composer
import composables.HelpCenterDialog
import utils.ComposeUtils
import sheets.HelpCenterSheetItem
import shared.HelpCenterFallbackItem

class HelpCenterDialogLambda(
    private val index: Int,
    private val callback: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(p1: Composer?, p2: Int) {
        when (kind) {
            0 -> HelpCenterDialog(index, callback, p1, ComposeUtils.updateChangedFlags(changed or 1))
            1 -> HelpCenterSheetItem(index, callback, p1, ComposeUtils.updateChangedFlags(changed or 1))
            else -> HelpCenterFallbackItem(index, callback, p1, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
