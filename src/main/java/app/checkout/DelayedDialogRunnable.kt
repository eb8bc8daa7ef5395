package app.checkout

import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Posted work, chosen by [kind]: 1 expands ([flag] true) or collapses the item screen's bottom
 * status. Kind 0 (EmbeddedCheckoutFragment's order-cancelled popup) joins when that fragment does.
 */
class DelayedDialogRunnable(val target: Any, val flag: Boolean, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The checkout sheet reopened to cancel its order: [flag] asks for the cancelled popup.
            0 -> if (flag) (target as EmbeddedCheckoutFragment).showOrderCanceledPopup()
            1 -> ItemViewActivity.animateContentHeight(target as ItemViewActivity, flag)
        }
    }
}
