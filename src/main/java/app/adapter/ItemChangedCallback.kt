package app.adapter

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The location picker's prompt when the app may not read the location: it leads to the app's settings. */
class ItemChangedCallback(context: Context) : Dialog(context) {
    val settingsButton = Button(context).apply { setText(R.string.location_picker_open_settings) }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.location_picker_permission_needed) })
            addView(settingsButton)
        })
    }
}
