/*
 * Lets a tab tell its host screen to dismiss the full-screen error view.
 */
package callbacks

/** A screen with a full-screen error view that its tabs can dismiss. */
interface FullscreenErrorListener {
    fun hideFullscreenError()
}
