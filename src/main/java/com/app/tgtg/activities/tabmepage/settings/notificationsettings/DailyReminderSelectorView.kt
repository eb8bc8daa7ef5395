package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One daily reminder option that the user switches on or off by tapping it. */
class DailyReminderSelectorView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var reminderEnabled: Boolean = false

    /** Shows the option as chosen (selected, full opacity) or not (half opacity). */
    fun render(enabled: Boolean) {
        isSelected = enabled
        alpha = if (enabled) 1f else 0.5f
    }
}
