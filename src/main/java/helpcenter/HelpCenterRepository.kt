package helpcenter

import android.app.Activity
import com.app.tgtg.R
import experiments.ExperimentManager
import repository.CheckoutConfigHolder

/** Help-center content for the signed-in user. */
class HelpCenterRepository(
    private val checkoutConfig: CheckoutConfigHolder,
    private val experimentManager: ExperimentManager,
) {
    constructor(checkoutConfig: CheckoutConfigHolder, activity: Activity) :
        this(checkoutConfig, ExperimentManager(checkoutConfig))

    // The questions of the help page about one order, in the order the page lists them.
    fun firstOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q1, R.string.helpdesk_order_a1)
    fun secondOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q2, R.string.helpdesk_order_a2)
    fun thirdOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q3, R.string.helpdesk_order_a3)
    fun fourthOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q4, R.string.helpdesk_order_a4)
    fun fifthOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q5, R.string.helpdesk_order_a5)
    fun sixthOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q6, R.string.helpdesk_order_a6)
    fun seventhOrderQuestion() = HelpCenterQuestion(R.string.helpdesk_order_q7, R.string.helpdesk_order_a7)
}
