package app.googlepay

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

/** Builds the Google Pay configurations of a checkout screen; its Adyen components live in [componentFragment]. */
class ComponentFactory(val activity: FragmentActivity, val componentFragment: Fragment) {

    /** [testEnvironment] selects the provider's test servers. */
    fun createConfiguration(amount: Amount, testEnvironment: Boolean): GooglePayConfiguration {
        val clientKey = activity.getString(R.string.adyen_client_key)
        return GooglePayConfiguration.Builder(activity, clientKey)
            .setAmount(amount)
            .setEnvironment(if (testEnvironment) Environment.TEST else Environment.EUROPE)
            .setGooglePayEnvironment(if (testEnvironment) 3 else 1)
            .build()
    }
}
