package com.app.tgtg.activities.demographics.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.tgtg.activities.demographics.DemographicsViewModel

/** The demographics questions, shown by DemographicsActivity; closing them ends the questions. */
class DemographicsQuestionsFragment : Fragment() {
    val viewModel: DemographicsViewModel by activityViewModels()
}
