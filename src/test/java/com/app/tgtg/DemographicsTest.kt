package com.app.tgtg

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.demographics.DemographicsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DemographicsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        backend.signIn(app, "mia@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    private fun mia() = synchronized(backend.state) { backend.state.users.getValue("1003").copy() }

    private fun choose(screen: DemographicsActivity, answer: String) {
        val options = screen.findViewById<RadioGroup>(R.id.rgOptions)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text == answer }.performClick()
        screen.findViewById<View>(R.id.btnNext).performClick()
    }

    @Test
    fun answersBothQuestionsAfterANextWithoutAnswer() {
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val question = screen.findViewById<TextView>(R.id.tvQuestion)
        assertEquals("What is your gender?", question.text.toString())

        screen.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("Choose an answer first.", screen.findViewById<TextView>(R.id.tvError).text.toString())
        assertEquals(null, mia().gender)

        choose(screen, "Female")
        waitUntil { question.text.toString() == "Do you follow a diet?" }
        assertEquals("FEMALE", mia().gender)
        assertFalse(mia().demographicsFinished)

        choose(screen, "Vegan")
        waitUntil { screen.isFinishing }
        assertEquals("VEGAN", mia().dietary)
        assertTrue(mia().demographicsFinished)
    }

    @Test
    fun closingEndsTheQuestionsWithoutAnswers() {
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ibClose).performClick()
        assertTrue(screen.isFinishing)
        waitUntil { mia().demographicsFinished }
        assertEquals(null, mia().gender)
    }
}
