package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The banner at the top of the main screen that shows an alert over the content. */
class AlertBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
