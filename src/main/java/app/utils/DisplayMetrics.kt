package app.utils

import android.content.res.Resources
import android.util.DisplayMetrics

/** The screen's display metrics. */
val displayMetrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics
