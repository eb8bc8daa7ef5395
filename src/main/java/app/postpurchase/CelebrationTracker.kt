package app.postpurchase

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/** Reports each time the purchase celebration comes into view. */
class CelebrationTracker(private val fragment: PurchaseSuccessFragment) {
    fun trackImpression() = fragment.purchaseSuccessViewModel.trackCelebrationShown()
}
