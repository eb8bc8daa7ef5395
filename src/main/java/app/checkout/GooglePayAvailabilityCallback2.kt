/*
 * Reacts to Adyen's availability check for Google Pay on the checkout fragment. If Google Pay is
 * available and a configuration came back, it creates a GooglePayComponent, stores it on the
 * fragment and opens the Google Pay screen. Any exception there is logged, the loading overlay is
 * hidden and a generic error toast is shown. In every other case it hides the overlay and shows a
 * PaymentErrorDialog saying the card is not supported.
 */
package app.checkout

import android.os.Bundle
import android.widget.Toast
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import app.rating.ImageLoader
import app.checkout2.PaymentErrorDialog

/**
 * The Google Pay callback. It's responsible for starting the GooglePay flow
 */
class GooglePayAvailabilityCallback2(
    private val fragment: CheckoutFragment
) : ComponentAvailableCallback<GooglePayConfiguration> {

    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        componentConfiguration: GooglePayConfiguration?
    ) {
        val f = fragment
        val config = componentConfiguration

        // the component is available
        if (isAvailable && config != null) {
            try {
                val provider = GooglePayComponent.PROVIDER
                val activity = f.requireActivity()

                // The component is stored on the fragment first and then read back from there to
                // open the screen.
                f.component = provider.get(activity, paymentMethod, config)

                val component = f.component!!
                component.startGooglePayScreen(
                    f.requireActivity(),
                    1245
                )
            } catch (e: Exception) {
                ImageLoader.logError(null, e)
                f.loadingOverlay?.hide()
                // The context check keeps requireContext from throwing if the fragment was
                // detached before the failure is handled.
                if (f.context != null) {
                    Toast.makeText(f.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Not available or no configuration
            val args = Bundle()
            // This branch covers both an unavailable method and an available one that returned no
            // configuration; the dialog gets string resource ids under "title" and "message".
            args.putInt("title", R.string.payment_error_title_card_not_supported)
            args.putInt("message", R.string.payment_error_description_card_not_supported)

            val loadingView = f.loadingOverlay
            loadingView?.hide()

            val dialog = PaymentErrorDialog().apply {
                arguments = args
            }
            dialog.show(f.childFragmentManager, "error_view")
        }
    }
}
