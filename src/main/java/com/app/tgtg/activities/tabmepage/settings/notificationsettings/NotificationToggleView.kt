/*
 * A row holding a single switch. The switch's label comes from the view's android:text attribute,
 * and the view passes its checked state and listener through.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat

/** One type of notification: its label (android:text) with the switch that turns it on or off. */
class NotificationToggleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val toggle = SwitchCompat(context)

    var isChecked: Boolean
        get() = toggle.isChecked
        set(value) {
            toggle.isChecked = value
        }

    init {
        val label = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // Index 0 because the attribute array holds only android.R.attr.text; recycle must follow
        // once it is read.
        toggle.text = label.getText(0)
        label.recycle()
        addView(toggle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnToggleListener(listener: (Boolean) -> Unit) {
        // Fires for user taps and also for isChecked assignments that change the state.
        toggle.setOnCheckedChangeListener { _, on -> listener(on) }
    }
}
