package app.config

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object CheckoutConfig {
    /** Applies a text appearance style to the text view. */
    @JvmStatic
    fun applyTextStyle(textView: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(textView, style)
    }
}
