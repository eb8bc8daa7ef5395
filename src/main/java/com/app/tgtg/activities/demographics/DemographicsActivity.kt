/*
 * Hosts the demographics questions fragment and closes when the shared view model reports the
 * questions finished.
 */
package com.app.tgtg.activities.demographics

import android.os.Bundle
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment

/** The optional demographics questions, one screen each; they close when answered or dismissed. */
class DemographicsActivity : InjectedActivity(2) {
    /**
     * Shared with the fragment through activityViewModels, so both see the same finished event.
     */
    val viewModel: DemographicsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demographics)
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, DemographicsQuestionsFragment())
                .commitNow()
        }
        viewModel.finished.observe(this) { finish() }
    }
}
