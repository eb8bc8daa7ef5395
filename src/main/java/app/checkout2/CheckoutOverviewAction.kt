package app.checkout2

/** A click action of the parcel order overview, chosen by [kind]: 5 pays with Google Pay. */
class CheckoutOverviewAction(private val fragment: CheckoutOrderOverviewFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // GooglePayAvailabilityCallback has selected the Google Pay method before the button shows.
            5 -> fragment.dismissAndConfirm()
        }
    }
}
