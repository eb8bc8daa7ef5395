/*
 * Shows the push notification switches and the seven reminder days, and sends them back to the
 * server. Loaded settings fill the controls. Every tap goes through choose, which keeps in changes
 * only the values that differ from the loaded map and enables the save button while any remain.
 * Saving sends the loaded map overlaid with those changes, and the reply replaces settings, which
 * resets the controls and empties changes.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.binding.ActivityNotificationSettingsBinding
import app.binding.NotificationSettingsBinding
import app.binding.ToolbarBinding
import app.main.BaseActivity
import app.ui.click.DispatchingClickListener
import com.app.tgtg.R
import evrilio.EvriLioBackCallback
import app.obnedor.callbacks.ActionHandler

/** The user's notification choices; saved on the way out ("close_on_save"), it closes after the save. */
class NotificationSettingsActivity : BaseActivity(0) {
    val viewModel: NotificationSettingsViewModel by viewModels()
    lateinit var binding: ActivityNotificationSettingsBinding
    lateinit var views: NotificationSettingsBinding

    /** The user's choices that differ from what the server sent. */
    private val changes = HashMap<String, Boolean>()

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(7, this))
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val root = binding.root
        views = NotificationSettingsBinding(
            root, root.findViewById(R.id.toggleFavorites), binding.btnSave, root.findViewById(R.id.toggleOrders),
            root.findViewById(R.id.reminderMonday), root.findViewById(R.id.llContent), root.findViewById(R.id.llToggles),
            root.findViewById(R.id.llReminder), root.findViewById(R.id.llReminderDays), root.findViewById(R.id.reminderTuesday),
            root.findViewById(R.id.toggleOffers), root.findViewById(R.id.toggleNews), root.findViewById(R.id.reminderWednesday),
            root.findViewById(R.id.reminderThursday), root.findViewById(R.id.reminderFriday),
            ToolbarBinding.bind(root.findViewById(R.id.notificationToolbar)), root.findViewById(R.id.toggleReminder),
            root.findViewById(R.id.reminderSaturday), root.findViewById(R.id.tvPushTitle), root.findViewById(R.id.tvReminderTitle),
            root.findViewById(R.id.tvReminderCaption), root.findViewById(R.id.reminderSunday),
        )
        val toolbar = views.headerIcon as ToolbarBinding
        toolbar.titleText.setText(R.string.notification_settings_title)
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnSave.isEnabled = false
        // Position i in toggles() pairs with TOGGLE_KEYS[i], and position i in selectors() with
        // DAY_KEYS[i]. Reordering any of these lists without the matching key list makes a control
        // write another key.
        toggles().forEachIndexed { i, toggle ->
            toggle.setOnToggleListener { on -> choose(TOGGLE_KEYS[i], on) }
        }
        selectors().forEachIndexed { i, selector ->
            selector.setOnClickListener(DispatchingClickListener(selector, 8, { on: Boolean -> choose(DAY_KEYS[i], on) }))
        }
        // In Map plus the right-hand entries win. For example, loaded {FAVORITES=true, NEWS=false}
        // with changes {NEWS=true} sends {FAVORITES=true, NEWS=true}. Before any load only the
        // changes are sent.
        binding.btnSave.setOnClickListener { viewModel.saveSettings((viewModel.settings.value ?: emptyMap()) + changes) }
        // Setting isChecked fires a toggle's listener when its state flips, which calls choose.
        // Because settings already holds the new map, choose drops those keys again.
        viewModel.settings.observe(this) { settings ->
            toggles().forEachIndexed { i, toggle -> toggle.isChecked = settings[TOGGLE_KEYS[i]] ?: false }
            selectors().forEachIndexed { i, selector ->
                selector.reminderEnabled = settings[DAY_KEYS[i]] ?: false
                selector.render(selector.reminderEnabled)
            }
            // Cleared after the controls are set, so nothing the assignments above fed into choose
            // survives, and each fresh map starts with no pending changes.
            changes.clear()
            binding.btnSave.isEnabled = false
        }
        viewModel.saved.observe(this, ActionHandler(this, 13, viewModel)::invoke)
        viewModel.loadSettings()
    }

    /**
     * Each of these views must be a NotificationToggleView, or the cast throws when the list is
     * built.
     */
    private fun toggles() = listOf(views.cardView, views.toggleOne, views.toggleFour, views.dividerView, views.leadingIcon)
        .map { it as NotificationToggleView }

    private fun selectors() = listOf(
        views.selectorOne, views.selectorThree, views.iconPrimary, views.switchGroup, views.scrollContainer,
        views.trailingIcon, views.iconSecondary,
    ).map { it as DailyReminderSelectorView }

    /** Keeps a choice that differs from the server's; the save button is enabled while any is kept. */
    private fun choose(key: String, on: Boolean) {
        // Example: loaded FAVORITES=true and the user turns it off, so the change is kept. Turning
        // it on again removes the change, and the button is disabled if nothing else differs. With
        // no settings loaded yet, every choice is kept.
        if (viewModel.settings.value?.get(key) == on) changes.remove(key) else changes[key] = on
        binding.btnSave.isEnabled = changes.isNotEmpty()
    }

    fun onSettingsSaved() {
        Toast.makeText(this, R.string.notification_settings_saved, Toast.LENGTH_SHORT).show()
    }

    companion object {
        val TOGGLE_KEYS = listOf("FAVORITES", "ORDERS", "OFFERS", "NEWS", "DAILY_REMINDER")
        val DAY_KEYS = listOf(
            "REMINDER_MONDAY", "REMINDER_TUESDAY", "REMINDER_WEDNESDAY", "REMINDER_THURSDAY",
            "REMINDER_FRIDAY", "REMINDER_SATURDAY", "REMINDER_SUNDAY",
        )
    }
}
