package components

import counter.Counters
import kotlinx.coroutines.CoroutineScope
import l0.e1_2
import v.d_2

class AnimateCoroutine(
    val state: d_2,
    val index: Int,
    val animationState: e1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (animationState.value) {
            // Scale and duration grow with index. For example, index 2 gives 1.2f and 120.
            Counters.animateScale(state, index * 0.1f + 1f, index * 10 + 100)
        }
    }
}
