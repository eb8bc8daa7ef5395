/*
 * Passes edit-text changes on to a listener. Every change first clears the field's error and then
 * passes the text trimmed, so "  abc " arrives as "abc"; kind does not change the outcome.
 */
package app.checkout2

import android.text.Editable
import com.app.tgtg.customview.InputFieldView

class InputFieldTextAction(
    private val inputField: InputFieldView,
    private val callback: InputTextListener,
    private val kind: Int,
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        onTextChanged(editable)
    }

    fun onTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                InputFieldView.clearError(inputField)
                callback.onTextChanged(editable.toString().trim())
            }
            else -> {
                InputFieldView.clearError(inputField)
                callback.onTextChanged(editable.toString().trim())
            }
        }
    }
}
