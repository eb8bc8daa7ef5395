package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** Same as [getDrawable]; the name the click handlers use. */
fun getDrawableCompat(context: Context, id: Int): Drawable? = getDrawable(context, id)
