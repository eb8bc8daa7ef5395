/*
 * Ends checkout: when the fragment still holds an item, it reports that item and the payment
 * result to the fragment's callback, then always dismisses the fragment.
 */
package app.checkout

class ConfirmDismissRunnable(private val fragment: CheckoutFragment, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val item = fragment.itemState().item()

                if (item != null) {
                    fragment.callback.onCheckoutFinished(item, fragment.paymentViewModel().paymentResult())
                } else {
                    // Only id 0 dismisses the loading state when no item is present; every other
                    // id goes straight to dismiss.
                    fragment.dismissLoading()
                }

                fragment.dismiss()
            }
            else -> {
                val item = fragment.itemState().item()

                if (item != null) {
                    fragment.callback.onCheckoutFinished(item, fragment.paymentViewModel().paymentResult())
                }

                fragment.dismiss()
            }
        }
    }
}
