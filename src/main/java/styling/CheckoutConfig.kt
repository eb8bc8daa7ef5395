package styling

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text styling that works on every API level. */
object CheckoutConfig {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) = TextViewCompat.setTextAppearance(textView, styleRes)
}
