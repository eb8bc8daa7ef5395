package experiments

import repository.CheckoutConfigHolder

/** The user's experiment variants, kept by [CheckoutConfigHolder]. */
class ExperimentManager(private val checkoutConfig: CheckoutConfigHolder) {
    /** Null when the user is not in it. */
    fun getVariant(experimentId: Int): String? = checkoutConfig.experimentVariant(experimentId)

    fun getTreatment(experimentId: Int): String? = getVariant(experimentId)

    /** With a variant other than control. */
    fun isEnabled(experimentId: Int = 0): Boolean =
        getVariant(experimentId)?.let { !it.equals(CONTROL, ignoreCase = true) } ?: false

    val isStore: Boolean
        get() = isEnabled(STORE_EXPERIMENT_ID)

    private companion object {
        const val CONTROL = "control"
        const val STORE_EXPERIMENT_ID = 2
    }
}
