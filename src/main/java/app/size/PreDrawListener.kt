/*
 * Waits on the view tree's pre-draw callbacks until ViewSizeCalculator yields a size for the
 * resolver's view. It then unregisters itself and resumes the waiting coroutine with that size.
 */
package app.size

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Invokes [continuation] when [resolver] is laid out.
 */
class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        // A null result means the view has no usable size yet, so the listener stays registered
        // and tries again before the next draw.
        val size = ViewSizeResolver.ViewSizeCalculator.calculate(resolver) ?: return true

        // A ViewTreeObserver that is no longer alive throws when modified, so the view's current
        // observer is used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        // This flag stops the continuation from being resumed twice, which would throw, if another
        // pre-draw arrives before removal takes effect.
        if (!resumed) {
            resumed = true
            continuation.resume(size)
        }

        // Returning true lets the current draw go ahead.
        return true
    }
}
