package experiments

import repository.CheckoutConfigHolder

/** The experiment variants assigned to the user, kept by [CheckoutConfigHolder]. */
class ExperimentManager(private val checkoutConfig: CheckoutConfigHolder) {
    /** The variant of experiment [experimentId], or null when the user is not in it. */
    fun getVariant(experimentId: Int): String? = checkoutConfig.experimentVariant(experimentId)

    fun getTreatment(experimentId: Int): String? = getVariant(experimentId)

    /** True when the user is in experiment [experimentId] with a variant other than control. */
    fun isEnabled(experimentId: Int = 0): Boolean =
        getVariant(experimentId)?.let { !it.equals(CONTROL, ignoreCase = true) } ?: false

    /** True when the user is in the store filters experiment. */
    val isStore: Boolean
        get() = isEnabled(STORE_EXPERIMENT_ID)

    private companion object {
        const val CONTROL = "control"
        const val STORE_EXPERIMENT_ID = 2
    }
}
