package app.checkout2

import android.view.View

/** A click action of the parcel order overview, chosen by [kind]: 5 pays with Google Pay. */
class CheckoutOverviewAction(private val fragment: CheckoutOrderOverviewFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // GooglePayAvailabilityCallback has selected the Google Pay method before the button shows.
            5 -> fragment.dismissAndConfirm()
        }
    }
}
