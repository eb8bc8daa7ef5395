/*
 * Renders the current demographics question as a radio group and forwards the chosen option to the
 * shared view model. Each time screen changes, the buttons are rebuilt from the view model's
 * options. Each button is tagged with its raw option string and labelled in sentence case. Next
 * reads the checked button's tag and calls answer. An unanswered Next or a failed save shows the
 * error text.
 */
package com.app.tgtg.activities.demographics.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dispatch.TaggedLambda
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.DemographicsScreens

/** The demographics questions, shown by DemographicsActivity; closing them ends the questions. */
class DemographicsQuestionsFragment : Fragment() {
    val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_demographics_questions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = view.findViewById<TextView>(R.id.tvQuestion)
        val options = view.findViewById<RadioGroup>(R.id.rgOptions)
        val error = view.findViewById<TextView>(R.id.tvError)
        view.findViewById<View>(R.id.ibClose).setOnClickListener {
            TaggedLambda(this, 16, viewModel.screen.value).invoke()
        }
        view.findViewById<Button>(R.id.btnNext).setOnClickListener {
            // With nothing checked the id is -1, and the lookup returns null, so the prompt is
            // shown instead of answering.
            val checked = options.findViewById<RadioButton>(options.checkedRadioButtonId)
            if (checked == null) {
                error.setText(R.string.demographics_choose_answer)
                error.visibility = View.VISIBLE
            } else {
                error.visibility = View.GONE
                viewModel.answer(checked.tag as String)
            }
        }
        viewModel.screen.observe(viewLifecycleOwner) { screen ->
            question.setText(
                if (screen == DemographicsScreens.GENDER) R.string.demographics_gender_question
                else R.string.demographics_dietary_question
            )
            // Cleared first so the buttons of the previous question do not stay.
            options.removeAllViews()
            for (option in viewModel.options()) {
                options.addView(RadioButton(requireContext()).apply {
                    // Each button needs its own id, or the group cannot track which one is
                    // checked.
                    id = View.generateViewId()
                    tag = option
                    // Only the label is reformatted, so an option "ABC_DEF" is shown as "Abc_def"
                    // while the tag keeps "ABC_DEF" for valueOf.
                    text = option.lowercase().replaceFirstChar { it.uppercase() }
                })
            }
        }
        viewModel.failed.observe(viewLifecycleOwner) {
            error.setText(R.string.demographics_save_failed)
            error.visibility = View.VISIBLE
        }
    }
}
