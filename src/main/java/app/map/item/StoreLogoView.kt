package app.map.item

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** One row of a price breakdown: a label on the left and its amount on the right. */
class StoreLogoView(context: Context, label: String, value: String) : LinearLayout(context) {
    val labelView = TextView(context).apply { text = label }
    val valueView = TextView(context).apply {
        text = value
        gravity = Gravity.END
    }

    init {
        orientation = HORIZONTAL
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
