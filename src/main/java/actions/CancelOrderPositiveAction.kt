package actions

import com.app.tgtg.activities.orderview.OrderActivity

/** The confirmed answer of an order screen's popup; kind 3 cancels the order shown. */
class CancelOrderPositiveAction(private val activity: OrderActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) activity.viewModel.cancel()
    }
}
