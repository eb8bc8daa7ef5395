/*
 * Holds the edit state behind the account-details screens and runs the repository calls for them,
 * reporting back through LiveData fields. Each public action launches in viewModelScope, calls the
 * user repository, and writes failures into error and results into updateResult, emailResult or a
 * caller's callback. The address being edited is picked by the AddressType stored under
 * "ADDRESS_TYPE" in the SavedStateHandle, and country and findAddressByType read it from the user
 * the repository currently holds. An email change runs in a fixed order: settings refresh, change
 * request, status reload, then emailResult.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AccountRepository
import repository.CheckoutConfigHolder
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch
import mb.EditDataEmailRequestCallback
import app.addressedit.AddressType
import ob.EmailFlowTrigger
import ob.EmailResult
import ob.EmailStatusState
import mb.StatusCode
import tracking.AnalyticsEvent
import tracking.EventTrackingManager

class EditDataViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val appRepository: AccountRepository,
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    /**
     * Each public field is the same MutableLiveData as its private twin, so outside code can also
     * set it.
     */
    val loading = _loading

    private val _updateResult = MutableLiveData<EmailStatusState>()
    val updateResult = _updateResult

    private val _saving = MutableLiveData<Boolean>()
    val saving = _saving

    private val _error = MutableLiveData<Throwable?>()
    val error = _error

    private val _saveDone = MutableLiveData<Boolean>()
    val saveDone = _saveDone

    private val _addressType = MutableLiveData<AddressType>()
    val addressType = _addressType

    // The stored address's country when an address of this type exists, otherwise the user's country
    val country: String? = if (findAddressByType() != null) {
        findAddressByType()?.country
    } else {
        // The initializer runs once, at construction. Later edits to the user's addresses do not
        // change country.
        userRepository.getUser().countryIso
    }

    /**
     * The MutableLiveData is created on the first read of value. The address screen both fills it
     * and observes it.
     */
    val lazyCountryList = lazy { MutableLiveData<Any?>() }

    var draftName: String = ""

    var draftEmail: String = ""

    var draftPhone: String = ""

    var gender: UserGender? = null

    var dietaryPreferences: DietaryPreferences? = null

    val isLoading = MutableLiveData<Boolean>()

    val isEmailRequested = MutableLiveData<Boolean>()

    /**
     * Set only by requestEmailChange, after the status reload.
     */
    val emailResult = MutableLiveData<EmailResult>()

    /** The save button shows once the input differs from this. */
    var originalText: String? = null

    var originalDietaryPreferences: DietaryPreferences? = null

    fun getGender2(): UserGender? = userGender()

    /**
     * The var dietaryPreferences already has a JVM getter named getDietaryPreferences, so this
     * function is renamed on the JVM to avoid a clash.
     */
    @JvmName("userDietaryPreferencesNow")
    fun getDietaryPreferences(): DietaryPreferences? = userDietaryPreferences()

    /** Reads the email status into updateResult, with what asked for it. */
    private suspend fun loadEmailStatus(source: EmailFlowTrigger) {
        // setValue must run on the main thread, which viewModelScope's default dispatcher gives.
        userRepository.getEmailStatus()
            .onSuccess { _updateResult.setValue(EmailStatusState(it, source)) }
            .onFailure { _error.setValue(it) }
    }

    /**
     * The status is reloaded before the result is told; asking for the current address again cancels a change.
     */
    private suspend fun requestEmailChange(newEmail: String) {
        val result = userRepository.requestEmailChange(newEmail)
        // The status is loaded with ON_CREATE_ACTIVITY whatever the caller was. If that load
        // fails, pending is judged from the earlier updateResult, and it is false when there is
        // none.
        loadEmailStatus(EmailFlowTrigger.ON_CREATE_ACTIVITY)
        val pending = _updateResult.value?.response?.pending_email != null
        // Example: the request succeeds and the reloaded status has a pending_email, giving
        // EmailResult(true, PENDING_EMAIL). A failed request gives EmailResult(false), whatever
        // the status says.
        emailResult.setValue(
            if (result.isFailure) EmailResult(false)
            else EmailResult(true, if (pending) StatusCode.EmailSuccess.PENDING_EMAIL else StatusCode.EmailSuccess.EMAIL_UPDATED)
        )
    }

    /**
     * Reads the repository's current user on every call, with nothing kept here.
     */
    fun userDietaryPreferences() = userRepository.getUser().dietary


    private suspend fun refreshUser() {
        // The fetched data is not used here; only a failure is passed on to error.
        val userData = userRepository.fetchUser()
        userData.exceptionOrNull()?.let {
            _error.setValue(it)
        }
    }

    private suspend fun updateUser(userData: UserData) {
        val data = userRepository.updateUser(userData)
        data.exceptionOrNull()?.let {
            _error.setValue(it)
        }
    }

    fun trackSaveEvent(event: AnalyticsEvent?, properties: Map<*, String?>?) {
        // The event sent is always the field-save event, with the given properties.
        eventTrackingManager.trackEvent(
            AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
            properties,
        )
    }

    private suspend fun refreshUserSettings() {
        // refreshSettings reports failure by throwing, not by a Result. The exception goes to
        // error and the caller carries on.
        try {
            userRepository.refreshSettings()
        } catch (e: Exception) {
            _error.setValue(e)
        }
    }

    /**
     * Both loaders call getCountries and each keeps one field of its result.
     */
    suspend fun loadCountries() = appRepository.getCountries().countries

    suspend fun loadSortedCountries() = appRepository.getCountries().sortedCountries

    /**
     * Returns null when the key was never put into the saved state.
     */
    fun savedAddressType() = savedStateHandle.get<AddressType>("ADDRESS_TYPE")

    fun findAddressByType(): UserAddress? {
        // Returns the first match. When no type is saved, a null entry or an address with a null
        // type matches.
        return getUserAddresses2()?.find { it?.userAddressType == savedAddressType() }
    }

    fun saveAddressFromSource(source: EmailFlowTrigger) {
        viewModelScope.launch {
            refreshUser()
            // The status is loaded even if the refresh failed.
            loadEmailStatus(source)
        }
    }

    fun updateEmail(newEmail: String, lifecycleScope: Int) {
        viewModelScope.launch {
            // draftEmail is set before any call, so it holds the new address even if the request
            // fails.
            draftEmail = newEmail
            refreshUserSettings()
            // Runs even when the settings refresh failed.
            requestEmailChange(newEmail)
        }
    }

    fun saveChanges(runnable: Runnable?) {
        // Both flags are set at once, before the job starts.
        _saveDone.setValue(false)
        _saving.setValue(true)
        val launcher = viewModelScope.launch {
            updateUser(userRepository.getUser())
            // Runs after updateUser whether or not the update failed, because a failure only goes
            // to error.
            runnable?.run()
        }
        // invokeOnCompletion runs the callback when the job ends, including by failure or
        // cancellation.
        launcher.invokeOnCompletion(EditDataEmailRequestCallback(this, 1))
    }

    fun userGender() = userRepository.getUser().gender

    fun getUserAddresses2(): List<UserAddress?>? = userRepository.getUser().userAddresses

    fun getAddressType(): AddressType? = savedAddressType()

    /**
     * Drops null entries from the list.
     */
    fun getUserAddresses(): List<UserAddress>? = getUserAddresses2()?.filterNotNull()

    /** Sends the user as the repository holds it, with its edited addresses. */
    fun updateUser(onResult: (Result<UserData?>) -> Unit) {
        // The Result goes to onResult as it is, so a failure here does not reach error.
        viewModelScope.launch { onResult(userRepository.updateUser(userRepository.getUser())) }
    }
}
