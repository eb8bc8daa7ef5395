package com.app.tgtg.activities.checkout.viewmodels



/** The checkout texts and warnings that depend on the market, as last set by the server. */
class CheckoutSettingsRepository {
    private var current = CheckoutSettings()

    fun settings(): CheckoutSettings = current

    fun update(settings: CheckoutSettings) {
        current = settings
    }
}

data class CheckoutSettings(
    private val termsUrl: String? = null,
    private val manufacturerTermsUrl: String? = null,
    /** The fee in percent that the bank may add, or null when there is none. */
    private val bankTransactionFee: String? = null,
    private val showCardIssueWarning: Boolean = false,
) {
    fun getTermsUrl(): String? = termsUrl
    fun getManufacturerTermsUrl(): String? = manufacturerTermsUrl
    fun getBankTransactionFee(): String? = bankTransactionFee
    fun getShowCardIssueWarning(): Boolean = showCardIssueWarning
}
