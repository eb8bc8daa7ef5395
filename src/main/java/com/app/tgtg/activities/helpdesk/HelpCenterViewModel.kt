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
    /** The help center screen the user goes to next. */
    val directions = MutableLiveData<HelpCenterDirection>()

    /** Destinations and help-center events for the screen to carry out, one at a time. */
    val events = MutableLiveData<Any>()

    val eventTracker: Tracker = Tracker()
    val configHolder: CheckoutConfigHolder get() = checkoutConfigHolder

    /** The questions shown: those the screen was opened with (extra "helpcenter"), or none yet. */
    var questions by mutableStateOf(savedStateHandle.get<HelpCenterQuestions>("helpcenter"))
        private set

    /** The question the user opened last. */
    var selectedQuestion by mutableStateOf<HelpCenterSelection?>(null)

    /** Whether the answer of [selectedQuestion] is shown. */
    var answerShown by mutableStateOf(false)
        private set

    val currentSelection: HelpCenterSelection? get() = selectedQuestion

    init {
        // The careers, education and social links come with the user's settings.
        viewModelScope.launch { runCatching { checkoutConfigHolder.refreshSettings() } }
    }

    fun currentQuestions(): HelpCenterQuestions? = questions

    fun navigate(direction: HelpCenterDirection) {
        if (direction is QuestionListDirection) {
            questions = HelpCenterQuestions(R.string.helpdesk_topic_general, HelpCenterCategory.GENERAL, helpCenterRepository.generalQuestions())
        }
        directions.value = direction
    }

    fun sendEvent(event: Any) {
        if (event is OpenQuestionEvent) {
            answerShown = true
            eventTracker.track(AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED, AnalyticsParam.TOPIC, selectedQuestion?.topicName)
        }
        events.value = event
    }

    fun emitEvent(event: Any) = sendEvent(event)

    /** Back from an answer to its list; false when there was no answer to close. */
    fun closeAnswer(): Boolean {
        if (!answerShown) return false
        answerShown = false
        return true
    }

    /** Tracks help-center clicks with one parameter. */
    inner class Tracker {
        fun track(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) =
            eventTrackingManager.trackEvent(event, param, value)
    }
}
