/*
 * Acts as a cancellation handler that unregisters a PreDrawListener, so a cancelled size request
 * leaves no listener on the view tree.
 */
package app.size

import android.view.ViewTreeObserver

/**
 * Removes [listener] from the view tree.
 */
class PreDrawRemover(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener,
) : (Throwable?) -> Unit {

    /**
     * The cause is ignored, and removal uses the same alive-observer fallback as PreDrawListener.
     */
    override fun invoke(cause: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
