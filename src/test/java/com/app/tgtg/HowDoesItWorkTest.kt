/*
 * Walks the tutorial screen under Robolectric from two entry points: a new user's sign-up, where
 * both opt-ins are declined, and the tutorial card on Discover. tutorial() marks windows visible
 * and pauses the choreographer before the activity is created, so the steps' fade-ins advance only
 * as settle moves the main looper's clock. awaitShown and scrollToLineOf then reveal the steps one
 * by one. Each test checks which activity the final button or back starts, and tearDown removes
 * the window property so it does not carry into later tests.
 */
package com.app.tgtg

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import backend.BackendServer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import common.MainAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 6: the "how does it work" tutorial, from onboarding and from Discover. */
@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun tearDown() {
        System.clearProperty(WINDOWS_VISIBLE)
    }

    @Test
    fun fromOnboardingStepsRevealThenNextGoesToDiscover() {
        // Fine location is granted here. The next test grants only coarse location, and back there
        // ends in the location picker instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = fromOnboarding()
        assertEquals("Here is how it works", activity.text(R.id.toolbarTitle))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.skipButton).visibility)
        assertEquals("Skip", activity.text(R.id.skipButton))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnBack).visibility)

        // Step 1 starts after the fade-in; step 2's line is already on screen, so it follows at once.
        val steps = listOf(R.id.firstStepNumber, R.id.secondStepNumber, R.id.thirdStepNumber,
            R.id.fourthStepNumber, R.id.fifthStepNumber)
        awaitShown(activity, R.id.firstStepNumber)
        awaitShown(activity, R.id.secondStepNumber)
        // currentStep counts the steps revealed so far: 2 here, before any scrolling.
        assertEquals(2, activity.currentStep)
        // Step 3 waits until the user scrolls its line into view.
        settle(Duration.ofSeconds(3))
        assertEquals(2, activity.currentStep)
        assertEquals(0f, activity.findViewById<View>(R.id.thirdStepNumber).alpha)

        // Each pass scrolls to the line of step and waits for what that reveals. For step 3 that
        // is lines[2], then steps[2] (thirdStepNumber). Step 6 has no number, so its last line
        // reveals readMoreText instead.
        for (step in 3..6) {
            scrollToLineOf(activity, step)
            awaitShown(activity, if (step < 6) steps[step - 1] else R.id.readMoreText)
            assertEquals(step, activity.currentStep)
        }
        // Once all six steps are shown, the main button has fully faded in.
        assertEquals(1f, activity.findViewById<View>(R.id.btnPositive).alpha)
        assertEquals("Get started", activity.text(R.id.btnPositive))

        activity.findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(MainAction.FORCE_SHOW_DISCOVER, next.getSerializableExtra("ACTION"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutFineLocationBackFromOnboardingOpensLocationPicker() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = fromOnboarding()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LocationPickerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_ONBOARDING", false))
        assertTrue(next.getBooleanExtra("IS_NEW_USER", false))
        assertTrue(activity.isFinishing)
        // Creating the picker from the captured intent checks that it starts with these extras
        // without throwing.
        Robolectric.buildActivity(LocationPickerActivity::class.java, next).setup()
    }

    @Test
    fun fromDiscoverFindFoodToSaveGoesOnToPickAPlace() {
        val activity = fromDiscover()
        assertEquals("Find food to save", activity.text(R.id.btnPositive))
        activity.findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without fine location the user picks a place first, as after sign-up.
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fromDiscoverBackOnlyCloses() {
        val activity = fromDiscover()
        assertEquals("How does it work?", activity.text(R.id.toolbarTitle))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.skipButton).visibility)
        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** A new user's sign-up from the launcher: "Not now" to both opt-ins leads on to the tutorial. */
    private fun fromOnboarding(): HowDoesItWorkActivity {
        // push is the first opt-in screen; declining it starts the newsletter opt-in, which next
        // picks up.
        val push = signUp("nora@example.com")
        push.binding!!.btnNegative.performClick()
        val newsletter = next<OptInActivity>(push)
        newsletter.binding!!.btnNegative.performClick()
        return tutorial(newsletter)
    }

    private fun fromDiscover(): HowDoesItWorkActivity {
        val (main, card) = howDoesItWorkCard(backend, app)
        card.performClick()
        return tutorial(main)
    }

    private fun tutorial(from: Activity): HowDoesItWorkActivity {
        // Waits until the previous screen has queued its start intent; peek leaves the intent in
        // the queue for next to take.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        // Without this Robolectric leaves the window GONE and Lottie holds every animation until it shows.
        System.setProperty(WINDOWS_VISIBLE, "true")
        // Frames come only as the clock moves, so the fade-ins end instead of redrawing forever.
        ShadowChoreographer.setPaused(true)
        // next creates the tutorial only now, after the property and the paused choreographer are
        // set, which is why those two come first.
        return next(from)
    }

    private fun HowDoesItWorkActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Scrolls the steps until the dotted line of [step] is in view. */
    private fun scrollToLineOf(activity: HowDoesItWorkActivity, step: Int) {
        val lines = listOf(R.id.firstStepDottedAnimation, R.id.secondStepDottedAnimation, R.id.thirdStepDottedAnimation,
            R.id.fourthStepDottedAnimation, R.id.fifthStepDottedAnimation, R.id.lastStepDottedAnimation)
        // step is 1-based: step 6 maps to lines[5], the last step's line.
        val line = activity.findViewById<LottieAnimationView>(lines[step - 1])
        val scrollView = activity.findViewById<ScrollView>(R.id.scrollView)
        // Places the line's bottom 1 px above the viewport's bottom edge. With top 1200, height
        // 100 and an 800 px view, scrollY is 501 and the view spans 501 to 1301, which covers the
        // line's 1200 to 1300.
        scrollView.scrollTo(0, line.top + line.height - scrollView.height + 1)
        // Runs 50 ms of main-looper time so anything the scroll posted is handled.
        settle(Duration.ofMillis(50))
    }

    /** Lets the Lottie loads (a background thread) and the animations run until [id] has faded in. */
    private fun awaitShown(activity: HowDoesItWorkActivity, id: Int) {
        val view = activity.findViewById<View>(id)
        // A wall-clock limit, because the looper time moved below grows on each pass and cannot
        // bound the loop itself.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.alpha < 1f) {
            assertFalse("view ${activity.resources.getResourceEntryName(id)} never shown",
                System.currentTimeMillis() > deadline)
            // Each pass moves the paused clock 100 ms so fade-in frames get drawn, and the sleep
            // gives the background loads real time to finish.
            settle(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // A final 20 ms lets whatever follows the fade-in run before the caller checks state.
        settle(Duration.ofMillis(20))
    }

    /**
     * idleFor advances the main looper's clock by time and runs every task that falls due within
     * it.
     */
    private fun settle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private companion object {
        const val WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible"
    }
}
