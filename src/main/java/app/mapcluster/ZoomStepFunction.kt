/*
 * Moves an animation scale factor up by 0.05 per frame, so 1.0 becomes 1.05.
 */
package app.mapcluster

object ZoomStepFunction : (Float) -> Float {
    override fun invoke(it: Float) = it + 0.05f
}
