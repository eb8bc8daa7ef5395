package helpcenter

import android.app.Activity
import experiments.ExperimentManager
import repository.CheckoutConfigHolder

/** Help-center content for the signed-in user. */
class HelpCenterRepository(
    private val checkoutConfig: CheckoutConfigHolder,
    private val experimentManager: ExperimentManager,
) {
    constructor(checkoutConfig: CheckoutConfigHolder, activity: Activity) :
        this(checkoutConfig, ExperimentManager(checkoutConfig))
}
