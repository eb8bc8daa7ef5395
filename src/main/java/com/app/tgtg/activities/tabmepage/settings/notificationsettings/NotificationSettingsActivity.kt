package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.binding.ActivityNotificationSettingsBinding
import app.main.BaseActivity
import com.app.tgtg.R

/** The user's notification choices; opened with "close_on_save" it closes after a save. */
class NotificationSettingsActivity : BaseActivity(0) {
    val viewModel: NotificationSettingsViewModel by viewModels()
    lateinit var binding: ActivityNotificationSettingsBinding

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }

    fun onSettingsSaved() {
        Toast.makeText(this, R.string.notification_settings_saved, Toast.LENGTH_SHORT).show()
    }
}
