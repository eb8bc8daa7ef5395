package insets

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Keeps edge swipes from acting on the system bars directly: a swipe only reveals them for a
 * moment, so full-screen dialogs keep their own gestures.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun WindowInsetsController.disableSystemGesture() {
    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
