/*
 * Robolectric tests walk through the demographics questions opened from the profile and check both
 * the screen and the user record in the test backend. openProfile goes from the Me page through
 * settings to the profile and keeps its controller, so a test can pause and resume the profile
 * later; choose taps the radio button with the given label and then Next. Answers are saved one
 * question at a time, and the finished flag is set either after the last answer or when the screen
 * is closed.
 */
package com.app.tgtg

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Job 45, offered in the profile until finished: the demographics questions answered, or closed. */
@RunWith(RobolectricTestRunner::class)
class DemographicsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        backend.signIn(app, "mia@example.com")
    }

    /**
     * The copy is taken under the state lock, so each assertion reads a snapshot rather than the
     * live record.
     */
    private fun mia() = synchronized(backend.state) { backend.state.users.getValue("1003").copy() }

    private fun openProfile(): ActivityController<ProfileActivity> {
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvProfile).performClick()
        // A controller is returned instead of the activity so the test can drive the profile's
        // lifecycle.
        return nextController(settings)
    }

    private fun choose(screen: DemographicsActivity, answer: String) {
        val options = screen.findViewById<RadioGroup>(R.id.rgOptions)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text == answer }.performClick()
        screen.findViewById<View>(R.id.btnNext).performClick()
    }

    @Test
    fun answersBothQuestionsAfterANextWithoutAnswer() {
        val profile = openProfile()
        val offer = profile.get().findViewById<View>(R.id.tvProfileDemographics)
        assertEquals(View.VISIBLE, offer.visibility)
        offer.performClick()
        val screen = next<DemographicsActivity>(profile.get())
        val question = screen.findViewById<TextView>(R.id.tvQuestion)
        assertEquals("What is your gender?", question.text.toString())

        // Next without a choice shows an error and saves nothing, so gender stays null.
        screen.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("Choose an answer first.", screen.findViewById<TextView>(R.id.tvError).text.toString())
        assertEquals(null, mia().gender)

        choose(screen, "Female")
        // The second question only appears after the first answer is handled, and by then the
        // backend holds the gender.
        waitUntil { question.text.toString() == "Do you follow a diet?" }
        assertEquals("FEMALE", mia().gender)
        assertFalse(mia().demographicsFinished)

        choose(screen, "Vegan")
        waitUntil { screen.isFinishing }
        assertEquals("VEGAN", mia().dietary)
        assertTrue(mia().demographicsFinished)
        // Back in the profile, the answers show and the questions are no longer offered.
        profile.pause().resume()
        assertEquals(listOf("FEMALE", "VEGAN"), listOf(R.id.tvProfileGender, R.id.tvProfileDiet).map { profile.get().findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, offer.visibility)
    }

    @Test
    fun closingEndsTheQuestionsWithoutAnswers() {
        val profile = openProfile()
        profile.get().findViewById<View>(R.id.tvProfileDemographics).performClick()
        val screen = next<DemographicsActivity>(profile.get())
        screen.findViewById<View>(R.id.ibClose).performClick()
        assertTrue(screen.isFinishing)
        // The screen finishes at once, but the finished flag reaches the backend later, hence the
        // wait.
        waitUntil { mia().demographicsFinished }
        assertEquals(null, mia().gender)
    }
}
