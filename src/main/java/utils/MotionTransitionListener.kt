package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A motion layout listener that hands the start and the end of each transition to the two
 * actions; progress and triggers are not needed by its users.
 */
class MotionTransitionListener(
    private val onStarted: (MotionLayout, Int, Int) -> Unit,
    private val onCompleted: (MotionLayout, Int) -> Unit
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        if (motionLayout != null) onStarted(motionLayout, startId, endId)
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (motionLayout != null) onCompleted(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
