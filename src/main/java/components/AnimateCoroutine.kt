/*
 * Runs as a coroutine block that calls Counters.animateScale only while animationState is true,
 * with values that grow with index: index 2 gives 1.2f and 120, index 0 gives 1f and 100.
 */
package components

import counter.Counters
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

class AnimateCoroutine(
    val state: Animatable<Float, AnimationVector1D>,
    val index: Int,
    val animationState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (animationState.value) {
            Counters.animateScale(state, index * 0.1f + 1f, index * 10 + 100)
        }
    }
}
