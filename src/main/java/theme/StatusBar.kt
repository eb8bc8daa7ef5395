package theme

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat

/** Paints the status bar with the colour resource [colorRes]. */
fun Window.applyStatusBarColor(context: Context, colorRes: Int) {
    statusBarColor = ContextCompat.getColor(context, colorRes)
}
