package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour resources resolved against a context's theme. */
object ContextColors {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
