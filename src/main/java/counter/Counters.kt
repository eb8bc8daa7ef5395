/*
 * Counter draws an index as tappable padded text and reports that index on tap. When its restart
 * group must run again, CallbackContent rebuilds it with the same arguments. animateScale drives a
 * float Animatable toward a target scale with a tween.
 */
package counter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.CallbackContent
import utils.ComposeContent

// The counter in compiled form (explicit composer and changed flags); CallbackContent restarts it.
object Counters {
    @JvmStatic
    fun Counter(modifier: Modifier?, index: Int, onClick: (Int) -> Unit, composer: Composer?, changed: Int, flags: Int) {
        val c = composer!!.startRestartGroup(0x434E0001)
        ComposeContent.call(c, 0) {
            // A null modifier falls back to the empty Modifier; clickable is applied before the
            // 12dp padding, so the padded area takes taps too.
            BasicText(index.toString(), (modifier ?: Modifier).clickable { onClick(index) }.padding(12.dp))
        }
        c.endRestartGroup()?.updateScope(CallbackContent(modifier, index, onClick, changed, flags))
    }

    /** Animates [state] to the scale [target] in [duration] milliseconds. */
    suspend fun animateScale(state: Animatable<Float, AnimationVector1D>, target: Float, duration: Int) {
        state.animateTo(target, tween(duration))
    }
}
