package extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels, using the system display density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
