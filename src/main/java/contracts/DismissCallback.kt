package contracts

/** A host that closes the embedded payment fragment when the payment flow ends. */
interface DismissCallback {
    fun dismissPaymentFragment()
}
