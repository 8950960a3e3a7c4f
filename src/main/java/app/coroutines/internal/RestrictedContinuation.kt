package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Continuation of a coroutine with restricted suspension; it only runs in [EmptyCoroutineContext].
 */
abstract class RestrictedContinuation(completion: Continuation<Any?>?): BaseContinuationImpl(completion) {

    init {
        // A null completion is allowed; any other context throws IllegalArgumentException at
        // construction.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    /**
     * Final, so subclasses always run in the empty context.
     */
    final override val context: CoroutineContext get() = EmptyCoroutineContext
}
