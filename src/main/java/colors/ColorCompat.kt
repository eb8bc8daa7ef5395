package colors

import android.content.Context
import androidx.core.content.ContextCompat

fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
