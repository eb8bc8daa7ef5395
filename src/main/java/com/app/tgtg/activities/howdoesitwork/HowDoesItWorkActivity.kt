/*
 * Shows an explainer screen whose numbered steps are revealed one at a time, each by a dotted-line
 * Lottie animation followed by fade-ins of a pin view and a text view. After the root fades in,
 * step 1 plays. When each step finishes, its end listener records the step in currentStep and
 * calls checkVisibleSteps, which starts the next step only if that step's line is already on
 * screen; scrolling calls the same check. The isAnimating flag keeps only one step playing at a
 * time. Every forward action goes through the view model, whose navigationEvents this activity
 * observes to start the next activity and finish.
 */
package com.app.tgtg.activities.howdoesitwork

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import common.AnimationListener
import databinding.HowDoesItWorkBinding
import extensions.setOnClick
import ui.setBarsColor

class HowDoesItWorkActivity : InjectedActivity(5) {
    val viewModel: HowDoesItWorkViewModel by viewModels()
    lateinit var binding: HowDoesItWorkBinding
    /**
     * Last step whose whole sequence has ended; it stays 0 until step 1 ends, so scrolling before
     * then starts nothing.
     */
    var currentStep = 0
    /**
     * True from playStepAnimation until a step's end listener runs, so checkVisibleSteps cannot
     * start a second step while one is playing or loading.
     */
    var isAnimating = false
    /**
     * Set in onCreate from the intent extras; it chooses the labels, back behaviour, readMoreText
     * visibility and tracking values.
     */
    var isFromOnboarding = false
    /**
     * Runs on every scroll of scrollView. It is added in onCreate and removed in onDestroy.
     */
    val animationsScrollListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            checkVisibleSteps()
        }

    /**
     * In onboarding, back moves forward through the view model instead of closing; btnBack routes
     * through this same callback.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFromOnboarding) {
                viewModel.navigateToNextScreen()
            } else {
                finish()
            }
        }
    }

    /**
     * Maps a step number to its views and asset; the line direction alternates left and right
     * across steps 1 to 5. currentStep changes only when the sequence ends, and numbers outside
     * 1..6 do nothing.
     */
    fun showStep(step: Int) {
        when (step) {
            1 -> {
                val endListener = AnimationListener()
                // Checking again here lets the next step start at once if it is already visible,
                // with no scroll needed.
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                    checkVisibleSteps()
                }
                playStepAnimation(
                    animation = binding.firstStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_left.json",
                    pinView = binding.firstStepView,
                    textView = binding.firstStepNumber,
                    endListener = endListener
                )
            }
            2 -> {
                val endListener = AnimationListener()
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                    checkVisibleSteps()
                }
                playStepAnimation(
                    animation = binding.secondStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_right.json",
                    pinView = binding.secondStepView,
                    textView = binding.secondStepNumber,
                    endListener = endListener
                )
            }
            3 -> {
                val endListener = AnimationListener()
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                    checkVisibleSteps()
                }
                playStepAnimation(
                    animation = binding.thirdStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_left.json",
                    pinView = binding.thirdStepView,
                    textView = binding.thirdStepNumber,
                    endListener = endListener
                )
            }
            4 -> {
                val endListener = AnimationListener()
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                    checkVisibleSteps()
                }
                playStepAnimation(
                    animation = binding.fourthStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_right.json",
                    pinView = binding.fourthStepView,
                    textView = binding.fourthStepNumber,
                    endListener = endListener
                )
            }
            5 -> {
                val endListener = AnimationListener()
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                    checkVisibleSteps()
                }
                playStepAnimation(
                    animation = binding.fifthStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_left.json",
                    pinView = binding.fifthStepView,
                    textView = binding.fifthStepNumber,
                    endListener = endListener
                )
            }
            // Last step: the primary button acts as the pin and readMoreText as the text. Its
            // listener does not call checkVisibleSteps, so the chain stops here.
            6 -> {
                val endListener = AnimationListener()
                endListener.onAnimationEnd = {
                    currentStep = step
                    isAnimating = false
                }
                playStepAnimation(
                    animation = binding.lastStepDottedAnimation,
                    fileName = "how_does_it_work_line_going_straight.json",
                    pinView = binding.btnPositive,
                    textView = binding.readMoreText,
                    endListener = endListener
                )
            }
        }
    }

    /**
     * Compares the view's y against the scroll view's drawing rect, which is offset by the current
     * scroll. For example, with rect top 300 and bottom 1300, a view at y 900 with height 400 has
     * middle 1100 and counts as visible; at y 1000 with height 800 its middle is 1400, so it does
     * not.
     */
    fun isAnimationVisible(view: LottieAnimationView): Boolean {
        val scrollViewBounds = Rect()
        binding.scrollView.getDrawingRect(scrollViewBounds)
        val viewY = view.y
        val viewMiddle = viewY + view.height / 2
        // The top must be strictly below the rect top and the middle strictly above the rect
        // bottom, so a line only half shown at the bottom does not count.
        return scrollViewBounds.top < viewY && scrollViewBounds.bottom > viewMiddle
    }

    // Starts the next step once its dotted line has scrolled into view
    fun checkVisibleSteps() {
        if (!isAnimating) {
            // currentStep 0 (step 1 still running) and 6 (last step done) match no branch, so
            // nothing happens.
            when (currentStep) {
                1 -> {
                    if (isAnimationVisible(binding.secondStepDottedAnimation)) {
                        showStep(2)
                    }
                }
                2 -> {
                    if (isAnimationVisible(binding.thirdStepDottedAnimation)) {
                        showStep(3)
                    }
                }
                3 -> {
                    if (isAnimationVisible(binding.fourthStepDottedAnimation)) {
                        showStep(4)
                    }
                }
                4 -> {
                    if (isAnimationVisible(binding.fifthStepDottedAnimation)) {
                        showStep(5)
                    }
                }
                5 -> {
                    if (isAnimationVisible(binding.lastStepDottedAnimation)) {
                        showStep(6)
                    }
                }
            }
        }
    }

    /**
     * Shows the line and makes the pin and text fully transparent, so the load callback can fade
     * them in later.
     */
    fun resetStepViews(
        animation: LottieAnimationView,
        pinView: View,
        textView: TextView
    ) {
        animation.visibility = View.VISIBLE
        pinView.apply {
            alpha = 0f
            visibility = View.VISIBLE
        }
        textView.apply {
            alpha = 0f
            // Only step 6 passes readMoreText. In onboarding that link stays hidden, although its
            // alpha is still animated afterwards.
            if (isFromOnboarding && textView == binding.readMoreText) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    fun playStepAnimation(
        animation: LottieAnimationView,
        fileName: String,
        pinView: View,
        textView: TextView,
        endListener: AnimationListener,
    ) {
        // Set before the asset loads asynchronously, so scroll events during the load cannot start
        // the next step.
        isAnimating = true
        resetStepViews(animation, pinView, textView)
        // The composition is delivered to the listener once loading finishes; nothing plays until
        // then.
        LottieCompositionFactory.fromAsset(this@HowDoesItWorkActivity, fileName)
            .addListener(
                LottieLoadCallback(
                    animation = animation,
                    pinView = pinView,
                    textView = textView,
                    endListener = endListener
                )
            )
    }

    /**
     * Chains the step: play the line, then fade in the pin for 200 ms, then the text for 600 ms,
     * then hand off to endListener.
     */
    class LottieLoadCallback(
        private val animation: LottieAnimationView,
        private val pinView: View,
        private val textView: TextView,
        private val endListener: AnimationListener
    ) : LottieListener<LottieComposition> {
        override fun onResult(result: LottieComposition) {
            animation.setComposition(result)
            val pinListener = AnimationListener()
            pinListener.onAnimationEnd = {
                textView.animate().alpha(1f).setDuration(600)
                    .setListener(endListener)
            }
            val lineListener = AnimationListener()
            lineListener.onAnimationEnd = {
                animation.removeAllAnimatorListeners()
                pinView.animate().alpha(1f).setDuration(200)
                    .setListener(pinListener)
            }
            animation.addAnimatorListener(lineListener)
            animation.playAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBarsColor(this, R.color.beige_10)
        // The binding must be inflated before anything below touches binding's views.
        binding = HowDoesItWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Either extra turns on onboarding mode.
        isFromOnboarding = intent.getBooleanExtra("IS_FROM_OPT_IN", false) ||
            intent.getBooleanExtra("IS_FROM_SIGN_UP", false)
        val toolbarTitle = binding.toolbarTitle
        val skipText = binding.skipButton
        val buttonText = binding.btnPositive
        val btnBack = binding.btnBack
        // The observer is registered in both modes.
        viewModel.navigationEvents.observe(this) { action ->
            startActivity(Intent(this, action.activityClass).putExtras(action.extras))
            // This screen is closed after any forward navigation.
            finish()
        }
        // Onboarding offers skip instead of back; both modes still use the same navigation call.
        if (isFromOnboarding) {
            toolbarTitle.text = getString(R.string.how_does_it_work_after_signup_title)
            buttonText.text = getString(R.string.how_does_it_work_primary_action_after_signup)
            skipText.visibility = View.VISIBLE
            btnBack.visibility = View.GONE
        } else {
            toolbarTitle.text = getString(R.string.how_does_it_work_title)
            buttonText.text = getString(R.string.how_does_it_work_primary_action)
            skipText.visibility = View.GONE
            btnBack.visibility = View.VISIBLE
        }
        btnBack.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }
        buttonText.setOnClick {
            viewModel.navigateToNextScreen()
        }
        skipText.setOnClick {
            viewModel.navigateToNextScreen()
        }
        binding.readMoreText.setOnClick {
            viewModel.navigateToNextScreen()
        }

        // The lambda captures this local copy of the binding.
        val currentBinding = binding
        addDisposable(
            marginEmmitter.subscribe {
                // Each emission scrolls the content back to the top.
                currentBinding.scrollView.smoothScrollTo(0, 0)
            }
        )
        applyMarginsToViews(arrayOf(toolbarTitle, btnBack), arrayOf())
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(animationsScrollListener)
        // The root starts transparent and fades in over 200 ms; step 1 starts only once the
        // fade-in ends.
        binding.root.alpha = 0f
        val fadeInListener = AnimationListener()
        fadeInListener.onAnimationEnd = {
            showStep(1)
        }
        binding.root.animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(fadeInListener)
        val trackMap = HashMap<AnalyticsParam, Any>()
        // Source and card placement both follow the onboarding flag, so the two entry paths are
        // tracked apart.
        trackMap[AnalyticsParam.SOURCE] = if (isFromOnboarding) {
            "Onboarding"
        } else {
            "Discover"
        }
        trackMap[AnalyticsParam.CARD_PLACEMENT] = if (isFromOnboarding) {
            AnalyticsParam.AFTER_OPT_IN
        } else {
            AnalyticsParam.DISCOVER
        }
        viewModel.eventTrackingManager.track(AnalyticsEvent.SCREEN_HOW_IT_WORKS, trackMap)
    }

    /**
     * Removes the scroll listener and back callback added in onCreate.
     */
    override fun onDestroy() {
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(animationsScrollListener)
        backPressedCallback.remove()
        super.onDestroy()
    }
}
