/*
 * A singleton sentinel whose context and resumeWith throw IllegalStateException, so any use of a
 * released continuation fails immediately.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marker left in [ContinuationImpl] once its intercepted continuation was released; any use of it
 * is an error.
 */
internal object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    /**
     * Only toString does not throw, so the marker can still be logged.
     */
    override fun toString(): String = "This continuation is already complete"
}
