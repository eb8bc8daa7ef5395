/*
 * Plays a short tick vibration through the system vibrator, and does nothing when there is no
 * vibrator service or the device has no vibrator hardware.
 */
package haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A short tap vibration; one shared [instance] is created on first use. */
class HapticFeedback(context: Context) {
    private val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun perform() {
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        // API 29 and later use the predefined tick effect; older versions play a 20 ms one-shot at
        // default amplitude.
        if (Build.VERSION.SDK_INT >= 29) {
            v.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    companion object {
        var instance: HapticFeedback? = null
    }
}
