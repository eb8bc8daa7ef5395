/*
 * Shows the questions of the shared RatingViewModel as a Compose pager, one page per entry of
 * visibleQuestions, and each page writes its answer into the matching state flow of the view
 * model. RatingQuestion maps a page index to that question's UI, while the pager, loading flag and
 * next and previous actions go to RatingQuestionsScreen. sendResult ends the flow: it sets the
 * activity result and builds an OrderRatingItem, which is posted through the repository on the IO
 * dispatcher. It also reports the same answers to two analytics events.
 */
package com.app.tgtg.activities.rating.questions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.constraintlayout.compose.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import experience.ExperienceQuestion
import feedback.ReasonQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import questions.StarQuestions
import rating.questions.ui.LaunchNextQuestion
import rating.questions.ui.RatingQuestionsScreen
import rating.questions.ui.previousQuestionCoroutine
import questiontype.QuestionType
import common.RatingSource
import reasons.ContentReason
import reasons.bagContentReasons
import reasons.collectionReasons
import spent.RatingQuestionsLayoutHowMuchSpent
import stars.RatingStarsQuestion
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import yesno.RatingQuestionsLayoutYesNo

class RatingQuestionsFragment : Fragment() {
    companion object {
        const val requestCode = 0
    }

    /**
     * Scoped to the activity, so every fragment of RatingActivity sees the same answers and saved
     * state.
     */
    val viewModel: RatingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireActivity().window.let { window ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets content draw behind the system bars; the platform call exists only from API
            // level R, and older levels go through WindowCompat.
            window.setDecorFitsSystemWindows(false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        ComposeView(requireContext()).apply {
            // Without an order, setContent is never called and the ComposeView stays empty.
            viewModel.order?.run {
                setContent {
                    val focusManager = LocalFocusManager.current
                    // This scope is cancelled when the composition leaves and runs the
                    // previous-question action.
                    val scope = rememberCoroutineScope()
                    // Pages rebuild when the overall rating changes; RatingQuestion looks each page's type up
                    // again.
                    val pageCount = viewModel.visibleQuestions.collectAsState().value.size
                    val pager = rememberPagerState { pageCount }
                    // Both flags are remembered here and passed to both LaunchNextQuestion and
                    // RatingQuestionsScreen, so the two work on the same state.
                    val isLoadingNext = remember { mutableStateOf(false) }
                    val answersState = remember { mutableStateOf(false) }
                    val fragment = this@RatingQuestionsFragment
                    // Answering drops focus from any text field, so the keyboard closes, and goes on.
                    val next = LaunchNextQuestion(focusManager, scope, fragment, pager, isLoadingNext, answersState)
                    ConstraintLayout(Modifier.fillMaxSize()) {
                        // this is the ConstraintLayout scope and this@run is the order. The
                        // previous action launches previousQuestionCoroutine in the remembered
                        // scope, while next is passed in already built.
                        RatingQuestionsScreen(
                            this, requireActivity()::finish, this@run, fragment, pager,
                            { scope.launch(block = previousQuestionCoroutine(fragment, pager)) },
                            answersState, pageCount, next, remember { mutableStateOf(true) }, isLoadingNext,
                            remember { FocusRequester() }
                        ).invoke(currentComposer, 0)
                    }
                }
            }
        }
    }

    /**
     * Draws the page for one index: the question type at that index picks a layout, which reads
     * its answer from the view model's flow. User changes go back through tryEmit, which on a
     * MutableStateFlow always succeeds and just sets the value. Yes/no, star and reason answers
     * also call clearFocus.
     */
    @Composable
    fun RatingQuestion(
        questionIndex: Int,
        modifier: Modifier,
        clearFocus: () -> Unit
    ) {
        // The index comes from the list the pages were built from, so a plain get cannot overrun.
        when (viewModel.visibleQuestions.collectAsState().value[questionIndex]) {
            QuestionType.EXPERIENCE -> {
                // Unlike the other pages, neither callback calls clearFocus, and the chosen
                // feedback is a list rather than one value.
                ExperienceQuestion(
                    viewModel.positiveFeedback.collectAsState().value,
                    viewModel.contentDescription.collectAsState().value,
                    { viewModel.positiveFeedbackState.tryEmit(it) },
                    { viewModel.contentDescriptionState.tryEmit(it) }
                )
            }
            // Shown when hasOtherStoreOrder is false; a yes here later makes showFootFall true.
            QuestionType.SHOPPED_BEFORE -> {
                RatingQuestionsLayoutYesNo(
                    question = stringResource(id = R.string.order_rating_shopped_before),
                    answer = viewModel.shoppedHereBefore.collectAsState().value,
                    onYesClick = {
                        viewModel.shoppedHereBeforeState.tryEmit(true)
                        clearFocus()
                    },
                    onNoClick = {
                        viewModel.shoppedHereBeforeState.tryEmit(false)
                        clearFocus()
                    }
                )
            }
            // Shown instead of SHOPPED_BEFORE for returning users; its answer is sent as
            // wentForSurpriseBag.
            QuestionType.RETURNING_USER -> {
                RatingQuestionsLayoutYesNo(
                    question = stringResource(id = R.string.order_rating_return_for_surprise_bag),
                    answer = viewModel.wentForSurpriseBag.collectAsState().value,
                    onYesClick = {
                        viewModel.wentForSurpriseBagState.tryEmit(true)
                        clearFocus()
                    },
                    onNoClick = {
                        viewModel.wentForSurpriseBagState.tryEmit(false)
                        clearFocus()
                    }
                )
            }
            // Only a yes here lets shouldShowQuestion show the HOW_MUCH_SPENT page.
            QuestionType.BOUGHT_ANYTHING_ELSE -> {
                RatingQuestionsLayoutYesNo(
                    question = stringResource(id = R.string.order_rating_bought_anything_else),
                    answer = viewModel.boughtAnythingElse.collectAsState().value,
                    onYesClick = {
                        viewModel.boughtAnythingElseState.tryEmit(true)
                        clearFocus()
                    },
                    onNoClick = {
                        viewModel.boughtAnythingElseState.tryEmit(false)
                        clearFocus()
                    }
                )
            }
            // Stores the typed text as is, and commas become points only in sendResult. Only this
            // page gets the modifier, and typing here never calls clearFocus.
            QuestionType.HOW_MUCH_SPENT -> {
                RatingQuestionsLayoutHowMuchSpent(
                    viewModel.howMuchSpent.collectAsState().value,
                    viewModel.currencySymbol,
                    modifier,
                    {
                        viewModel.howMuchSpentState.tryEmit(it)
                    }
                )
            }
            QuestionType.BUY_AGAIN -> {
                RatingQuestionsLayoutYesNo(
                    question = stringResource(id = R.string.order_rating_would_buy_again),
                    answer = viewModel.wouldBuyAgain.collectAsState().value,
                    onYesClick = {
                        viewModel.wouldBuyAgainState.tryEmit(true)
                        clearFocus()
                    },
                    onNoClick = {
                        viewModel.wouldBuyAgainState.tryEmit(false)
                        clearFocus()
                    }
                )
            }
            // A null star rating falls back to the overall rating when the result is built.
            QuestionType.BAG_CONTENT -> {
                RatingStarsQuestion(
                    StarQuestions.bagContent,
                    viewModel.contentRating.collectAsState().value,
                    {
                        viewModel.contentRatingState.tryEmit(it)
                        clearFocus()
                    }
                )
            }
            // Holds one chosen reason; sendResult sends it as a one-element list of its key.
            QuestionType.WHAT_WRONG_BAG -> {
                ReasonQuestion(
                    stringResource(id = R.string.order_rating_what_was_wrong_contents),
                    bagContentReasons,
                    viewModel.contentReasons.collectAsState().value,
                    {
                        viewModel.contentReasonState.tryEmit(it)
                        clearFocus()
                    }
                )
            }
            QuestionType.COLLECTION -> {
                RatingStarsQuestion(
                    StarQuestions.collection,
                    viewModel.serviceRating.collectAsState().value,
                    {
                        viewModel.serviceRatingState.tryEmit(it)
                        clearFocus()
                    }
                )
            }
            QuestionType.WHAT_WRONG_COLLECTION -> {
                ReasonQuestion(
                    stringResource(id = R.string.order_rating_what_was_wrong),
                    collectionReasons,
                    viewModel.serviceReasons.collectAsState().value,
                    {
                        viewModel.serviceReasonState.tryEmit(it)
                        clearFocus()
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Fills the activity result, then posts and tracks the rating. FOOD_NOT_FRESH is put only when
     * isRated, while ORDER_RATING and orderId always are; orderId is null when there is no order.
     */
    fun sendResult(isRated: Boolean) {
        val resultIntent = Intent()
        if (isRated) {
            // True only when the chosen content reason is CONTENT_NOT_FRESH and the order allows
            // the best-before explainer; a null flag counts as false.
            val isFoodNotFresh = viewModel.contentReasonState.value == ContentReason.CONTENT_NOT_FRESH && viewModel.order?.canShowBestBeforeExplainer == true
            resultIntent.putExtra("FOOD_NOT_FRESH", isFoodNotFresh)
        }
        resultIntent.putExtra("ORDER_RATING", viewModel.overallRating.value)
        resultIntent.putExtra("orderId", viewModel.order?.orderId)
        requireActivity().setResult(128, resultIntent)

        // This resolves to the RatingViewModel extension below, since the fragment's own
        // sendResult needs a Boolean. The activity result is set before the post starts.
        viewModel.sendResult()
    }

    /**
     * Posting needs an order; without one, only analytics are sent. Unanswered star ratings fall
     * back to the overall rating: an overall 5 shows only EXPERIENCE, so content and service both
     * go out as 5.
     */
    fun RatingViewModel.sendResult() {
        order?.let { order ->
            val orderId = order.orderId
            val orderRating = OrderRatingItem(
                rating = Rating(overallRating.value),
                teamRatings = Rating(
                    value = contentRating.value ?: overallRating.value,
                    reasons = contentReasons.value?.let { listOf(it.key) }
                ),
                serviceRatings = Rating(
                    value = serviceRating.value ?: overallRating.value,
                    reasons = serviceReasons.value?.let { listOf(it.key) }
                ),
                positiveFeedback = positiveFeedback.value.map(ContentReason::key),
                description = contentDescription.value,
                showFootFall = hasOtherStoreOrder || shoppedHereBefore.value == true,
                communityContribution = boughtAnythingElse.value,
                spentDollars = howMuchSpent.value.replace(",", "."),
                wentForSurpriseBag = wentForSurpriseBag.value
            )
            // Read before launching, so the post carries the answer as it is now, like
            // orderRating.
            val buyAgain = wouldBuyAgain.value
            // The new IO scope is not tied to the fragment, so finishing the activity does not
            // cancel the post. The Job is kept on the repository as rateOrderJob.
            orderRepository.rateOrderJob = CoroutineScope(Dispatchers.IO).launch {
                orderRepository.postOrderRating(orderId, orderRating, buyAgain)
            }
        }
        // This local copy shadows the flow property for the rest of the method.
        val overallRating = overallRating.value

        // Five keys are always present, and listOfNotNull appends only answered ones as pairs.
        // CONTENT_DESCRIBED is always added because its pair is never null, and the source
        // defaults to ORDER.
        val analyticsProperties = mapOf(
            AnalyticsParam.OVERALL to overallRating,
            AnalyticsParam.CONTENT to (contentRating.value ?: overallRating),
            AnalyticsParam.SERVICE to (serviceRating.value ?: overallRating),
            AnalyticsParam.SOURCE to (savedStateHandle.get<RatingSource>("source") ?: RatingSource.ORDER).key,
            AnalyticsParam.POSITIVE_FEEDBACK to positiveFeedback.value.map(ContentReason::key)
        ) + listOfNotNull(
            contentReasons.value?.let { AnalyticsParam.CONTENT_REASON to it.key },
            serviceReasons.value?.let { AnalyticsParam.SERVICE_REASON to it.key },
            AnalyticsParam.CONTENT_DESCRIBED to (contentDescription.value.isNotEmpty()),
            order?.let { AnalyticsParam.ORDER_ID to it.orderId },
            boughtAnythingElse.value?.let { AnalyticsParam.BOUGHT_ANYTHING_ELSE to it },
            shoppedHereBefore.value?.let { AnalyticsParam.SHOPPED_HERE_BEFORE to it },
            wouldBuyAgain.value?.let { AnalyticsParam.WOULD_BUY_AGAIN to it },
            wentForSurpriseBag.value?.let { AnalyticsParam.WENT_FOR_SURPRISE_BAG to it },
            if (howMuchSpent.value.isNotEmpty()) {
                // Parsed as a float after the comma swap, e.g. "3,50" gives 3.5.
                AnalyticsParam.HOW_MUCH_SPENT to howMuchSpent.value.replace(",", ".").toFloat()
            } else {
                null
            }
        )
        // The same properties go to both events.
        eventTrackingManager.trackEvent(AnalyticsEvent.CORE_PURCHASE_RATED, analyticsProperties)
        eventTrackingManager.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_RATED, analyticsProperties)
    }
}
