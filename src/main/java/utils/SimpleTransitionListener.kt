/*
 * Reduces MotionLayout's four listener callbacks to two lambdas: every progress change goes to
 * onProgress and every finished transition's state id goes to onCompleted, while starts and
 * triggers are dropped.
 */
package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/** A MotionLayout listener reduced to progress changes and completed transitions. */
class SimpleTransitionListener(
    private val onProgress: (Float) -> Unit,
    private val onCompleted: (Int) -> Unit,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        onProgress(progress)
    }

    /**
     * currentId is the state the layout settled in.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        onCompleted(currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
