/*
 * Wraps an inflated layout of an edit text and an error line, and exposes the text, a country code
 * and error display. showError fills the error line and swaps in an error background. The
 * companion's clearError hides the line and puts back the background saved at construction.
 * setTextChangeListener passes each edited text, together with the listener, to
 * InputFieldTextAction.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.binding.InputFieldViewBinding
import app.checkout2.InputFieldTextAction
import app.checkout2.InputTextListener
import com.app.tgtg.R
import drawables.DrawableLoader

/** A text field with an error line under it. */
class InputFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflated and attached to this view in one step, so the binding's views are this layout's
     * children.
     */
    val binding: InputFieldViewBinding = InputFieldViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Without "+", empty until one is chosen. */
    var countryCode: String = ""

    /**
     * Renamed on the JVM so the property's accessors do not clash with the getText and setText
     * functions below.
     */
    @get:JvmName("getTextValue") @set:JvmName("setTextValue")
    var text: String
        get() = binding.editText.text.toString()
        set(value) = binding.editText.setText(value)

    /**
     * Captured once at construction, before any error background replaces it, so clearError can
     * restore it.
     */
    private val defaultBackground = binding.editText.background

    fun getText(): String = text

    fun setText(value: String?) {
        binding.editText.setText(value)
    }

    /** [listener] hears the trimmed text; each edit also clears the error. */
    fun setTextChangeListener(listener: InputTextListener) {
        val action = InputFieldTextAction(this, listener, 0)
        // Skips a null editable; every non-null one goes to the action.
        binding.editText.doAfterTextChanged { editable -> editable?.let(action) }
    }

    init {
        orientation = VERTICAL
    }

    fun showError(error: String) {
        binding.errorText.text = error
        binding.errorText.visibility = View.VISIBLE
        binding.editText.background = DrawableLoader.getDrawable(context, R.drawable.input_text_field_background_error)
    }

    companion object {
        fun clearError(view: InputFieldView) {
            view.binding.errorText.visibility = View.GONE
            view.binding.editText.background = view.defaultBackground
        }
    }
}
