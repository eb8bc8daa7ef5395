/*
 * Shows the user's profile and opens the screen that edits each part. onCreate only wires clicks:
 * five data rows open EditDataActivity with their EditType name, three address rows open
 * EditAddressActivity with their AddressType, and one row opens the demographics questions.
 * onResume reads the user from ProfileViewModel and fills every row again, so changes made on
 * those screens show when the user returns. rows and addressRows pair each view with its type and
 * serve both methods.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.addressedit.AddressType
import app.binding.ToolbarBinding
import app.main.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import evrilio.EvriLioBackCallback

/** The user's profile data, each piece opening EditDataActivity, its addresses and the demographics questions. */
class ProfileActivity : BaseActivity(R.layout.activity_profile) {
    val viewModel: ProfileViewModel by viewModels()

    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(3, this))
        val toolbar = ToolbarBinding.bind(findViewById(R.id.profileToolbar))
        toolbar.titleText.setText(R.string.profile_title)
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        rows().forEach { (row, type) ->
            row.setOnClickListener {
                // EditDataActivity turns the name back into an EditType with valueOf.
                startActivity(Intent(this, EditDataActivity::class.java).putExtra(EditDataActivity.EDIT_TYPE, type.name))
                // Slides the edit screen in from the right.
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
        // The AddressType enum value travels as a Serializable extra.
        addressRows().forEach { (row, type) ->
            row.setOnClickListener { startActivity(Intent(this, EditAddressActivity::class.java).putExtra("ADDRESS_TYPE", type)) }
        }
        findViewById<TextView>(R.id.tvProfileDemographics).setOnClickListener {
            startActivity(Intent(this, DemographicsActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val user = viewModel.user()
        // The order must match rows(), because values are matched to rows by position. A country
        // code and a number are joined with a space, so "+1" and "5550100" give "+1 5550100". A
        // missing part is dropped, and with neither part the row is empty.
        val values = listOf(user.name, listOfNotNull(user.phoneCountryCode, user.phoneNumber).joinToString(" "),
            user.email, user.gender?.name, user.dietary?.name)
        // Null values show as empty text.
        rows().forEachIndexed { i, (row, _) -> row.text = values[i].orEmpty() }
        // An address row shows its street, or its type (the hint) while there is none.
        addressRows().forEach { (row, type) ->
            row.text = user.userAddresses?.firstOrNull { it?.userAddressType == type }?.address1.orEmpty()
        }
        // The demographics questions are offered until the user answered or closed them.
        findViewById<TextView>(R.id.tvProfileDemographics).isVisible = !user.demographicsFinished
    }

    /**
     * Looks the views up again on each call; the order here decides which value each row gets in
     * onResume.
     */
    private fun rows() = listOf(
        R.id.tvProfileName to EditDataActivity.EditType.NAME, R.id.tvProfilePhone to EditDataActivity.EditType.PHONE,
        R.id.tvProfileEmail to EditDataActivity.EditType.EMAIL, R.id.tvProfileGender to EditDataActivity.EditType.GENDER,
        R.id.tvProfileDiet to EditDataActivity.EditType.DIET,
    ).map { (id, type) -> findViewById<TextView>(id) to type }

    private fun addressRows() = listOf(
        R.id.tvAddressHome to AddressType.HOME, R.id.tvAddressWork to AddressType.WORK, R.id.tvAddressOther to AddressType.OTHER,
    ).map { (id, type) -> findViewById<TextView>(id) to type }
}
