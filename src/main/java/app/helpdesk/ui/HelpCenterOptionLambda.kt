/*
 * Same pattern for option composables: kind 0 re-invokes HelpCenterOptionRow and any other kind
 * HelpCenterOptionDivider, with the stored callback, the given Composer and the stored flags with
 * their lowest bit set.
 */
package app.helpdesk.ui

import androidx.compose.runtime.Composer
import composables.HelpCenterOptionDivider
import composables.HelpCenterOptionRow
import utils.ComposeUtils

class HelpCenterOptionLambda(
    private val callback: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(p1: Composer?, p2: Int) {
        when (kind) {
            0 -> HelpCenterOptionRow(callback, p1, ComposeUtils.updateChangedFlags(changed or 1))
            else -> HelpCenterOptionDivider(callback, p1, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
