package app.activity

import app.binding.EmailPromptBinding

/** Runs a step on a screen's binding; kind 28 puts the focus in the email prompt's input. */
class BindingRunnable(private val kind: Int, private val binding: Any) : Runnable {
    override fun run() {
        when (kind) {
            28 -> (binding as EmailPromptBinding).emailInput.requestFocus()
        }
    }
}
