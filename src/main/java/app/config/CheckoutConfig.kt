package app.config

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.adyen.checkout.core.api.Environment
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import java.net.URL

object CheckoutConfig {
    @JvmStatic
    fun applyTextStyle(textView: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(textView, style)
    }

    @JvmStatic
    fun clientKey(): String = MainApplication.instance.getString(R.string.adyen_client_key)

    /** "adyenServer" in "TGTGas.PREF" when set, else Adyen's test servers for a test client key, the live ones otherwise. */
    @JvmStatic
    fun environment(): Environment = MainApplication.instance.getSharedPreferences("TGTGas.PREF", 0).getString("adyenServer", null)
        ?.let { Environment(URL(it)) }
        ?: if (clientKey().startsWith("test_")) Environment.TEST else Environment.EUROPE
}
