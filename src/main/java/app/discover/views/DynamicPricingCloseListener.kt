package app.discover.views

import android.view.View

/** The close button of the dynamic pricing card: hands the card's row to its dismissal callback. */
class DynamicPricingCloseListener(private val kind: Int, private val card: DynamicPricingCardView) : View.OnClickListener {
    override fun onClick(view: View) {
        card.notifyCardDismissed?.invoke(card.discoverRow)
    }
}
