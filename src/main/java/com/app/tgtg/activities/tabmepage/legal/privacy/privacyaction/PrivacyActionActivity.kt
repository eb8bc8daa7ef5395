/*
 * Runs one privacy action, export or delete, as chosen by the view model's action. onCreate fills
 * the texts for that action once and sends the confirm click to export or delete. It then reacts
 * to the view model's LiveData: loading disables confirm, error and exported show the message, and
 * deleted sends the user back to the login screen.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity

/** Exports the user's data by email, or deletes the account after the user types its email. */
class PrivacyActionActivity : InjectedActivity(29) {
    val viewModel: PrivacyActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_action)
        // Any value other than ACTION_DELETE gets the export texts and behaviour.
        val deleting = viewModel.action == ACTION_DELETE
        val title = findViewById<TextView>(R.id.tvToolbarTitle)
        val description = findViewById<TextView>(R.id.tvDescription)
        val emailInput = findViewById<EditText>(R.id.etEmail)
        val message = findViewById<TextView>(R.id.tvMessage)
        val confirm = findViewById<Button>(R.id.btnConfirm)
        title.setText(if (deleting) R.string.privacy_delete_title else R.string.privacy_export_title)
        description.text = if (deleting) getString(R.string.privacy_delete_description)
            else getString(R.string.privacy_export_description, viewModel.email)
        // Only deletion asks for the email, since delete compares the typed text with the account
        // email.
        emailInput.visibility = if (deleting) View.VISIBLE else View.GONE
        confirm.setText(if (deleting) R.string.privacy_delete_button else R.string.privacy_export_button)
        confirm.setOnClickListener {
            // Hides the previous error or result before each new attempt.
            message.visibility = View.GONE
            if (deleting) viewModel.delete(emailInput.text.toString()) else viewModel.export()
        }
        // Disabled while a request runs, so a second tap cannot start another.
        viewModel.loading.observe(this) { confirm.isEnabled = !it }
        viewModel.error.observe(this) {
            // The error carries a string resource id, which is why setText takes an Int here.
            message.setText(it)
            message.visibility = View.VISIBLE
        }
        viewModel.exported.observe(this) {
            message.text = getString(R.string.privacy_export_done, it)
            message.visibility = View.VISIBLE
            // Hiding confirm means the export cannot be requested again on this screen.
            confirm.visibility = View.GONE
        }
        viewModel.deleted.observe(this) { SettingsActivity.returnToLauncher(this) }
    }

    companion object {
        const val EXTRA_ACTION = "privacy_action"
        const val ACTION_EXPORT = "EXPORT_DATA"
        const val ACTION_DELETE = "DELETE_ACCOUNT"
    }
}
