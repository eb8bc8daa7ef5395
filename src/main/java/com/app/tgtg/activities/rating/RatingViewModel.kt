/*
 * Holds the state of one order rating, shared by the rating screens. The order and the starting
 * overall rating come from the saved state, and the overall rating picks which rating questions
 * join the fixed general ones. visibleQuestions rebuilds the ordered page list whenever
 * ratingState changes. Each answer lives in its own MutableStateFlow that screens both read and
 * write, and shouldShowQuestion uses the bought-anything-else answer to skip the spending page.
 */
package com.app.tgtg.activities.rating

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Order
import experiments.ExperimentManager
import java.util.Currency
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import questiontype.QuestionType
import reasons.ContentReason
import profile.ProfileRepository
import tracking.EventTrackingManager

class RatingViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: ProfileRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    // True when the user has another order from the same store as the rated order
    val hasOtherStoreOrder = orderRepository.orders?.any {
        // Evaluated once at construction, and false when the repository has no orders. order has a
        // getter and no backing field, so reading it above its declaration is fine.
        it.briefStoreInfo?.storeId == order?.storeId && it.orderId != order?.orderId
    } ?: false
    val order: Order?
        get() = savedStateHandle.get<Order>("order")
    /**
     * Empty when the order has no total price or its currency is null; otherwise it is the symbol
     * java.util.Currency gives for that currency code.
     */
    val currencySymbol = order?.totalPrice?.let {
        it.currency?.let { currencyString ->
            Currency.getInstance(currencyString).symbol
        }
    } ?: ""
    /**
     * Starts from the rating passed in under "rating", or 0 when absent; 0 is at most 3, so it
     * yields the low-rating questions.
     */
    val ratingState = MutableStateFlow(savedStateHandle.get<Int>("rating") ?: 0)
    val overallRating = ratingState.asStateFlow()
    /**
     * The first general question depends on hasOtherStoreOrder, and HOW_MUCH_SPENT is left out for
     * orders excluded from expense rating. For example, a returning user with an excluded order
     * gets RETURNING_USER, BOUGHT_ANYTHING_ELSE, BUY_AGAIN.
     */
    val questions = listOfNotNull(
        if (hasOtherStoreOrder) QuestionType.RETURNING_USER else QuestionType.SHOPPED_BEFORE,
        QuestionType.BOUGHT_ANYTHING_ELSE,
        if (order?.isExcludedFromExpenseRating == true) {
            null
        } else {
            QuestionType.HOW_MUCH_SPENT
        },
        QuestionType.BUY_AGAIN
    )
    val visibleQuestions = ratingState
        .map { buildQuestions(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), buildQuestions(overallRating.value))
    /** How many questions the questions screen asks, for its header's "question n of m". */
    val currentQuestion = visibleQuestions
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), visibleQuestions.value.size)

    val eventFlow = MutableSharedFlow<Any>()
    val events = eventFlow.asSharedFlow()

    // The "footfall_last" experiment moves the rating questions after the general ones
    fun buildQuestions(rating: Int): List<QuestionType> {
        // Ratings above 3 get a single EXPERIENCE page and others get four. With four general
        // questions, rating 5 gives 5 pages and rating 2 gives 8.
        val questionTypes = if (rating > 3) {
            listOf(QuestionType.EXPERIENCE)
        } else {
            listOf(
                QuestionType.BAG_CONTENT, QuestionType.WHAT_WRONG_BAG,
                QuestionType.COLLECTION, QuestionType.WHAT_WRONG_COLLECTION
            )
        }
        val experimentQuestions = experimentManager.getVariant(3).let {
            // A null variant counts as not containing the flag, so the general questions then come
            // after the rating ones.
            val isFootfallLast = it?.contains("footfall_last") == true
            if (isFootfallLast) {
                questions + questionTypes
            } else {
                questionTypes + questions
            }
        }
        return experimentQuestions
    }

    val positiveFeedbackState = MutableStateFlow<List<ContentReason>>(emptyList())
    /**
     * Each public name is the same MutableStateFlow as its State field, not a read-only view, so
     * writes through either are seen by both; null or "" means unanswered.
     */
    val positiveFeedback = positiveFeedbackState
    val contentRatingState = MutableStateFlow<Int?>(null)
    val contentRating = contentRatingState
    val serviceRatingState = MutableStateFlow<Int?>(null)
    val serviceRating = serviceRatingState
    val contentReasonState = MutableStateFlow<ContentReason?>(null)
    val contentReasons = contentReasonState
    val serviceReasonState = MutableStateFlow<ContentReason?>(null)
    val serviceReasons = serviceReasonState
    val contentDescriptionState = MutableStateFlow("")
    val contentDescription = contentDescriptionState
    val shoppedHereBeforeState = MutableStateFlow<Boolean?>(null)
    val shoppedHereBefore = shoppedHereBeforeState
    val wentForSurpriseBagState = MutableStateFlow<Boolean?>(null)
    val wentForSurpriseBag = wentForSurpriseBagState
    val boughtAnythingElseState = MutableStateFlow<Boolean?>(null)
    val boughtAnythingElse = boughtAnythingElseState
    val wouldBuyAgainState = MutableStateFlow<Boolean?>(null)
    val wouldBuyAgain = wouldBuyAgainState
    val howMuchSpentState = MutableStateFlow("")
    val howMuchSpent = howMuchSpentState

    /**
     * Out-of-range indexes and every type but HOW_MUCH_SPENT are shown. The spending page shows
     * only when boughtAnythingElse is true, so a null answer hides it too.
     */
    fun shouldShowQuestion(questionIndex: Int): Boolean {
        return visibleQuestions.value.getOrNull(questionIndex)?.let {
            when (it) {
                QuestionType.HOW_MUCH_SPENT -> {
                    boughtAnythingElse.value == true
                }
                else -> {
                    true
                }
            }
        } ?: true
    }
}
