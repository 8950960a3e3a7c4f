/*
 * Resolves a view's size, returning at once if the view already has one and otherwise suspending
 * until a pre-draw pass produces it. The suspended path pairs a PreDrawListener, which removes
 * itself and resumes the coroutine, with a PreDrawRemover, which removes the listener if the
 * coroutine is cancelled first.
 */
package app.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** Get the size of [view] when it has been laid out. */
class ViewBoundSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override suspend fun resolveSize(): Size = ViewSizeResolver.ViewSizeCalculator.calculate(this)
        ?: suspendCancellableCoroutine {
            val viewTreeObserver = view.viewTreeObserver
            // The listener and the remover get the same observer captured here, so while it stays
            // alive both remove from the tree the listener was added to.
            val preDrawListener = PreDrawListener(this, viewTreeObserver, it)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            it.invokeOnCancellation(PreDrawRemover(this, viewTreeObserver, preDrawListener))
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewBoundSizeResolver<*>) return false

        if (view != other.view) return false
        if (subtractPadding != other.subtractPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines both fields used by equals with the usual 31 multiplier.
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
