package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import androidx.activity.viewModels
import app.main.BaseActivity

/** The screen that edits one piece of profile data (name, phone, email, gender, diet). */
class EditDataActivity : BaseActivity(0) {
    val viewModel: EditDataViewModel by viewModels()

    // Its view model comes from the app's factory; nothing else is injected.
    override fun inject() = Unit

    /** Sends the edited data to the server; the view model reports progress and the result. */
    fun saveChanges() {
        viewModel.saveChanges(null)
    }
}
