/*
 * Applies a text appearance style to a TextView through TextViewCompat, which covers older API
 * levels.
 */
package styles

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextStyles {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(textView, styleRes)
    }
}
