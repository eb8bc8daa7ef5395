package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ToolbarBinding
import app.main.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import evrilio.EvriLioBackCallback

/** The user's profile data, each piece opening EditDataActivity. */
class ProfileActivity : BaseActivity(R.layout.activity_profile) {
    val viewModel: ProfileViewModel by viewModels()

    // Needs nothing from the component.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(3, this))
        val toolbar = ToolbarBinding.bind(findViewById(R.id.profileToolbar))
        toolbar.titleText.setText(R.string.profile_title)
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        rows().forEach { (row, type) ->
            row.setOnClickListener {
                startActivity(Intent(this, EditDataActivity::class.java).putExtra(EditDataActivity.EDIT_TYPE, type.name))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val user = viewModel.user()
        val values = listOf(user.name, listOfNotNull(user.phoneCountryCode, user.phoneNumber).joinToString(" "),
            user.email, user.gender?.name, user.dietary?.name)
        rows().forEachIndexed { i, (row, _) -> row.text = values[i].orEmpty() }
    }

    private fun rows() = listOf(
        R.id.tvProfileName to EditDataActivity.EditType.NAME, R.id.tvProfilePhone to EditDataActivity.EditType.PHONE,
        R.id.tvProfileEmail to EditDataActivity.EditType.EMAIL, R.id.tvProfileGender to EditDataActivity.EditType.GENDER,
        R.id.tvProfileDiet to EditDataActivity.EditType.DIET,
    ).map { (id, type) -> findViewById<TextView>(id) to type }
}
