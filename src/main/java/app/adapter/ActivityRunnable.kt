package app.adapter

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.EmailPromptBinding
import app.storeitem.ManufacturerFragment
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import state.ScreenState

/**
 * Runs on the UI thread. Kind 20 hands the manufacturer tab a screen state it shows as is; kind 22
 * opens the keyboard on the email prompt's input once it has come in.
 */
class ActivityRunnable(
    val owner: Any,
    val kind: Int,
    val action: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            20 -> ManufacturerFragment.handleAction(owner as ManufacturerFragment, action as ScreenState?)
            22 -> {
                val input = (owner as EmailPromptBinding).emailInput
                val keyboard = (action as EmailPromptFragment).requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
