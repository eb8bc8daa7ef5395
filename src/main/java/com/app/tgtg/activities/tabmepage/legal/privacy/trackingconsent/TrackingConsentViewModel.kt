/*
 * Holds tracking consent in two forms. The draft lives in trackingEnabled and is also kept in the
 * SavedStateHandle under "draftConsent"; the stored preferences live in AppSettings. Switches
 * change only the draft, and applyConsent writes it and then clears it. declineAll, setConsents
 * and the custom and vendor setters write the preferences directly. Answering the consent dialog
 * records the dialog version, and sendConsentAnswer reports the stored choice with the consent
 * screen id through the config holder.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coroutines.CoroutineLauncher
import java.util.Locale
import app.db.orders.AuthRepository
import db.AppSettings
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class TrackingConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val authRepository: AuthRepository,
    private val consentScreenId: String,
    private val ratingUrl: String,
) : ViewModel() {
    /** Partner ids the dialog asks consent for. */
    var vendors: List<String> = emptyList()
        /**
         * Only requestVendors assigns it.
         */
        private set

    /**
     * Looked up on each access rather than held.
     */
    private val prefs get() = AppSettings.appsettings

    /** The draft consent, not stored yet. */
    val trackingEnabled = MutableLiveData<Boolean?>(savedStateHandle.get<Boolean>("draftConsent"))

    /**
     * The same LiveData object as trackingEnabled, so writes through either are seen by both.
     */
    val allAccepted: MutableLiveData<Boolean?> get() = trackingEnabled

    val consentRepository: AuthRepository get() = authRepository

    val appConfigRepository: CheckoutConfigHolder get() = checkoutConfigHolder

    /**
     * Read from the auth repository on each access.
     */
    val country: String get() = authRepository.countryCode

    /**
     * The default locale's language code, such as "en", read on each access.
     */
    val language: String get() = Locale.getDefault().language

    /**
     * Set by notifyChanged to the stored preference.
     */
    val consentChanged = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * True only when a draft exists and differs from the stored value. For example, a true draft
     * with false stored gives true, and a null draft gives false.
     */
    fun hasUnsavedChanges(): Boolean = trackingEnabled.value.let { it != null && it != hasTrackingConsent() }

    fun hasPendingChanges(): Boolean = hasUnsavedChanges()

    /**
     * Changes only the draft; setConsent and updateConsent also route here.
     */
    fun setAllConsents(enabled: Boolean) {
        trackingEnabled.value = enabled
    }

    fun setConsent(enabled: Boolean) = setAllConsents(enabled)

    /**
     * Turns analytics and marketing off in the auth repository without waiting for that to finish.
     * It also zeroes the custom consents and drops the vendor consents, but only sets the draft to
     * false; the stored tracking flag changes when applyConsent runs.
     */
    fun rejectOptionalTracking() {
        CoroutineLauncher.launch {
            authRepository.setAnalyticsConsent(false)
            authRepository.setMarketingConsent(false)
        }
        prefs.edit().putString(KEY_CUSTOM_CONSENTS, "0".repeat(CUSTOM_CONSENT_CATEGORIES))
            .remove(KEY_VENDOR_CONSENTS).apply()
        trackingEnabled.value = false
    }

    /** Keeps the draft in the saved state, so it outlives the screen being recreated. */
    fun saveDraft() {
        // Writes null when there is no draft.
        savedStateHandle["draftConsent"] = trackingEnabled.value
    }

    /**
     * A null draft stores nothing. In every case the draft and its saved copy are cleared, so
     * hasUnsavedChanges returns false afterwards.
     */
    fun applyConsent() {
        trackingEnabled.value?.let { storeConsent(it) }
        trackingEnabled.value = null
        savedStateHandle["draftConsent"] = null
    }

    fun applyChanges() = applyConsent()

    fun notifyChanged() {
        // Publishes the stored value, then reports it to the backend.
        consentChanged.value = hasTrackingConsent()
        sendConsentAnswer()
    }

    /**
     * Records the dialog as answered and reports the stored consent.
     */
    fun markConsentAnswered() = setVersionUsedInAcceptedCookiesDialog()

    /** Reports the stored consent for this consent screen to the backend, also when the screen closes at once. */
    private fun sendConsentAnswer() {
        // Values are strings, so tracking is sent as "true" or "false".
        val properties = mapOf("consentScreenId" to consentScreenId, "tracking" to hasTrackingConsent().toString())
        // Launched without being awaited; the caller carries on at once.
        CoroutineLauncher.launch { checkoutConfigHolder.sendConsentEvent("consent_answered", properties) }
    }

    /** A switch changes the draft only; an exit from the screen or the dialog stores it. */
    fun updateConsent(enabled: Boolean) = setAllConsents(enabled)

    private fun storeConsent(enabled: Boolean) {
        // Writes the flag, then logs the opt-in event with "Enabled" or "Disabled".
        prefs.edit().putBoolean(KEY_TRACKING_CONSENT, enabled).apply()
        trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, if (enabled) "Enabled" else "Disabled")
    }

    /**
     * False when nothing was ever stored.
     */
    fun hasTrackingConsent(): Boolean = prefs.getBoolean(KEY_TRACKING_CONSENT, false)

    /**
     * Stores tracking as off directly, not through the draft, and leaves the draft as it was. The
     * answer is recorded and reported before the "Declined" event is logged.
     */
    fun declineAll() {
        setConsents(true)
        prefs.edit().putString(KEY_CUSTOM_CONSENTS, "0".repeat(CUSTOM_CONSENT_CATEGORIES))
            .remove(KEY_VENDOR_CONSENTS).apply()
        markConsentAnswered()
        trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Declined")
    }

    fun setConsents(onlyNecessary: Boolean) {
        // The stored flag is the inverse: onlyNecessary true stores tracking false.
        prefs.edit().putBoolean(KEY_TRACKING_CONSENT, !onlyNecessary).apply()
    }

    fun setCustomConsentsWithAllOnes() {
        // With three categories this writes "111", one character per category; the zeroing paths
        // write "000".
        prefs.edit().putString(KEY_CUSTOM_CONSENTS, "1".repeat(CUSTOM_CONSENT_CATEGORIES)).apply()
    }

    /**
     * False when no vendor set is stored or the stored set is empty.
     */
    fun isPartnersConsentEnabled(): Boolean = prefs.getStringSet(KEY_PARTNER_VENDORS, null)?.isNotEmpty() == true

    fun requestVendors() {
        // Sorted, so the order is stable; empty when no set is stored.
        vendors = prefs.getStringSet(KEY_PARTNER_VENDORS, null)?.sorted() ?: emptyList()
    }

    fun setVendorConsents() {
        // Stores whatever vendors holds, which stays empty until requestVendors has run.
        prefs.edit().putStringSet(KEY_VENDOR_CONSENTS, vendors.toSet()).apply()
    }

    fun setVersionUsedInAcceptedCookiesDialog() {
        recordDialogAnswered()
        sendConsentAnswer()
    }

    /** Records the dialog as answered without reporting: the consent screen's exits report through notifyChanged. */
    fun recordDialogAnswered() {
        prefs.edit().putString(KEY_ACCEPTED_DIALOG_VERSION, COOKIES_DIALOG_VERSION).apply()
    }

    fun trackEvent(action: AnalyticsEvent, label: AnalyticsParam, value: Any?) {
        // Passes straight to the event tracking manager.
        eventTrackingManager.trackEvent(action, label, value)
    }

    companion object {
        /** Whether the user answered the consent dialog of the current wording. */
        fun isDialogAnswered(): Boolean =
            AppSettings.appsettings.getString(KEY_ACCEPTED_DIALOG_VERSION, null) == COOKIES_DIALOG_VERSION

        /**
         * Preference keys; renaming one loses the values stored under the old name.
         */
        private const val KEY_TRACKING_CONSENT = "trackingConsent"
        private const val KEY_CUSTOM_CONSENTS = "customConsents"
        private const val KEY_PARTNER_VENDORS = "partnerVendors"
        private const val KEY_VENDOR_CONSENTS = "vendorConsents"
        private const val KEY_ACCEPTED_DIALOG_VERSION = "acceptedCookiesDialogVersion"
        /** Analytics, marketing and personalisation. */
        private const val CUSTOM_CONSENT_CATEGORIES = 3
        /** The wording of the dialog's texts (the aug_23 strings). */
        private const val COOKIES_DIALOG_VERSION = "aug_23"
    }
}
