/*
 * Steps the user through the demographics screens in enum order, saving each answer as it is
 * given. The fragment reads options for the current screen and calls answer. A successful save
 * either advances screen to the next entry or, after the last, fires finished. A failed save fires
 * failed and leaves the screen unchanged.
 */
package com.app.tgtg.activities.demographics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender
import events.LiveEvent
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class DemographicsViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val repository: CheckoutConfigHolder get() = checkoutConfigHolder

    val screen = MutableLiveData(DemographicsScreens.GENDER)

    /** Fires once the last answer is saved. */
    val finished = LiveEvent<Unit>()

    val failed = LiveEvent<Unit>()

    fun trackEvent(event: AnalyticsEvent, params: Map<*, Any?>) = eventTrackingManager.trackEvent(event, params)

    /**
     * Options are enum constant names, which answer turns back into constants with valueOf, so the
     * two must stay in step. screen must not be null.
     */
    fun options(): List<String> = when (screen.value!!) {
        DemographicsScreens.GENDER -> UserGender.entries.map { it.name }
        DemographicsScreens.DIETARY -> DietaryPreferences.entries.map { it.name }
    }

    /** The last question's answer also marks the questions finished. */
    fun answer(answer: String) {
        val current = screen.value!!
        // True only for the final entry. With two entries, GENDER has ordinal 0 and is not last;
        // DIETARY has ordinal 1 = 2 - 1 and is.
        val last = current.ordinal == DemographicsScreens.entries.size - 1
        trackEvent(AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
            mapOf(AnalyticsParam.QUESTION to current.toString(), AnalyticsParam.ACTION to "answer"))
        val userId = checkoutConfigHolder.currentUser().userId
        val update = when (current) {
            DemographicsScreens.GENDER -> UserDemographicsUpdate(userId, finished = last, gender = UserGender.valueOf(answer))
            DemographicsScreens.DIETARY -> UserDemographicsUpdate(userId, finished = last, dietary = DietaryPreferences.valueOf(answer))
        }
        viewModelScope.launch {
            if (checkoutConfigHolder.updateUserDemographics(update).isFailure) {
                failed.value = Unit
            } else if (last) {
                finished.value = Unit
            } else {
                // Reached only for a screen that is not the last, so ordinal + 1 stays in range.
                screen.value = DemographicsScreens.entries[current.ordinal + 1]
            }
        }
    }
}
