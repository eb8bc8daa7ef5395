package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.InputFieldViewBinding
import com.app.tgtg.R
import drawables.getDrawableCompat

/** A text field with an error line under it; phone fields also carry a [countryCode]. */
class InputFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding: InputFieldViewBinding = InputFieldViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Digits of the country calling code without "+", empty until one is chosen. */
    var countryCode: String = ""

    var text: String
        get() = binding.editText.text.toString()
        set(value) = binding.editText.setText(value)

    init {
        orientation = VERTICAL
    }

    /** Shows [error] under the field and marks the field as wrong. */
    fun showError(error: String) {
        binding.errorText.text = error
        binding.errorText.visibility = View.VISIBLE
        binding.editText.background = getDrawableCompat(context, R.drawable.input_text_field_background_error)
    }
}
