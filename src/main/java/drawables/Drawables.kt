package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
