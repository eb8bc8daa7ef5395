package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A bar that shows a message above the bottom navigation until it is dismissed. */
class MessageBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun dismiss() {
        visibility = View.GONE
    }
}
