package colors

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** Colour lookup that works on every API level. */
object ResourceCompat {
    @JvmStatic
    fun getColor(resources: Resources, colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, null)
}
