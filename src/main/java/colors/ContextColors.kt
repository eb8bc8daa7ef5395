/*
 * Static pass-throughs to ContextCompat so Java callers need no object reference.
 */
package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour resources resolved against a context's theme. */
object ContextColors {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * May be null, as ContextCompat's result allows.
     */
    @JvmStatic
    fun getColorStateList(context: Context, colorRes: Int): android.content.res.ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)
}
