/*
 * Holds the help center's state for its screens: the question list, which question is picked and
 * whether its answer is open. The first list comes from the saved state under "helpcenter"; going
 * to the question list swaps in the general questions before the direction is published. Sending
 * an OpenQuestionEvent marks the answer as shown and tracks the picked question's topic, so
 * selectedQuestion must be set first. closeAnswer then undoes that flag once.
 */
package com.app.tgtg.activities.helpdesk

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpcenter.HelpCenterDirection
import app.helpcenter.QuestionListDirection
import app.navigation.OpenQuestionEvent
import com.app.tgtg.R
import helpcenter.HelpCenterCategory
import helpcenter.HelpCenterQuestions
import helpcenter.HelpCenterRepository
import helpcenter.HelpCenterSelection
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class HelpCenterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val helpCenterRepository: HelpCenterRepository,
) : ViewModel() {
    val directions = MutableLiveData<HelpCenterDirection>()

    val events = MutableLiveData<Any>()

    /**
     * Each call is passed straight to eventTrackingManager.trackEvent.
     */
    val eventTracker: Tracker = Tracker()
    val configHolder: CheckoutConfigHolder get() = checkoutConfigHolder

    /**
     * Null when the saved state has no "helpcenter" entry.
     */
    var questions by mutableStateOf(savedStateHandle.get<HelpCenterQuestions>("helpcenter"))
        private set

    var selectedQuestion by mutableStateOf<HelpCenterSelection?>(null)

    var answerShown by mutableStateOf(false)
        private set

    val currentSelection: HelpCenterSelection? get() = selectedQuestion

    /**
     * runCatching drops any failure of the refresh, so building the ViewModel never fails on it
     * and nothing retries.
     */
    init {
        // The careers, education and social links come with the user's settings.
        viewModelScope.launch { runCatching { checkoutConfigHolder.refreshSettings() } }
    }

    fun currentQuestions(): HelpCenterQuestions? = questions

    fun navigate(direction: HelpCenterDirection) {
        if (direction is QuestionListDirection) {
            // The list is replaced before directions gets its value, so an observer reacting to
            // the direction already reads the general questions.
            questions = HelpCenterQuestions(R.string.helpdesk_topic_general, HelpCenterCategory.GENERAL, helpCenterRepository.generalQuestions())
        }
        directions.value = direction
    }

    fun sendEvent(event: Any) {
        if (event is OpenQuestionEvent) {
            answerShown = true
            // The topic is read from selectedQuestion at this moment; if no question was picked,
            // null is tracked.
            eventTracker.track(AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED, AnalyticsParam.TOPIC, selectedQuestion?.topicName)
        }
        // Every event is published, including ones that are not OpenQuestionEvent.
        events.value = event
    }

    fun emitEvent(event: Any) = sendEvent(event)

    /**
     * Returns true only when it hid an open answer; a second call in a row returns false.
     */
    fun closeAnswer(): Boolean {
        if (!answerShown) return false
        answerShown = false
        return true
    }

    inner class Tracker {
        fun track(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) =
            eventTrackingManager.trackEvent(event, param, value)
    }
}
