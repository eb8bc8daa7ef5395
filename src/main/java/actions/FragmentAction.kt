package actions

import app.checkout2.CheckoutOrderOverviewFragment

/** A click action on a fragment, chosen by [kind]: 2 pays the parcel order with the preferred method. */
class FragmentAction(private val fragment: CheckoutOrderOverviewFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.dismissAndConfirm()
        }
    }
}
